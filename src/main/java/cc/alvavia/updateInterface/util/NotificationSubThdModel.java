/*
 * Sends one HTTP request described by a view listener on a worker thread. The response text, or
 * null after a failure, goes to that view's onUpdateView via the Handler set by setHandler. A
 * SocketException starts a copy with times increased by one, so up to three sends happen (times 0,
 * 1 and 2). The run with times 3 reports null without sending. An HttpResponseError reports null
 * at once.
 */
package cc.alvavia.updateInterface.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cc.alvavia.updateInterface.IUpdateViewNotification;
import cc.alvavia.updateInterface.exception.HttpResponseError;
import cc.alvavia.updateInterface.http.HttpGetMethod;
import cc.alvavia.updateInterface.http.HttpPostMethod;
import cc.alvavia.updateInterface.http.HttpRequestMsg;
import cc.alvavia.util.RequestUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

public class NotificationSubThdModel extends Thread {
	public final static int NOT_TRY = 3;
	private final static String TAG = "NotificationSingleModel";

	private IUpdateViewNotification viewNofi;
	private Handler mHandler;
	private String responseStr;
	private int times = 0;

	public NotificationSubThdModel(IUpdateViewNotification viewNofi) {
		this.viewNofi = viewNofi;
		times = 0;
	}

	public NotificationSubThdModel(IUpdateViewNotification viewNofi, int times) {
		this.viewNofi = viewNofi;
		this.times = times;
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			if (times == NOT_TRY) {// 多次请求异常时
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						viewNofi.onUpdateView(null);// 更新view
					}
				});
			} else {
				InputStream responseStream = getStreamByRequest();
				// Cleared first so that an IOException while reading leaves the view receiving
				// null.
				responseStr = null;
				try {
					responseStr = RequestUtils.stream2String(responseStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (viewNofi == null) {
					Log.e(TAG, "view=" + viewNofi);
				} else {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							viewNofi.onUpdateView(responseStr);// 更新view
						}
					});
				}
			}
		} catch (SocketException e) {// 开启新的线程并重连
			// The retry keeps the same view and must be handed the Handler, since a new model
			// starts without one.
			NotificationSubThdModel newRun = new NotificationSubThdModel(
					viewNofi, times + 1);
			newRun.setHandler(mHandler);
			newRun.start();
		} catch (HttpResponseError e) {// 请求错误
			// It is logged when a message exists, and the view gets null, as after the last
			// attempt.
			if (e.getMessage() != null) {
				ILog.D(e.getMessage() + e.getErrorCode());
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					viewNofi.onUpdateView(null);// 更新view
				}
			});
		}
	}

	private HttpRequestMsg getReqInfo() {
		return viewNofi.getReqInfo();
	}

	InputStream getStreamByRequest() throws SocketException,
			HttpResponseError {
		InputStream stream = null;
		// Chooses HttpGetMethod or HttpPostMethod by the request's method; other methods yield a
		// null stream.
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
