/*
 * A base for an expandable list adapter. getTreeHeaderState maps a group and child position to one
 * of three pinned-header states, reading group expansion from mIphoneTreeView, and subclasses draw
 * the header in configureTreeHeader.
 */
package cc.alvavia.adapter;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

import cc.alvavia.widget.IphoneTreeView;

public abstract class IphoneTreeViewAdapter extends BaseExpandableListAdapter{
	protected IphoneTreeView mIphoneTreeView;
	
	public static final int PINNED_HEADER_GONE = 0;  //树头不可见情况
	public static final int PINNED_HEADER_VISIBLE = 1;  //树头可见情况
	public static final int PINNED_HEADER_PUSHED_UP = 2;//树头被挤压状态
	
	public int getTreeHeaderState(int groupPosition, int childPosition){
		final int childCount = getChildrenCount(groupPosition);
		// The last child pushes the header up. A group with no children and childPosition -1 also
		// matches here, before mIphoneTreeView is read.
		if (childPosition == childCount - 1) {
	        return PINNED_HEADER_PUSHED_UP;
	    } else if (childPosition == -1 && !mIphoneTreeView.isGroupExpanded(groupPosition)) {
	        return PINNED_HEADER_GONE;
	    } else {
	        return PINNED_HEADER_VISIBLE;
	    }
	}
	
	public abstract void configureTreeHeader(View treeHeaderView, int groupPosition,  
            int childPosition, int alpha); 
}
