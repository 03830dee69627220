/*
 * Shared constants for device types, HTTP result codes, request limits, the preferences-file
 * suffix and refresh settings.
 */
package cc.alvavia.common;

/*
 * 常量声明
 */
public class CommonConstants {
	public static final String ANDROID_DEVICE_TYPE="1211";
	public static final String ANDROID_PAD_DEVICE_TYPE="1212";//Andriod PAd 的机型。
	
	public static final int HTTP_OK=200;//请求的正常返回的code
	public static final int HTTP_ERROR=500;//请求的异常返回的code
	public static final int ERROR_TIMEOUT=408;//请求的超时
	public static final int ERROR_CONNECTIVITY=-1 ;//不能连接到网络
	
	//请求服务器最大的请求次数
	public static final int MAX_REQUEST_NUMBER=10;
	/**
	 * CommonShare appends this to the package name to build its preferences file name, so changing
	 * it makes stored values unreachable.
	 */
	public static final String SHAPRE_NAME_LOGIN="_CommonShare";//登录的shapre文件名称，此值不能修改
	
	//自动更新接口
	public static final String UPDATE_REQUEST_URL="http://203.0.113.10:60001/AppManage/Service/JsonService__AppDownService.svc/Json/appDownList";
	public static String APPTYPE="0";//应用标识码
	public static int SPANTIME=30;//刷新间隔时间
}
