/*
 * Stand-in for the ShareSDK sharing service (not to be had here, and not rebuilt): only the
 * members the app calls. A share is handed to Android as an ACTION_SEND intent.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
