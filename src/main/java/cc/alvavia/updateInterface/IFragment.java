/*
 * Fragment base that runs the same spinner, callback and failure-alert flow as the activity bases,
 * building its dialogs on the host activity. Its onUpdateActivity records whether the response was
 * null, closes the spinner and posts the view's onUpdateView onto m_handler. After a null
 * response, the spinner's dismiss listener posts the shared alert. As an IFragmentListener it
 * forwards switchFragment to the host, passing itself as the fragment to leave.
 */
package cc.alvavia.updateInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import cc.alvavia.R;
import cc.alvavia.common.CommonCookies;
import cc.alvavia.iface.IFragmentListener;
import cc.alvavia.iface.IFragmentParentListener;
import cc.alvavia.updateInterface.http.HttpRequestMsg;

public class IFragment extends Fragment implements IUpdateActivityNotification,IFragmentListener{
	@SuppressWarnings("unused")
	private static final String TAG = "IFragment";
	
	/**
	 * Set to the host activity in onCreate and null before then; mActivity holds the same object.
	 */
	public Context mContext;
	
	public Activity mActivity;
	
	protected HttpRequestMsg m_postMsg;
	
	private AlertDialog alertDialog;
	
	protected ProgressDialog progressDialog;
	
	// 加一个不可见的Handle
	protected Handler m_handler;
	
	/**
	 * Written by onUpdateActivity and read by the spinner's dismiss listener to decide whether to
	 * post the alert.
	 */
	private boolean isStreamOK = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs after attachment, so getActivity returns the host here, and the dialogs
		// below are built on it.
		mContext = getActivity();
		mActivity = getActivity();
		// Its show and dismiss listeners mirror its visibility into
		// CommonCookies.isShowAlertDialog, the flag that the post-dismiss runnable checks.
		alertDialog = new AlertDialog.Builder(mContext).setTitle(R.string.prompt).setMessage(R.string.update_faild).setCancelable(true).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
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
		// Not cancelable, so only defCnclPgss or another dismiss call closes it.
		progressDialog.setCancelable(false);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				CommonCookies.isShowProgressDialog = false;
				if (!isStreamOK) {
					Runnable alertRun = new Runnable() {
						@Override
						public void run() {
							// Skipped once the fragment has left its activity.
							if (!CommonCookies.isShowAlertDialog && isAdded()) {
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
		// With no Looper argument it binds to the thread running onCreate, the main thread, so
		// posted runnables run on the UI thread.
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
			// Set before defCnclPgss, because the dismiss listener it triggers reads this flag.
			isStreamOK = true;
		} else {
			isStreamOK = false;
		}
		defCnclPgss();
		// This only logs; the runnable is still posted with a null stream, but not without a view.
		if (responseStream == null || view == null) {
			Log.e(TAG, "responseStream=" + responseStream + ",view=" + view);
		}
		Runnable rOnComplete = new Runnable() {
			@Override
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
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		defCnclPgss();
		progressDialog =  null;
		super.onDestroy();
	}

	@Override
	public void switchFragment(Fragment f, int containerViewId, boolean isReplace) {
		// Does nothing when the fragment is detached or the host lacks IFragmentParentListener.
		// With an IFragmentActivity host and isReplace false, this fragment is hidden and f is
		// added or shown in containerViewId.
		if (getActivity() != null && getActivity() instanceof IFragmentParentListener) {
			IFragmentParentListener ma = (IFragmentParentListener) getActivity();
			ma.switchFragment(this, f, containerViewId, isReplace);
		}
	}
}
