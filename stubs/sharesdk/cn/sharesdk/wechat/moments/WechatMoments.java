/*
 * Stand-in for the ShareSDK sharing service (not to be had here, and not rebuilt): only the
 * members the app calls. A share is handed to Android as an ACTION_SEND intent.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
