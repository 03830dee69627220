/*
 * Scrolls a stacked AQIChartView and AQIValueChartView sideways and turns the scroll offset into a
 * selected point for the value view. addFrameChartView installs the pair, and scrollToLast copies
 * the value view's spacing, margins and points, then jumps to the end. From then on,
 * onScrollChanged maps each offset linearly onto those points.
 */
package cc.alvavia.csairpub.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class AqiHorizontalScrollView extends HorizontalScrollView{

	private float scrollSpacing,marginLeft,marginRight,screenWidth,mTotalWidth;
	private ArrayList<PointF> graphPoints;
	private AQIValueChartView valueGraphView;
	private Context mContext;

	public AqiHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public AqiHorizontalScrollView(Context context) {
		super(context);
		mContext = context;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public void addFrameChartView(AQIChartView view, AQIValueChartView valueview){
		valueGraphView = valueview;
		RelativeLayout childlayout = new RelativeLayout(mContext);
		childlayout.addView(view);
		childlayout.addView(valueview);
		// HorizontalScrollView accepts only one direct child, so the previous stack is removed
		// before the new one is added.
		if(getChildCount()>0){
			removeAllViews();
		}
		addView(childlayout);
	}
	
	/**
	 * The value view needs setData first, since its point list is read here. The fields are filled
	 * before scrollTo because scrolling calls onScrollChanged, which reads them.
	 */
	public void scrollToLast(){
			if (valueGraphView != null) {
			scrollSpacing = valueGraphView.getSpacingOfX();
			marginRight = valueGraphView.getCoordinateMarginRight();
			marginLeft = valueGraphView.getCoordinateMarginLeft();
			graphPoints = valueGraphView.getPoints();
			mTotalWidth = (graphPoints.size() - 1) * scrollSpacing;
			// HorizontalScrollView clamps the offset to its range, so an oversized value lands at
			// the end.
			scrollTo(valueGraphView.getWidth(), 0);
				float scrollx = mTotalWidth + marginRight + marginLeft - screenWidth;
				// At the end offset the ratio is 1, so the last index and the last point's x are
				// selected.
				float x = (graphPoints.size() - 1) * scrollx / (mTotalWidth + marginRight + marginLeft - screenWidth);
				int i = (int) (x + 0.5);
				valueGraphView.setCurrentIndex(i);
				valueGraphView.setScrollNow((mTotalWidth * scrollx / (mTotalWidth + marginRight + marginLeft - screenWidth)) + marginLeft);
				valueGraphView.invalidate();
            }

	}

	@Override
	protected void onScrollChanged(int l, int t,
                                   int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Until scrollToLast has read the value view, there is no point or margin to map to.
		if (graphPoints == null)
			return;
		if (l < 0)
			l = 0;
		if (l >= mTotalWidth + marginRight + marginLeft - screenWidth)
			l = (int) (mTotalWidth + marginRight + marginLeft - screenWidth);

		// 按滚动比例换算出当前选中的点
		float scrollx = l;
		// The scroll range is content width minus screen width. With 24 points and a range of
		// 2648px, l = 1400 gives 23 × 1400 / 2648 ≈ 12.16, rounded to index 12, while scrollNow
		// moves smoothly between point positions.
		float x = (graphPoints.size() - 1) * scrollx / (mTotalWidth + marginRight + marginLeft - screenWidth);
		int i = (int) (x + 0.5);
		valueGraphView.setCurrentIndex(i);
		valueGraphView.setScrollNow((l * mTotalWidth / (mTotalWidth + marginRight + marginLeft - screenWidth)) + marginLeft);
		valueGraphView.invalidate();
	}

	@Override
	public void fling(int velocityY) {
		super.fling(velocityY);
	}
}
