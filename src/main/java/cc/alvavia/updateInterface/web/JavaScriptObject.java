/*
 * Relays each encoded string and request code to the listener given at construction, which must be
 * non-null before returnEncodeStr is called.
 */
package cc.alvavia.updateInterface.web;

import android.content.Context;

public   class JavaScriptObject{
	
	private JavaScriptListener javaScriptListener;
	
	public JavaScriptObject(Context context , JavaScriptListener javaScriptListener){
		this.javaScriptListener = javaScriptListener;
	}
	
	/**
	 * 将编码得到的字符串返回
	 * @param encodeStr
	 * JavaScriptObject
	 */
	public void returnEncodeStr(String encodeStr , int backRequestCode){
		javaScriptListener.onEncodeFinished(encodeStr, backRequestCode);
	}
	
}
