/*
 * Base Activity that frames a network update with a spinner and a failure alert. A caller opens
 * the spinner through showProgressDialog. When the response arrives, onUpdateActivity records
 * whether it was null, closes the spinner and posts the view's onUpdateView onto m_handler.
 * Closing the spinner after a null response posts the shared alert, whose visibility is mirrored
 * in static CommonCookies flags that other screens also read and write. Subclasses hook in through
 * initWithCancelPro, which onCreate calls after building both dialogs but before creating
 * m_handler.
 */
package cc.alvavia.updateInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cc.alvavia.R;
import cc.alvavia.common.CommonCookies;
import cc.alvavia.updateInterface.http.HttpRequestMsg;

@SuppressLint("NewApi")
public class IActivity extends Activity implements IUpdateActivityNotification {
	@SuppressWarnings("unused")
	private static final String TAG = "IActivity";
	
	protected HttpRequestMsg m_postMsg;
	
	private AlertDialog alertDialog;
	
	protected ProgressDialog progressDialog;
	
	/**
	 * Same object as this; used only as the spinner's context.
	 */
	private Context mContext = this;

	// 加一个不可见的Handle
	protected Handler m_handler;
	
	/**
	 * Written by every onUpdateActivity call and read by the spinner's dismiss listener; starting
	 * true means a dismiss before any response raises no alert.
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
		
		// Built once and reused; its show and dismiss listeners keep
		// CommonCookies.isShowAlertDialog current, and the post-dismiss runnable checks that flag
		// before showing it.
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
		progressDialog.setMessage("正在加载，请稍后。。。");
		progressDialog.setIndeterminate(true);
		// Not cancelable, so the back key cannot close it; it closes through defCnclPgss.
		progressDialog.setCancelable(false);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				CommonCookies.isShowProgressDialog = false;
				// The alert is posted rather than shown inside the dismiss callback. If m_handler
				// is still null, or the activity has been destroyed by then, the alert is dropped.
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
		// Created with no Looper argument, so it binds to the thread running onCreate, the main
		// thread, and posted runnables run there.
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
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}

	@Override
	public void onUpdateActivity(final String responseStream, final IUpdateViewNotification view) {
		if (responseStream != null) {
			// Must be set before defCnclPgss, because the dismiss listener it triggers reads this
			// flag to decide on the alert.
			isStreamOK = true;
		} else {
			isStreamOK = false;
		}
		defCnclPgss();
		// This only logs; onUpdateView is still posted below, even with a null stream, but not
		// without a view.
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
		// The dialogs are dismissed before the reference is dropped, so no showing dialog window
		// outlives the activity.
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		defCnclPgss();
		// After this, showProgressDialog and defCnclPgss become no-ops through their null checks.
		progressDialog =  null;
		super.onDestroy();
	}

}
