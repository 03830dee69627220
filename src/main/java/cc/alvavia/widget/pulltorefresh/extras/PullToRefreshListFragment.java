/*
 * Gives the list fragment base class a plain pull-to-refresh list view as its content.
 */
package cc.alvavia.widget.pulltorefresh.extras;

import android.os.Bundle;
import android.view.LayoutInflater;

import cc.alvavia.widget.pulltorefresh.PullToRefreshListView;

/**
 * An extension of <code>PullToRefreshBaseListFragment</code> which wraps a
 * <code>PullToRefreshListView</code>.
 * 
 */
public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Built in code with the hosting activity as context; nothing is inflated or restored
		// here.
		return new PullToRefreshListView(getActivity());
	}

}
