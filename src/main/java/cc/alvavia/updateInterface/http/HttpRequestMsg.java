/*
 * Holds a request's URL, its parameter list and a request method that defaults to get;
 * HttpGetMethod reads the URL and parameters to build its query string.
 */
package cc.alvavia.updateInterface.http;

import cc.alvavia.common.CommonEnum;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/***
 * 请求消息
 */
public class HttpRequestMsg {
	private String m_url;
	private ArrayList<NameValuePair> m_paramters;

	/**
	 * Stays get unless the three-argument constructor or setMethod supplies another value.
	 */
	private CommonEnum.RequestMethod method = CommonEnum.RequestMethod.get;

	public HttpRequestMsg(String mUrl, ArrayList<NameValuePair> mParamters) {
		m_url = mUrl;
		m_paramters = mParamters;
	}

	public HttpRequestMsg(String mUrl, ArrayList<NameValuePair> mParamters, CommonEnum.RequestMethod requestMethod) {
		m_url = mUrl;
		m_paramters = mParamters;
		method = requestMethod;
	}

	public CommonEnum.RequestMethod getMethod() {
		return method;
	}

	public void setMethod(CommonEnum.RequestMethod method) {
		this.method = method;
	}

	public String getUrl() {
		return m_url;
	}

	public void setUrl(String mUrl) {
		m_url = mUrl;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this message.
	 */
	public ArrayList<NameValuePair> getParamters() {
		return m_paramters;
	}

	public void setParamters(ArrayList<NameValuePair> mParamters) {
		m_paramters = mParamters;
	}

}
