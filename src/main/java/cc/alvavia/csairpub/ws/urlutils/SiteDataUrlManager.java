/*
 * Builds the HttpRequestMsg objects for one remote service endpoint; every public builder names a
 * remote method in a MethodName pair and puts its arguments, as a JSON string, in a
 * ParameterDataJsonString pair. Instances come only from getInstance, which also loads the shared
 * base address, so base_url is set before any builder can be called. Most builders collect their
 * arguments as name-value pairs and turn them into JSON with parameters2Str.
 * Statistic__MonitorSiteData instead hands its whole parameter object to JsonUtils.obj2Json.
 */
package cc.alvavia.csairpub.ws.urlutils;

import cc.alvavia.common.CommonShare;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.MonitorSiteDataParaVO;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.SiteDataParaVO;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.WarningDataParaVO;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.WeatherDataParaVO;
import cc.alvavia.updateInterface.http.HttpRequestMsg;
import cc.alvavia.util.JsonUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SiteDataUrlManager {
	/**
	 * Lazily created single instance shared by all callers.
	 */
	private static SiteDataUrlManager s_manager;
	/**
	 * Static, so every builder on every instance uses the same base address; it stays null until
	 * getInstance reads it.
	 */
	private static String base_url = null;

	/**
	 * Path and query appended to base_url for every request, so all remote methods go to one
	 * handler and differ only in the MethodName form field.
	 */
	private static final String REQUEST_URL = "/Service/JsonService__CrossDomainCall.ashx/Call?ServiceName=AirQuality";

	private SiteDataUrlManager() {

	}

	/**
	 * base_url is read from CommonShare on the first call and read again on later calls only while
	 * it is still null. Once a value is stored, a later change to CommonShare.BASE_IP is not seen
	 * here.
	 */
	public static SiteDataUrlManager getInstance() {
		if (s_manager == null) {
			s_manager = new SiteDataUrlManager();
		}
		if (base_url == null) {
			base_url = CommonShare.getInstance().get(CommonShare.BASE_IP);
		}
		return s_manager;
	}

	/**
	 * Statistic__MonitorSite_LatestHour1请求
	 */
	public HttpRequestMsg statisticMonitorSiteLatestHour1(SiteDataParaVO paraVo) {
		// Inner list holding only the remote method's own arguments; parameters2Str turns it into
		// the JSON carried in one form field.
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));

		// Outer list holding the form fields actually posted: the method name and the JSON
		// argument string.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Statistic__MonitorSite_LatestHour1"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		// The URL is rebuilt on each call from the static base_url, so all builders share one
		// base.
		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	public HttpRequestMsg searchWeatherReal(WeatherDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));
		nameValuePairsTemp.add(new BasicNameValuePair("cityCode", paraVo
				.getCityCode()));

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Search_Weather_Real"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	public HttpRequestMsg searchWeatherForeCast(WeatherDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));
		nameValuePairsTemp.add(new BasicNameValuePair("cityCode", paraVo
				.getCityCode()));

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Search_Weather_ForeCast"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	public HttpRequestMsg Search_WeatherForeCast_SixDay(WeatherDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));
		nameValuePairsTemp.add(new BasicNameValuePair("cityCode", paraVo
				.getCityCode()));

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Search_WeatherForeCast_SixDay"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	public HttpRequestMsg searchWarningSignsType(WarningDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Search_WarningSignsType"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	public HttpRequestMsg searchWarningLevel(WarningDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));
		nameValuePairsTemp.add(new BasicNameValuePair("WarningTypeCode",
				paraVo.getWarningTypeCode()));

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Search__WarningLevel"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	public HttpRequestMsg searchWarningPublishList(WarningDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairsTemp = new ArrayList<NameValuePair>();

		nameValuePairsTemp.add(new BasicNameValuePair("Ticket", paraVo
				.getTicket()));

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Search__WarningPublishList"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				parameters2Str(nameValuePairsTemp)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	/**
	 * This builder makes no name-value list and has no separate Ticket pair. The JSON comes from
	 * serializing paraVo itself, so its fields decide what is sent.
	 */
	public HttpRequestMsg Statistic__MonitorSiteData(MonitorSiteDataParaVO paraVo) {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MethodName",
				"Statistic__MonitorSiteData"));
		nameValuePairs.add(new BasicNameValuePair("ParameterDataJsonString",
				JsonUtils.obj2Json(paraVo, true)));

		return new HttpRequestMsg(base_url + REQUEST_URL, nameValuePairs);
	}

	/**
	 * 把参数变成Json字符串
	 * 
	 * @param paramters
	 */
	private String parameters2Str(ArrayList<NameValuePair> paramters) {
		// A null or empty list yields the empty string, not "{}".
		String jsonStr = "";
		if (paramters != null && paramters.size() > 0) {
			jsonStr += "{";
			// Pairs are joined in list order, with a comma before every pair except the first. For
			// example, Ticket=ab and cityCode=null give {"Ticket":"ab","cityCode":null}. The null
			// value becomes the bare word null, because the conditional's null is appended as
			// text.
			for (int i = 0, len = paramters.size(); i < len; i++) {
				NameValuePair par = paramters.get(i);
				if (i != 0)
					jsonStr += ",";

				// escape backslashes and quotes so values cannot break the JSON
				jsonStr += "\"" + par.getName() + "\":"
						+ (par.getValue() != null ? "\""
								+ par.getValue().replace("\\", "\\\\")
										.replace("\"", "\\\"") + "\""
								: null);
			}
			// Names are written between quotes unchanged; only values get escaped. Backslashes are
			// doubled before quotes are escaped, so the backslash added for a quote is not doubled
			// again. For example, a\b"c is written as "a\\b\"c".
			jsonStr += "}";
		}
		return jsonStr;
	}

}
