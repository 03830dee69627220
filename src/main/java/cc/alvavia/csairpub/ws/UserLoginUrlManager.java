/*
 * Hands out one lazily created manager whose single method builds the HTTP request message for
 * fetching the app update list. The request carries the bundle ID and app type as name-value pairs
 * and goes to a URL joined from the base address held in CommonShare.
 */
package cc.alvavia.csairpub.ws;

import cc.alvavia.common.CommonConstants;
import cc.alvavia.common.CommonShare;
import cc.alvavia.csairpub.common.MCommonConstants;
import cc.alvavia.updateInterface.http.HttpRequestMsg;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户登录有关的web service地址管理类：单例模式
 */
public class UserLoginUrlManager {
	/**
	 * Stays null until the first getInstance call creates it; every later call returns that same
	 * object.
	 */
	private static UserLoginUrlManager s_manager;
	
	private UserLoginUrlManager(){
		
	}
	
	public static UserLoginUrlManager getInstance(){
		if (s_manager == null){
			s_manager = new UserLoginUrlManager();
		}
		
		return s_manager;
	}
	
	
	/**
	 * Each call builds a new pair list sending bundleID and appType to the app download list
	 * service at the baseip address.
	 */
	public HttpRequestMsg getUpdateInfo(){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(); 
		nameValuePairs.add(new BasicNameValuePair("bundleID", MCommonConstants.BUNDLEID));
		nameValuePairs.add(new BasicNameValuePair("appType", CommonConstants.APPTYPE));
		// The base address is read from CommonShare on each call, so a value changed there affects
		// later requests; the path is appended directly, so the stored base needs scheme and host
		// without a trailing slash.
		HttpRequestMsg msg = new HttpRequestMsg(CommonShare.getInstance().get(CommonShare.BASE_IP) + "/AppManage/Service/JsonService__AppDownService.svc/Json/appDownList", nameValuePairs);
		return msg;
	}
}
