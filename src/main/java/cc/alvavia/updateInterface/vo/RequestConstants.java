package cc.alvavia.updateInterface.vo;

/**
 * 
 * @Title: RequestConstants.java
 * @Description: 请求类型
 */
public class RequestConstants {
	/**
	 * Values 1–3 tell the request types apart and must stay distinct.
	 */
	public static final int REQYEST_TYPE_GET = 1 ; // get请求 
 
	public static final int REQYEST_TYPE_POST = 2; //Post请求
	
	public static final int REQYEST_TYPE_SOAP = 3; //Soap请求
}
