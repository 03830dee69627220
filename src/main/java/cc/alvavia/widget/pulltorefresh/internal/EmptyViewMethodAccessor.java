package cc.alvavia.widget.pulltorefresh.internal;

import android.view.View;

/**
 * This is just the contract required for an <code>AdapterView</code> to be able
 * to handle calls to <code>setEmptyView(View)</code>.
 * 
 */
public interface EmptyViewMethodAccessor {

    /**
     * Matches AdapterView.setEmptyView(View), so AdapterView subclasses already provide it.
     */
    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);
}
