/*
 * A vertical LinearLayout with a LoadingLayout header above a list made by the subclass. The
 * header is hidden by a negative top padding equal to its height, and setPull reveals it by
 * shrinking that padding. Touches are taken from the list only after a downward move past the
 * touch slop while the list is at its top. mRefreshing blocks all touch handling from the release
 * that starts a refresh until the owner calls onRefreshComplete.
 */
package cc.alvavia.widget.pulltorefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cc.alvavia.widget.pulltorefresh.internal.LoadingLayout;

/**
 * 下拉刷新的基类：头部在上，可刷新的列表在下。列表在顶部时向下拉出头部，
 * 拉过头部高度后松开即刷新并通知监听者，onRefreshComplete() 后收回。
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public interface OnRefreshListener<V extends AbsListView> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final LoadingLayout mHeaderLayout;
	private final T mRefreshableView;
	private final int mTouchSlop;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mBeingDragged;
	private float mDownY;
	private int mPull;

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// createRefreshableView runs inside this constructor, before the subclass's own fields are
		// initialised, so it must not rely on them.
		mRefreshableView = createRefreshableView(context);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 创建可刷新的视图 */
	protected abstract T createRefreshableView(Context context);

	/** 列表是否在顶部，可以下拉 */
	private boolean isReadyForPull() {
		return mRefreshableView.getFirstVisiblePosition() == 0 && (mRefreshableView.getChildCount() == 0
				|| mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop());
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/** 头部的文字与图片 */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return mHeaderLayout;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	/** 刷新完成：收回头部 */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.reset();
		setPull(0);
	}

	private int headerHeight() {
		return mHeaderLayout.getHeight();
	}

	/** 头部露出 pull 像素 */
	private void setPull(int pull) {
		mPull = pull;
		// With a 50 px header, a pull of 0 gives padding -50 (hidden) and a pull of 50 gives 0
		// (fully shown).
		setPadding(0, pull - headerHeight(), 0, 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!mRefreshing) {
			// Posted because the header height is known only after layout; re-applying the current
			// pull then hides the header at its real size.
			post(new Runnable() {
				@Override
				public void run() {
					setPull(mPull);
				}
			});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mRefreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = event.getY();
			mBeingDragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& event.getY() - mDownY > mTouchSlop && isReadyForPull()) {
			mBeingDragged = true;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			// Claiming DOWN only when the list is at its top is what routes the following MOVE and
			// UP events here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged && event.getY() - mDownY > mTouchSlop && isReadyForPull()) {
				mBeingDragged = true;
			}
			if (mBeingDragged) {
				// The pull follows the finger distance undamped, and moving above the starting
				// point clamps it to 0.
				setPull((int) Math.max(0, event.getY() - mDownY));
				if (mPull > headerHeight()) {
					mHeaderLayout.releaseToRefresh();
				} else {
					mHeaderLayout.pullToRefresh();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged && mPull > headerHeight()) {
				mRefreshing = true;
				mHeaderLayout.refreshing();
				setPull(headerHeight());
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				}
			} else {
				// A short pull, or a release without a drag, snaps the header back.
				onRefreshComplete();
			}
			mBeingDragged = false;
			return true;
		default:
			return true;
		}
	}
}
