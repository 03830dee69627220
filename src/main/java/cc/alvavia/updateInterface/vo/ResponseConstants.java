/*
 * Status codes shared by the request and alert code; ERROR_TIMEOUT is also used as a Handler
 * message code.
 */
package cc.alvavia.updateInterface.vo;

// 请求返回状态码常量类
public class ResponseConstants {
	public static final int HTTP_OK = 200; // 请求成功

	public static final int HTTP_ERROR = 500; // 请求失败

	public static final int ERROR_CONNECTIVITY = -1; // 没有连接网络

	public static final int ERROR_TIMEOUT = 408; // 超时

}
