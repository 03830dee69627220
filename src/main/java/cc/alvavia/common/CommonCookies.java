package cc.alvavia.common;

import android.content.Context;

/*
 * 常量变量
 */
public class CommonCookies {
	public static boolean isShowAlertDialog = false;//是否显示对话框
	public static boolean isShowProgressDialog = false;//是否显示水晶球进度条
	/**
	 * Must be set before CommonShare is first used, because its constructors and getAppVersionCode
	 * read the package name and preferences from this context.
	 */
	public static Context mContext = null;
	public static String loginGuid = null; // 登录
	public static String DeviceCode = null; // 设备编码
	public static String DeviceTypeCode = null; // 机器类型
	public static String Ticket=null;//登录票据

	public static int SCREEN_WIDTH = 0; //屏幕宽度
	public static int SCREEN_HEIGHT = 0; //屏幕高度
	public static float DENSITY = 0; //屏幕密度
	
	public static boolean ORIENTATION_LANDSCAPE = false; //屏幕是否横屏 默认为false
	public static boolean IS_SYS_FONT_SIZE = false; //是否需要修改字体的大小,默认为false;
	public static boolean IS_SYS_SIZE = false;  //是否需要修改控件的大小。例如单选按钮，默认为false;

	public static int SCREEN_WIDTH_DEFAULT = 0; //标准屏幕宽度
	public static int SCREEN_HEIGHT_DEFAULT = 0; //标准屏幕高度
	public static float DENSITY_DEFAULT = 0; //标准屏幕密度
	public static float SCALED_DENSITY_DEFAULT = 0;  //标准系统字体密度
	public static float SCREEN_SIZE_DEFAULT= 0;//当前的屏幕尺寸。默认为0
	
	public static boolean isDebug=false;//是否带调试，控制器。用于调试app的时候使用。
	
	//用于从登录界面清空所有值
	public static void clearAll(){
		loginGuid = null; // 登录
		DeviceCode = null; // 设备编码
		DeviceTypeCode = null; // 机器类型
		Ticket=null;//登录票据
		isDebug=false;//是否带调试，控制器。
	}
}
