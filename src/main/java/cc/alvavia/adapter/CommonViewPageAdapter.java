/*
 * Shows a fixed list of prepared views as ViewPager pages and records, for each page added, the
 * value of notChange at that moment. After setNotChange flips the flag, the next position query
 * returns POSITION_NONE for every page built under the old value, so the pager destroys and
 * re-creates it; pages built under the current value stay.
 */
package cc.alvavia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视图列表的 PagerAdapter。notChange 标志每次无限轮播跳转时翻转一次；
 * 页面在标志变化后由 getItemPosition 要求重建。
 */
public class CommonViewPageAdapter extends PagerAdapter {
	private List<View> views;
	private boolean notChange = false;
	/** 每个已建页面建立时的标志 */
	private final Map<Object, Boolean> builtWith = new HashMap<Object, Boolean>();

	public CommonViewPageAdapter(List<View> views) {
		this.views = views;
	}

	public boolean isNotChange() {
		return notChange;
	}

	public void setNotChange(boolean notChange) {
		this.notChange = notChange;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The view may still sit in a container from an earlier instantiation, and addView throws
		// IllegalStateException for a child that already has a parent, so it is detached first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		builtWith.put(view, notChange);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		builtWith.remove(object);
	}

	@Override
	public int getItemPosition(Object object) {
		Boolean flag = builtWith.get(object);
		// A view missing from builtWith gives null here and also counts as changed.
		return flag != null && flag == notChange ? POSITION_UNCHANGED : POSITION_NONE;
	}
}
