/*
 * Gives the list fragment base class its pull-to-refresh view, an expandable list.
 */
package cc.alvavia.widget.pulltorefresh.extras;

import android.os.Bundle;
import android.view.LayoutInflater;

import cc.alvavia.widget.pulltorefresh.PullToRefreshExpandableListView;

/**
 * An extension of <code>PullToRefreshBaseListFragment</code> which wraps a
 * <code>PullToRefreshExpandableListView</code>.
 * 
 */
public class PullToRefreshExpandableListFragment extends PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

	@Override
	protected PullToRefreshExpandableListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Inflater and saved state go unused; the view is built in code with the hosting activity
		// as context.
		return new PullToRefreshExpandableListView(getActivity());
	}

}
