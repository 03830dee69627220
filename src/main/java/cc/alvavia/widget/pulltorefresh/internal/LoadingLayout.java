/*
 * The pull-to-refresh header: it inflates its layout into itself, and PullToRefreshBase switches
 * it between the pull, release and refreshing states as the drag goes on. The three label fields
 * hold the text for those states. The label setters only replace the stored text, so a new label
 * shows at the next state change rather than at once.
 */
package cc.alvavia.widget.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.alvavia.R;
import cc.alvavia.widget.pulltorefresh.ILoadingLayout;

/**
 * 下拉刷新的头部：提示文字、最后更新时间、箭头图片和刷新中的进度条。
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
	private final TextView mHeaderText;
	private final TextView mSubHeaderText;
	private final ImageView mHeaderImage;
	private final ProgressBar mHeaderProgress;
	private CharSequence mPullLabel;
	private CharSequence mRefreshingLabel;
	private CharSequence mReleaseLabel;

	public LoadingLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
		mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
		mSubHeaderText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		mHeaderImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		mHeaderProgress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		// Starts in the idle state: arrow visible, progress bar gone, pull text shown.
		reset();
	}

	/** 未拉过头部高度时 */
	public void pullToRefresh() {
		mHeaderText.setText(mPullLabel);
	}

	/** 拉过头部高度，松开即刷新 */
	public void releaseToRefresh() {
		mHeaderText.setText(mReleaseLabel);
	}

	public void refreshing() {
		mHeaderText.setText(mRefreshingLabel);
		// refreshing swaps the arrow for the progress bar; reset swaps them back.
		mHeaderImage.setVisibility(View.INVISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
	}

	public void reset() {
		mHeaderText.setText(mPullLabel);
		mHeaderImage.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.GONE);
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mHeaderText.setTypeface(tf);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubHeaderText.setText(label);
		// A null label hides the sub line; any other value, even empty text, shows it.
		mSubHeaderText.setVisibility(label == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence label) {
		// Stored only; the text on screen changes at the next pullToRefresh or reset.
		mPullLabel = label;
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		mReleaseLabel = label;
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		mRefreshingLabel = label;
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		mHeaderImage.setImageDrawable(drawable);
	}
}
