/*
 * ViewPager that reports settled page changes and, when looping is on, jumps from the first page
 * to the last and back while the user drags. Both constructors install a private listener.
 * onPageScrollStateChanged stores scrollState, and onPageScrolled reads it to decide on a jump.
 */
package cc.alvavia.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cc.alvavia.adapter.CommonViewPageAdapter;

/**
 * <pre>
 * 常用功能的ViewPager<br>
 * <b>无限轮播</b>
 * </pre>
 */
public class CommonViewPager extends ViewPager {

	public interface OnChangeListener {

		void onChange(int currentItem);

	}

	private ViewPager mViewPager = this;// viewPager
	private CommonViewPageAdapter adapter;// 适配器
	private int scrollState = 0;// 滚动状态
	// 是否无限循环
	private boolean enabledLoop = true;// 默认为true
	private OnChangeListener onChangeListener;

	public CommonViewPager(Context context) {
		super(context);
		this.setOnPageChangeListener(new CommonPageChangeListener());
	}

	public CommonViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnPageChangeListener(new CommonPageChangeListener());
	}

	public OnChangeListener getOnChangeListener() {
		return onChangeListener;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Any adapter other than a CommonViewPageAdapter throws ClassCastException here.
		this.adapter = (CommonViewPageAdapter) adapter;
	}

	private final class CommonPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Captured when a constructor creates the listener.
		 */
		private int cur = mViewPager.getCurrentItem();// 当前页

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
			// Fires onChange only once scrolling is idle (state 0) on a new page; cur is updated
			// only when a listener is set.
			if (cur != mViewPager.getCurrentItem() && state == 0) {
				if (onChangeListener != null) {
					onChangeListener.onChange(mViewPager.getCurrentItem());
					cur = mViewPager.getCurrentItem();
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// 判断是否无限轮播
			if (!enabledLoop)
				return;
			// Both offsets zero means the page sits exactly aligned.
			if (positionOffset + positionOffsetPixels == 0) {
				if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && position == 0) {
					adapter.setNotChange(!adapter.isNotChange());
					adapter.notifyDataSetChanged();
					// With 5 pages, dragging at page 0 jumps straight to index 4 without
					// animation.
					mViewPager.setCurrentItem(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0, false);

				} else if (scrollState == ViewPager.SCROLL_STATE_DRAGGING
						&& position == (adapter.getCount() > 0 ? adapter.getCount() - 1 : 0)) {
					adapter.setNotChange(!adapter.isNotChange());
					adapter.notifyDataSetChanged();
					// A drag at the last index wraps to 0.
					mViewPager.setCurrentItem(0, false);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
		}

	}

}
