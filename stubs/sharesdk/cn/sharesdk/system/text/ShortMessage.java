/*
 * Stand-in for the ShareSDK sharing service (not to be had here, and not rebuilt): only the
 * members the app calls. A share is handed to Android as an ACTION_SEND intent.
 */
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
