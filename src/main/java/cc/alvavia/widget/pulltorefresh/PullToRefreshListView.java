/*
 * Supplies a ListView as the refreshable view of PullToRefreshBase. The inner subclass exposes the
 * ListView's own setEmptyView as setEmptyViewInternal through EmptyViewMethodAccessor.
 */
package cc.alvavia.widget.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cc.alvavia.widget.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * 下拉刷新的 ListView。内部列表的 id 为 android.R.id.list，可放入 ListFragment。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView list = new InternalListView(context);
		list.setId(android.R.id.list);
		return list;
	}

	static class InternalListView extends ListView implements EmptyViewMethodAccessor {
		InternalListView(Context context) {
			super(context);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Calls super directly, so any override of setEmptyView is bypassed.
			super.setEmptyView(emptyView);
		}
	}
}
