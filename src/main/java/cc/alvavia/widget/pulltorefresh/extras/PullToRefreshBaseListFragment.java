/*
 * Lets the stock ListFragment build its layout, then swaps its list view for the pull-to-refresh
 * view at the same index with the same layout params. The view built by the subclass should carry
 * an inner list with id android.R.id.list, as the shown pull-to-refresh views do, so that
 * ListFragment's own lookups by that id find the inner list.
 */
package cc.alvavia.widget.pulltorefresh.extras;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cc.alvavia.widget.pulltorefresh.PullToRefreshBase;

/**
 * A ListFragment whose list is the refreshable view of a pull-to-refresh view, put where the
 * fragment's own list was.
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends AbsListView>>
		extends ListFragment {
	private T mPullToRefreshListView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, container, savedInstanceState);
		View list = layout.findViewById(android.R.id.list);
		ViewGroup parent = (ViewGroup) list.getParent();
		int index = parent.indexOfChild(list);
		// The list is removed first, and its index and layout params are reused, so the new view
		// lands exactly where the old list sat.
		parent.removeViewAt(index);
		mPullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);
		parent.addView(mPullToRefreshListView, index, list.getLayoutParams());
		return layout;
	}

	public final T getPullToRefreshListView() {
		return mPullToRefreshListView;
	}

	protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
