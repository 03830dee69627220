/*
 * Runs one HTTP request for a single activity and view pair on its own thread. It posts the
 * response text to the activity through the Handler given by setHandler; ActivityRequestManager
 * sets that Handler before starting these models. The request comes from viewNofi's request info
 * and is sent as GET or POST. A SocketException restarts the work in a new model whose times is
 * one higher, and an HttpResponseError gives the activity null.
 */
package cc.alvavia.updateInterface.util;

import android.os.Handler;
import android.os.Looper;

import cc.alvavia.updateInterface.IUpdateActivityNotification;
import cc.alvavia.updateInterface.IUpdateViewNotification;
import cc.alvavia.updateInterface.exception.HttpResponseError;
import cc.alvavia.updateInterface.http.HttpGetMethod;
import cc.alvavia.updateInterface.http.HttpPostMethod;
import cc.alvavia.updateInterface.http.HttpRequestMsg;
import cc.alvavia.util.RequestUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

/**
 * 成对的临时模型（目的是同一次Http请求能够刷新多个视图） <br>
 * 这个模型存在的意义就是为了将上一次Activity传过来的信息与View的信息组装到一起。
 */
public class NotificationPairModel extends Thread {
	/**
	 * Two network attempts (times 0 and 1). The run with times == 2 sends nothing and gives the
	 * activity, when there is one, null.
	 */
	public final static int NOT_TRY = 2;

	/**
	 * Public so ActivityRequestManager can call showProgressDialog on it before start. When it is
	 * null, the request is still sent but no one is told the result.
	 */
	public IUpdateActivityNotification activeNofi;
	public IUpdateViewNotification viewNofi;
	private Handler mHandler;
	private String responseStr;
	private int times = 0;

	public NotificationPairModel(IUpdateActivityNotification activeNofi,
			IUpdateViewNotification viewNofi) {
		this.activeNofi = activeNofi;
		this.viewNofi = viewNofi;
	}

	public NotificationPairModel(IUpdateActivityNotification activeNofi,
			IUpdateViewNotification viewNofi, int times) {
		this.activeNofi = activeNofi;
		this.viewNofi = viewNofi;
		this.times = times;
	}

	public IUpdateActivityNotification getActiveNofi() {
		return activeNofi;
	}

	public void setActiveNofi(IUpdateActivityNotification activeNofi) {
		this.activeNofi = activeNofi;
	}

	public IUpdateViewNotification getViewNofi() {
		return viewNofi;
	}

	public void setViewNofi(IUpdateViewNotification viewNofi) {
		this.viewNofi = viewNofi;
	}

	private HttpRequestMsg getReqInfo() {
		return viewNofi.getReqInfo();
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			// 多次请求异常时
			if (times == NOT_TRY) {
				if (activeNofi != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							activeNofi.onUpdateActivity(null, viewNofi);// 更新view与activity
						}
					});
				}
			} else {
				InputStream responseStream = getStreamByRequest();
				// Reset so that a read failure reaches the activity as null.
				responseStr = null;
				try {
					responseStr = RequestUtils.stream2String(responseStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 更新视图
				if (activeNofi != null) {
					// The Runnable reads responseStr and activeNofi from the fields when it runs
					// on the Handler's thread, after this thread has set them.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							activeNofi.onUpdateActivity(responseStr, viewNofi);// 更新view与activity
						}
					});
				}
			}
		} catch (SocketException e) {// 开启新的线程并重连
			// The Handler is carried over explicitly, since the constructors leave it unset and
			// every callback path posts through it.
			NotificationPairModel newRun = new NotificationPairModel(
					activeNofi, viewNofi, times + 1);
			newRun.setHandler(mHandler);
			newRun.start();
		} catch (HttpResponseError e) {// 请求错误
			// It is logged when a message is present, and the activity gets null, as after the
			// last attempt.
			if (e.getMessage() != null) {
				ILog.D(e.getMessage() + e.getErrorCode());
			}
			if (activeNofi != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activeNofi.onUpdateActivity(null, viewNofi);// 更新view与activity
					}
				});
			}
		}
	}

	InputStream getStreamByRequest() throws SocketException,
			HttpResponseError {
		InputStream stream = null;
		// getReqInfo is read twice, once for the method and once to build the request. An
		// unhandled method returns null.
		switch (getReqInfo().getMethod()) {
		case get:
			HttpGetMethod getMethod = new HttpGetMethod(getReqInfo());
			stream = getMethod.doGet();
			break;
		case post:
			HttpPostMethod postMethod = new HttpPostMethod(getReqInfo());
			stream = postMethod.doPost();
			break;
		}
		return stream;
	}

	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}
}
