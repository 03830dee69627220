/*
 * Keeps process-wide static state for the app: the Application object as a Context, and a device
 * identifier fixed once at startup. onCreate stores the context first, then derives the identifier
 * from the telephony device id, falling back to the Wi-Fi MAC address, and finally writes default
 * screen and flag values into shared CommonCookies fields. The static getters and isConnNet only
 * work after onCreate has run, since they read the stored context.
 */
package cc.alvavia.csairpub;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cc.alvavia.common.CommonConstants;
import cc.alvavia.common.CommonCookies;

public class AppClass extends Application {
	private static Context s_context;  
	private static String s_deviceOnlyCode;
	
	public static Context getContext() {  
        return s_context;  
    }
	
	public static String getDeviceOnlyCode() {  
        return s_deviceOnlyCode;  
    }
	
	public static String getDeviceType() {
		return CommonConstants.ANDROID_DEVICE_TYPE;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The context must be stored before getSingerCode runs, because getIMEICode reaches the
		// telephony service through getContext(); swapping these two lines would dereference a
		// null context.
		AppClass.s_context = this;
		AppClass.s_deviceOnlyCode = getSingerCode();
		
		initDevice();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	/**
	 * Uses the telephony device id and falls back to the Wi-Fi MAC address only when that id is
	 * null; an empty id is kept as it is.
	 */
	private String getSingerCode() {
		String imei = null;
		if ((imei = this.getIMEICode()) == null) {
			imei = this.getLocalMacAddress();
		}
		return imei;
	}
	
	private String getIMEICode() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getDeviceId();
	}
	
	private String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
	
	/**
	 * 退出应用程序
	 */
	public static void exit() {
		System.exit(0);
	}
	
	/**
	 * Returns true only when an active network exists and reports itself available; with no active
	 * network the result is false.
	 */
	public static boolean isConnNet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {  
            return true;
        }
        return false;
	}
	
	private void initDevice() {
		CommonCookies.mContext = this;
		// Fixed values written into shared CommonCookies statics during Application.onCreate,
		// which runs before any activity, so later readers see these defaults.
		CommonCookies.SCREEN_WIDTH_DEFAULT = 480;
		CommonCookies.SCREEN_HEIGHT_DEFAULT = 800;
		CommonCookies.DENSITY_DEFAULT = 1.5f;
		CommonCookies.SCALED_DENSITY_DEFAULT = 1.5f;
		CommonCookies.SCREEN_SIZE_DEFAULT = 4;
		CommonCookies.IS_SYS_FONT_SIZE = false;
		CommonCookies.IS_SYS_SIZE = false;
		CommonCookies.isDebug = false;
	}
}
