/*
 * Wraps Log at error level under one tag. A throwable is always logged; plain text is logged only
 * when CommonCookies.isDebug is set, split into 1000-character pieces.
 */
package cc.alvavia.updateInterface.util;

import android.util.Log;

import cc.alvavia.common.CommonCookies;

/** 封装Log类 */
public class ILog {

	private static final String TAG = ">>>>Loginfo<<<<";
	
	public static void D(String info) {
		D(info, null);
	}
	
	public static void D(String info, Throwable tr) {
		if (tr != null) {
			Log.e(TAG, info, tr);
		} else if (CommonCookies.isDebug) {
			// 当info的lenth大于1000时，分段打印
			// 每段的最大长度
			int maxLogSize = 1000;
			// For example, 2500 characters print as 0–1000, 1000–2000 and 2000–2500.
			for (int i = 0; i <= info.length() / maxLogSize; i++) {
				// start and end
				int s = i * maxLogSize;
				int e = (i + 1) * maxLogSize;
				if (e > info.length()) {
					e = info.length();
				}
				Log.e(TAG, info.substring(s, e));
			}
		}
	}
}
