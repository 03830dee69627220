/*
 * Wraps SharedPreferences files named after the app package. getInstance() lazily creates one
 * default instance, and getInstance(key) caches one instance per key. Both constructors read
 * CommonCookies.mContext, so it must be set before the first call to either. Each setter opens an
 * editor and commits a single value. Each getter returns the stored value or the given default.
 */
package cc.alvavia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;

/*
 * SharedPreferences保存对象
 */
public class CommonShare{
	/**
	 * Maps each key to its instance for the life of the process, so repeated calls with one key
	 * share a single object.
	 */
	private static HashMap<String, CommonShare> mshare = new HashMap<String, CommonShare>();
	private static CommonShare s_share = null;
	private SharedPreferences m_apppreferences = null;
	/**
	 * Both constructors overwrite this with Build.VERSION.SDK_INT, so the initial 4 is never
	 * returned.
	 */
	private int sdkVersion = 4; // 默认为1.6版本

	private CommonShare() {
		// For package com.example.app, the file is com.example.app_CommonShare.
		String shaPreName = CommonCookies.mContext.getPackageName()
				+  CommonConstants.SHAPRE_NAME_LOGIN;
		m_apppreferences = CommonCookies.mContext.getSharedPreferences(shaPreName, Context.MODE_PRIVATE);
		sdkVersion = Build.VERSION.SDK_INT;
	}

	private CommonShare(String key) {
		// The key is appended with no separator: key "_user" gives com.example.app_user. A key
		// equal to SHAPRE_NAME_LOGIN opens the default instance's file through a second object.
		String shaPreName = CommonCookies.mContext.getPackageName()+ key;
		m_apppreferences = CommonCookies.mContext.getSharedPreferences(
				shaPreName, Context.MODE_PRIVATE);
		sdkVersion = Build.VERSION.SDK_INT;
	}

	/**
	 * Built on the first call and reused afterwards, keeping the preferences opened at that time.
	 */
	public static CommonShare getInstance() {
		if (s_share == null) {
			s_share = new CommonShare();
		}
		return s_share;
	}

	public static CommonShare getInstance(String key) {
		if (mshare.get(key) == null) {
			mshare.put(key, new CommonShare(key));
		}
		return mshare.get(key);
	}

	public int getSdkVersion() {
		return sdkVersion;
	}
	
	/*
	 *功能:获取应用的code
	 */
	public Integer getAppVersionCode(){
		// Stays 1 if the package lookup throws NameNotFoundException.
		Integer versionCode = 1;  
		PackageManager manager = CommonCookies.mContext.getPackageManager();  
		PackageInfo info;
		String packageName=  CommonCookies.mContext.getPackageName();
		try {
			info = manager.getPackageInfo(packageName, 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
		return versionCode;
	}
	
	public void setSharedPreference(String listKey, String listValue) {
		SharedPreferences.Editor editor = m_apppreferences.edit();
		editor.putString(listKey, listValue);
		// commit writes to storage before returning, on the calling thread.
		editor.commit();
	}

	/**
	 * listValue is only the default to return when the key is absent; nothing is stored.
	 */
	public String getSharedPreference(String listKey, String listValue) {
		return m_apppreferences.getString(listKey, listValue);
	}

	public String getSharedPreference(String listKey) {
		// A missing key and a stored empty string both come back as "".
		return m_apppreferences.getString(listKey, "");
	}

	/*
	 * 依据参数值来查找对应的字符串值
	 */
	public String get(String key) {
		return m_apppreferences.getString(key, "");
	}

	public String get(String key, String defaultValue) {
		return m_apppreferences.getString(key, defaultValue);
	}

	/*
	 * 存储相关的对象，key是一个参数的名字，value是参数的值，一般就这样存储
	 */
	public void set(String key, String value) {
		SharedPreferences.Editor editor = m_apppreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void remove(String key) {
		// When the key is absent, no editor is opened and nothing is written.
		if (this.m_apppreferences.contains(key)) {
			SharedPreferences.Editor editor = m_apppreferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}
	
	public int getIntValue(String key, int defaultValue)
	{
		// SharedPreferences throws ClassCastException if the key holds a value of another type.
		return m_apppreferences.getInt(key, defaultValue);
	}
	public void setIntValue(String key, int value)
	{
		SharedPreferences.Editor editor = m_apppreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	
	public float getFloatValue(String key, float defaultValue)
	{
		return m_apppreferences.getFloat(key, defaultValue);
	}
	public void setFloatValue(String key, float value)
	{
		SharedPreferences.Editor editor = m_apppreferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	
	
	public boolean getBoolean(String key, boolean defaultValue)
	{
		return m_apppreferences.getBoolean(key, defaultValue);
	}
	public void setBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = m_apppreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	
	
	
	
	/**
	 * Keys come paired with *_DEFAULT values. All the defaults are strings except
	 * DISTANCE_DEFAULT, an int, which fits getIntValue rather than get.
	 */
	public static final String ATCODE="Atcode";//安通码
	public static final String ATTLEVEL="Attlevel";//安通等级
	public static final String NETWORK_TYPE="networkType";//网络类型，默认为wifi;
	public static final String NETWORK_TYPE_DEFAULT="wifi";//默认为wifi;
	public static final String MAP_TYPE="mapType";//地图类型 ,默认为 baidu
	public static final String MAP_TYPE_DEFAULT="baidu";//默认为百度地图
	
	public static final String LAST_LOGIN_SAVE="lastLoginSave";//最后一次登录是否保存密码，true为保存，false未保存
	public static final String LAST_LOGIN_AUTO="lastLoginAuto";//最后一次登录是否自动登录.值为true与false;
	public static final String LAST_LOGIN_USER="lastLoginUser"; //最后一次登录用户名
	public static final String LAST_LOGIN_PASSWORD="lastLoginPassword"; //最后一次登录密码
	
	public static final String FREQUENCY_WEEK="frequencyWeek";//一周预警频率次数
	public static final String FREQUENCY_WEEK_DEFAULT="2";//一周预警频率次数默认2次
	public static final String FREQUENCY_MONTH="frequencyMonth";//一月预警频率次数
	public static final String FREQUENCY_MONTH_DEFAULT="5";//一月预警频率次数默认5次
	
	public static final String SYN_AUTO="synAuto"; // 是否同步到GPS默认为false
	public static final String SYN_AUTO_DEFAULT="false"; // 是否同步到GPS默认为false
	public static final String BASE_IP="baseip";//外网ip
	public static final String DISTANCE="distance";//距离 默认值为0 不提示
	public static final int DISTANCE_DEFAULT=0;// 不提示
	
}
