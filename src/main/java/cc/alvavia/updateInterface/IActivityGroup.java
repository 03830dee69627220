/*
 * ActivityGroup base with the same spinner-then-callback flow as the other bases, but with three
 * differences. onCreate locks portrait, the alert is built fresh for each failure without
 * consulting CommonCookies, and m_handler exists only between onResume and onPause. Posting is
 * skipped while m_handler is null, so a response arriving while paused neither reaches its view
 * nor raises the alert.
 */
package cc.alvavia.updateInterface;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cc.alvavia.R;
import cc.alvavia.updateInterface.http.HttpRequestMsg;

public class IActivityGroup extends ActivityGroup implements IUpdateActivityNotification {
	@SuppressWarnings("unused")
	private static final String TAG = "IActivityGroup";
	protected HttpRequestMsg m_postMsg;
	protected ProgressDialog progressDialog;
	protected Handler m_handler;
	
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
		screenChange();
		// ProgressDialog.show creates and displays the dialog, and cancel closes it at once,
		// leaving a hidden instance for later; the dismiss listener is attached only afterwards,
		// so this first close triggers nothing.
		progressDialog = ProgressDialog.show(this, "", "正在连接服务器，请稍候。。。", true);
		// Cancelable, so the back key can close it, which also runs the dismiss listener.
		progressDialog.setCancelable(true);
		progressDialog.cancel();
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (!isStreamOK) {
					Runnable alertRun = new Runnable() {
						public void run() {
							// Non-cancelable, so only the OK button closes it.
							AlertDialog.Builder b = new AlertDialog.Builder(IActivityGroup.this)
							.setTitle(R.string.prompt)
							.setMessage(R.string.update_faild)
							.setCancelable(false)
							.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
										dialog.dismiss();
								}
							});
							b.show();
						}
					};
					if (m_handler != null) {
						m_handler.post(alertRun);
					}
				}
			}
		});
		initWithCancelPro();
	}
	
	protected void initWithCancelPro() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {// 重写这个方法
				super.handleMessage(msg);
				int what = msg.what;
			}
		};
	}

	@Override
	public void showProgressDialog() {
		// There is no null check, so this must not be called after onDestroy clears
		// progressDialog.
		progressDialog.show();

	}

	@Override
	public void onUpdateActivity(final String responseStream, final IUpdateViewNotification view) {
		if (responseStream != null) {
			isStreamOK = true;
		} else {
			isStreamOK = false;
		}
		defCnclPgss();
		// Unlike the other bases, onUpdateView is posted only for a non-null response and a
		// non-null view; otherwise the pair is only logged.
		if (responseStream != null && view != null) {
			Runnable rOnComplete = new Runnable() {
				public void run() {
					view.onUpdateView(responseStream);
				}
			};
			if (m_handler != null) {
				m_handler.post(rOnComplete);
			}

		} else {
			Log.e(TAG, "responseStream=" + responseStream + ",view=" + view);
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
		m_handler = null;
	}
	
	@Override
	protected void onDestroy() {
		defCnclPgss();
		progressDialog =  null;
		super.onDestroy();
	}
}
