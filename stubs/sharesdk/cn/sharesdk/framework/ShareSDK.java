/*
 * Stand-in for the ShareSDK sharing service (not to be had here, and not rebuilt): only the
 * members the app calls. A share is handed to Android as an ACTION_SEND intent.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	static Context context;

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
