/*
 * Runs one HTTP request on its own thread and hands the result to several activity listeners, each
 * call posted through the Handler that setHandler stores. setHandler must be called before start.
 * The request comes from viewNofi's request info and is sent as GET or POST. The body, read to a
 * string, goes to every non-null listener together with viewNofi. A SocketException starts a fresh
 * model with times one higher, so attempts run at times 0, 1 and 2, and the run with times 3 sends
 * nothing and gives every listener null. An HttpResponseError also gives every listener null.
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
 * 包含各个Activity的复杂模型
 */
public class NotificationComplexModel extends Thread {
	public final static int NOT_TRY = 3;

	private IUpdateActivityNotification[] activeNofi;
	private IUpdateViewNotification viewNofi;
	private Handler mHandler;
	private String responseStr;
	/**
	 * Attempt counter, 0 for a first request. The retry constructor sets it to the failed run's
	 * count plus one.
	 */
	private int times = 0;
	private IUpdateActivityNotification notification;
	
	public NotificationComplexModel(IUpdateActivityNotification[] activeNofi,
			IUpdateViewNotification viewNofi) {
		this.activeNofi = activeNofi;
		this.viewNofi = viewNofi;
	}

	public NotificationComplexModel(IUpdateActivityNotification[] activeNofi,
			IUpdateViewNotification viewNofi, int times) {
		this.activeNofi = activeNofi;
		this.viewNofi = viewNofi;
		this.times = times;
	}

	public IUpdateActivityNotification[] getActiveNofi() {
		return activeNofi;
	}

	public void setActiveNofi(IUpdateActivityNotification[] activeNofi) {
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
			if (times == NOT_TRY) {// 多次请求异常时
				for (int i = 0; i < activeNofi.length; i++) {
					if (activeNofi[i] != null) {
						notification = activeNofi[i];
						// The notification field is overwritten on each pass, so each Runnable
						// captures its own local copy. Otherwise every posted update could reach
						// whichever listener the field holds when the Handler runs it.
						final IUpdateActivityNotification current = notification;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								current.onUpdateActivity(null,
										viewNofi);// 更新view与activity
							}
						});
					}
				}
			} else {
				InputStream responseStream = getStreamByRequest();
				// Cleared first so that a failed read gives listeners null rather than a string
				// from an earlier use of this field.
				responseStr = null;
				try {
					responseStr = RequestUtils.stream2String(responseStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 更新视图
				if (activeNofi != null) {
					for (int i = 0; i < activeNofi.length; i++) {
						if (activeNofi[i] != null) {
							notification = activeNofi[i];
							final IUpdateActivityNotification current = notification;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									current.onUpdateActivity(responseStr,
											viewNofi);// 更新view与activity
								}
							});
						}
					}
				}
			}
		} catch (SocketException e) {// 开启新的线程并重连
			// The retry copies the same listeners and view. It must be handed the Handler
			// explicitly, because a new model starts without one.
			NotificationComplexModel newRun = new NotificationComplexModel(
					activeNofi, viewNofi, times + 1);
			newRun.setHandler(mHandler);
			newRun.start();
		} catch (HttpResponseError e) {// 请求错误
			// On HttpResponseError the error is logged when it has a message, and every activity
			// gets null, as after the last attempt.
			if (e.getMessage() != null) {
				ILog.D(e.getMessage() + e.getErrorCode());
			}
			for (int i = 0; i < activeNofi.length; i++) {
				if (activeNofi[i] != null) {
					final IUpdateActivityNotification current = activeNofi[i];
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							current.onUpdateActivity(null, viewNofi);// 更新view与activity
						}
					});
				}
			}
		}
	}

	InputStream getStreamByRequest() throws SocketException,
			HttpResponseError {
		InputStream stream = null;
		// Only get and post are handled; any other method returns a null stream.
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
