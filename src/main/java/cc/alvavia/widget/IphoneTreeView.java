/*
 * An ExpandableListView that draws one extra header view over its top edge. It listens to its own
 * scroll, and on every scroll and layout pass configureHeaderView asks the IphoneTreeViewAdapter
 * for the state of the first visible row, lets the adapter fill the header, then places it.
 * dispatchDraw paints the header after the rows so it sits on top. The adapter given to setAdapter
 * must be an IphoneTreeViewAdapter, or the cast throws.
 */
package cc.alvavia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cc.alvavia.adapter.IphoneTreeViewAdapter;

/**
 * 仿 iPhone 的树形列表：顶部固定显示当前所在分组的树头，下一个分组到达时将其向上挤出。
 */
public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener {
	private View mHeaderView;
	private IphoneTreeViewAdapter mAdapter;
	private int mHeaderWidth;
	private int mHeaderHeight;

	public IphoneTreeView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public IphoneTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	/** 设置固定在顶部的树头视图 */
	public void setHeaderView(View view) {
		mHeaderView = view;
		// The header is never added as a child, so it needs layout params of its own for
		// measureChild; requestLayout gets onMeasure to size it.
		view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		requestLayout();
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		mAdapter = (IphoneTreeViewAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// Measured after the list, with the list's own specs; the width and height found here
			// are reused for every later placement.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		configureHeaderView();
	}

	/** 按第一个可见项的树头状态放置树头 */
	public void configureHeaderView() {
		if (mHeaderView == null || mAdapter == null || getChildCount() == 0) {
			return;
		}
		// The flat first-visible index is unpacked into a group and a child; the child is -1 when
		// that row is a group row.
		long packed = getExpandableListPosition(getFirstVisiblePosition());
		int group = getPackedPositionGroup(packed);
		int child = getPackedPositionChild(packed);
		switch (mAdapter.getTreeHeaderState(group, child)) {
		case IphoneTreeViewAdapter.PINNED_HEADER_GONE:
			mHeaderView.setVisibility(View.GONE);
			break;
		case IphoneTreeViewAdapter.PINNED_HEADER_VISIBLE:
			mAdapter.configureTreeHeader(mHeaderView, group, child, 255);
			layoutHeader(0);
			break;
		case IphoneTreeViewAdapter.PINNED_HEADER_PUSHED_UP:
			// 第一个可见项的底部到达树头底部之上时，树头随之上移并渐隐
			int bottom = getChildAt(0).getBottom();
			// With a header 60 px high and the first row's bottom at 45, y is -15 and alpha is
			// 255*45/60 = 191; a bottom at 60 or more leaves y at 0.
			int y = bottom < mHeaderHeight ? bottom - mHeaderHeight : 0;
			// mHeaderHeight is 0 before the first measure, so full opacity is used there to avoid
			// dividing by zero.
			int alpha = mHeaderHeight == 0 ? 255 : 255 * (mHeaderHeight + y) / mHeaderHeight;
			mAdapter.configureTreeHeader(mHeaderView, group, child, alpha);
			layoutHeader(y);
			break;
		}
	}

	/** 树头内容已由适配器改变：重新测量后放在 y 处 */
	private void layoutHeader(int y) {
		mHeaderView.setVisibility(View.VISIBLE);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(mHeaderWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
		mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderView != null && mHeaderView.getVisibility() == View.VISIBLE) {
			// Drawn by hand because the header is not a child view.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		configureHeaderView();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
