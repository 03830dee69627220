/*
 * Supplies an ExpandableListView as the refreshable view of PullToRefreshBase. The inner subclass
 * exposes setEmptyView through EmptyViewMethodAccessor as setEmptyViewInternal, calling the
 * ExpandableListView version directly.
 */
package cc.alvavia.widget.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import cc.alvavia.widget.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * 下拉刷新的 ExpandableListView。内部列表的 id 为 android.R.id.list，可放入 ListFragment。
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context) {
		ExpandableListView list = new InternalExpandableListView(context);
		// The id is set before the list is returned, so the base constructor adds it already
		// carrying this id.
		list.setId(android.R.id.list);
		return list;
	}

	static class InternalExpandableListView extends ExpandableListView implements EmptyViewMethodAccessor {
		InternalExpandableListView(Context context) {
			super(context);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
}
