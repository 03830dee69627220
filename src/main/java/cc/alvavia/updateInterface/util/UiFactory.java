package cc.alvavia.updateInterface.util;

import android.widget.Toast;

import cc.alvavia.common.CommonCookies;

/**
 * Shows a short toast on CommonCookies.mContext, from either a string resource id or literal text;
 * that context must be set before either call.
 */
public class UiFactory {
	
	/**
	 * 界面错误提示
	 * @param errorTextId
	 */
	public static void alertError(int errorTextId){
		Toast.makeText(CommonCookies.mContext, errorTextId, Toast.LENGTH_SHORT).show(); 
	}
	
	/**
	 * 界面错误提示
	 * @param errorText
	 */
	public static void alertError(String errorText){
		Toast.makeText(CommonCookies.mContext, errorText, Toast.LENGTH_SHORT).show(); 
	}
}
