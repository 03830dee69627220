/*
 * Performs one GET built from an HttpRequestMsg and returns the response body stream. Each doGet
 * call creates its own client with a 30 s connect timeout and a 20 s read timeout. It then appends
 * the message's parameters as a URL-encoded query and requests the result only for http or https
 * URLs. It returns null on a non-200 status, a non-HTTP URL or a caught failure. stream2String
 * reads such a stream into one string and closes it.
 */
package cc.alvavia.updateInterface.http;

import cc.alvavia.updateInterface.exception.HttpResponseError;
import cc.alvavia.updateInterface.util.ILog;
import cc.alvavia.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/***
 * Get请求方式
 */
public class HttpGetMethod {

	/**
	 * This field and httpParameters are rebuilt on every doGet call, so an instance holds only the
	 * state of its last request.
	 */
	private HttpClient httpClient;
	private HttpParams httpParameters;
	private static final int TIMEOUTCONNECTION = 30000;// 设置请求超时30秒钟
	private static final int TIMEOUTSOCKET = 20000; // 设置等待数据超时时间20秒钟

	private HttpRequestMsg requstMsg;
	private HttpResponse httpResponse;
	private HttpGet httpGet;

	public HttpGetMethod(HttpRequestMsg reqMsg) {
		requstMsg = reqMsg;
	}

	/**
	 * On 200 the open entity stream is returned, and the caller must read and close it, for
	 * example through stream2String.
	 */
	public InputStream doGet() throws SocketException, HttpResponseError {
		InputStream is = null;

		httpParameters = new BasicHttpParams(); // 请求参数
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUTCONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUTSOCKET);
		httpClient = new DefaultHttpClient(httpParameters);

		Iterator<NameValuePair> iter = requstMsg.getParamters().iterator();
		String para = "";
		String prePara = "";
		int index = 0;
		// A trimmed, lowercased copy used only for the '?' and scheme checks; the request itself
		// uses the original URL.
		String preUrl = requstMsg.getUrl().trim().toLowerCase();
		while (iter.hasNext()) {
			NameValuePair pair = iter.next();
			String key = pair.getName();
			String val = pair.getValue();

			if (index == 0 && preUrl != null && preUrl.indexOf("?") < 0) {
				prePara += "?" + key + "=" + val;
			} else {
				prePara += "&" + key + "=" + val;
			}
			try {

				// Empty or null values and keys are left as they are rather than encoded.
				if (StringUtils.isNotEmpty(val)) {
					val = URLEncoder.encode(val, "utf-8");
				}

				if (StringUtils.isNotEmpty(key)) {
					key = URLEncoder.encode(key, "utf-8");
				}

			} catch (Exception e) {
				// If encoding fails, the unencoded key or value is kept and the loop goes on.
				e.printStackTrace();
			}

			if (index == 0 && preUrl != null && preUrl.indexOf("?") < 0) {
				para += "?" + key + "=" + val;
			} else {
				para += "&" + key + "=" + val;
			}

			index++;
		}

		// 查看原始URL请求与编码后的URL请求
		ILog.D("preUrl = " + preUrl);

		// The scheme check ignores case because preUrl is lowercased; any other URL skips the
		// request and returns null.
		if (preUrl != null && (preUrl.startsWith("http://") || preUrl.startsWith("https://"))) {
			String originalurl = requstMsg.getUrl() + prePara;
			ILog.D("originalurl = " + originalurl);
			String url = requstMsg.getUrl() + para;
			ILog.D("encodeurl = " + url);

			try {
				// 创建httpget.
				httpGet = new HttpGet(url);
				// 执行get请求.
				httpResponse = httpClient.execute(httpGet);
				// 获取响应消息
				StatusLine statusLine = httpResponse.getStatusLine();

				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entityResult = httpResponse.getEntity();
					is = entityResult.getContent();
				} else {
					// Reason phrase and code are joined with no separator, for example "Not
					// Found404", and only logged.
					String errorRes = statusLine.getReasonPhrase() + statusLine.getStatusCode();
					ILog.D(errorRes);
					is = null;
				}
			} catch (UnsupportedEncodingException e) {
				if (e.getMessage() != null) {
					ILog.D("UnsupportedEncodingException = " + e.getMessage());
				}
			} catch (ClientProtocolException e) {
				if (e.getMessage() != null) {
					ILog.D("ClientProtocolException = " + e.getMessage());
				}
			} catch (IOException e) {
				if (e.getMessage() != null) {
					ILog.D("IOException = " + e.getMessage());
				}
			}catch (IllegalArgumentException e) {
				if (e.getMessage() != null) {
					ILog.D("IllegalArgumentException = " + e.getMessage());
				}
			}

		}
		// Null means no usable body, so callers must check for it before reading.
		return is;
	}

	/**
	 * Lines are joined with no separator, so "a\nb" becomes "ab". Decoding uses the platform
	 * default charset. The stream is closed after reading to the end, or when a read fails. Null
	 * input returns null.
	 */
	public static String stream2String(InputStream inputStream) throws IOException {

		StringBuffer sTotalStrbuf = new StringBuffer();

		if (inputStream != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			try {
				while (true) {
					String line = reader.readLine();

					if (line == null) {
						break;
					}

					sTotalStrbuf.append(line + "");
				}
			} finally {
				inputStream.close();
			}

			ILog.D(sTotalStrbuf.toString());

			return sTotalStrbuf.toString();
		} else {
			return null;
		}
	}
}
