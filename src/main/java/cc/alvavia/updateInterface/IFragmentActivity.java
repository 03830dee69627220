/*
 * FragmentActivity base that combines the spinner, callback and failure-alert flow with fragment
 * switching inside a container. Child IFragment instances reach switchFragment through
 * IFragmentParentListener and name themselves as the fragment to leave. Unlike the other bases,
 * show and dismiss listeners track the spinner's visibility in the static
 * CommonCookies.isShowProgressDialog, and showProgressDialog consults that flag instead of
 * isShowing.
 */
package cc.alvavia.updateInterface;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import cc.alvavia.R;
import cc.alvavia.common.CommonCookies;
import cc.alvavia.iface.IFragmentParentListener;
import cc.alvavia.updateInterface.http.HttpRequestMsg;

public class IFragmentActivity extends FragmentActivity implements IUpdateActivityNotification,IFragmentParentListener {
	@SuppressWarnings("unused")
	private static final String TAG = "IFragmentActivity";
	
	protected HttpRequestMsg m_postMsg;
	
	private AlertDialog alertDialog;
	
	protected ProgressDialog progressDialog;
	
	private Context mContext = this;

	// 加一个不可见的Handle
	protected Handler m_handler;
	
	/**
	 * Written by onUpdateActivity and read by the spinner's dismiss listener; it starts true, so
	 * an early dismiss raises no alert.
	 */
	private boolean isStreamOK = true;

	/*
	 * 设置屏幕为竖直
	 */
	protected void screenChange() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built once; its listeners keep CommonCookies.isShowAlertDialog current for the check in
		// the post-dismiss runnable.
		alertDialog = new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.update_faild).setCancelable(true).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				CommonCookies.isShowAlertDialog = false;
			}
		});
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				CommonCookies.isShowAlertDialog = true;
			}
		});
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载，请稍候。。。");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				CommonCookies.isShowProgressDialog = true;
			}
		});
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				CommonCookies.isShowProgressDialog = false;
				// The alert is posted after the dismiss and is skipped if m_handler is still null,
				// an alert is already flagged as showing or the activity has been destroyed.
				if (!isStreamOK) {
					Runnable alertRun = new Runnable() {
						public void run() {
							if (!CommonCookies.isShowAlertDialog && !isDestroyed()) {
								alertDialog.show();
							}
						}
					};
					if (m_handler != null) {
						m_handler.post(alertRun);
					}
				}
			}
		});
		// Runs before m_handler is assigned, so an override that calls getUIHandler gets null.
		initWithCancelPro();
		// Bound to the main thread, since it is created there without a Looper argument.
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {// 重写这个方法
				super.handleMessage(msg);
				int what = msg.what;
			}
		};
	}
	
	protected void initWithCancelPro() {
		
	}

	@Override
	public void showProgressDialog() {
		if (progressDialog != null) {
			// The flag is static and also set by other IFragmentActivity instances, so a spinner
			// still flagged as showing on another screen keeps this one hidden.
			if (!CommonCookies.isShowProgressDialog) {
				progressDialog.show();
			}
		}
	}

	@Override
	public void onUpdateActivity(final String responseStream, final IUpdateViewNotification view) {
		if (responseStream != null) {
			// Set before defCnclPgss, since the dismiss listener it triggers reads this flag.
			isStreamOK = true;
		} else {
			isStreamOK = false;
		}
		defCnclPgss();
		// Only logs; the runnable below is still posted for a null response if the view is
		// present.
		if (responseStream == null || view == null) {
			Log.e(TAG, "responseStream=" + responseStream + ",view=" + view);
		}
		Runnable rOnComplete = new Runnable() {
			public void run() {
				view.onUpdateView(responseStream);
			}
		};
		if (m_handler != null && view != null) {
			m_handler.post(rOnComplete);
		}
	}

	/**
	 * direction:defCnclPgss<br/>
	 * did:默认的取消进度对话方式<br/>
	 */
	protected void defCnclPgss() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public Handler getUIHandler() {
		return m_handler;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		defCnclPgss();
		progressDialog =  null;
		super.onDestroy();
	}

	@Override
	public void switchFragment(Fragment from, Fragment to, int containerViewId, boolean isReplace) {
		// A null target does nothing, and no transaction is begun.
		if (to != null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (isReplace) {
				// Replace removes whatever the container holds, so from is not consulted on this
				// path.
				transaction.replace(containerViewId, to).commit();
			} else {
				// Example with tabs A, B, then A again: A is added; B is added with A hidden; A is
				// already added, so B is hidden and A is shown, keeping A's instance and state.
				if (!to.isAdded()) {
					if (from != null) {
						transaction.hide(from);
					}
					transaction.add(containerViewId, to);
					// Uses commit rather than commitAllowingStateLoss, so calling this after the
					// activity has saved its state throws IllegalStateException.
					transaction.commit();
				} else {
					if (from != null) {
						transaction.hide(from);
					}
					transaction.show(to);
					transaction.commit();
				}
			}
		}
	}
}
