package cc.alvavia.updateInterface.web;

public  interface JavaScriptListener {
	
	/**
	 * encode完成时调用方法
	 * @param encodeStr    编码后的uri
	 * @param backRequestCode    请求码
	 * JavaScriptListener
	 */
	public void onEncodeFinished(String encodeStr , int backRequestCode) ;

}
