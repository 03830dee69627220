/*
 * Sends one POST for an HttpRequestMsg, using a fresh DefaultHttpClient on each call, form-encodes
 * its parameters when there are any, and hands back the raw response body stream. A non-200
 * status, an I/O failure or a rejected argument is logged through ILog and becomes a null return,
 * so callers must check for null rather than catch.
 */
package cc.alvavia.updateInterface.http;

import cc.alvavia.updateInterface.exception.HttpResponseError;
import cc.alvavia.updateInterface.util.ILog;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/***
 * Post请求方式：参数以 UTF-8 表单提交
 */
public class HttpPostMethod {
	private static final int TIMEOUTCONNECTION = 30000;// 设置请求超时30秒钟
	private static final int TIMEOUTSOCKET = 20000; // 设置等待数据超时时间20秒钟

	private HttpRequestMsg requstMsg;

	public HttpPostMethod(HttpRequestMsg reqMsg) {
		requstMsg = reqMsg;
	}

	/**
	 * 状态码为200时返回响应体，否则返回 null
	 */
	public InputStream doPost() throws SocketException, HttpResponseError {
		// The 30 s connect timeout and 20 s read timeout go into the params before the client is
		// built, because DefaultHttpClient takes its params at construction.
		HttpParams httpParameters = new BasicHttpParams(); // 请求参数
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUTCONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUTSOCKET);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
			HttpPost httpPost = new HttpPost(requstMsg.getUrl());
			// With no parameters the POST goes out without a body.
			if (requstMsg.getParamters() != null) {
				httpPost.setEntity(new UrlEncodedFormEntity(requstMsg.getParamters(), "UTF-8"));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);
			StatusLine statusLine = httpResponse.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				return httpResponse.getEntity().getContent();
			}
			ILog.D(statusLine.getReasonPhrase() + statusLine.getStatusCode());
		} catch (IOException e) {
			ILog.D("IOException = " + e.getMessage());
		} catch (IllegalArgumentException e) {
			// HttpPost(String) throws IllegalArgumentException when the URL cannot be parsed as a
			// URI.
			ILog.D("IllegalArgumentException = " + e.getMessage());
		}
		return null;
	}
}
