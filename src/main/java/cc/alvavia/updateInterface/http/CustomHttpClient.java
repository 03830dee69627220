/*
 * Static HTTP helpers that all share one lazily built HttpClient obtained through getHttpClient.
 * Its timeouts are fixed by the network type seen on the first call. The two PostResponseVO
 * helpers send a form or a raw byte body, parse any reply body as a JSON result with a status and
 * an info list, and map it to success or a ';'-joined error text. The String helpers send a form,
 * a JSON string or a GET query and return the raw body only on HTTP 200; any other status, and any
 * I/O failure, reaches the caller as a RuntimeException.
 */
package cc.alvavia.updateInterface.http;

import android.content.Context;

import cc.alvavia.updateInterface.util.ILog;
import cc.alvavia.updateInterface.vo.PostCommonResultVO;
import cc.alvavia.updateInterface.vo.PostResponseVO;
import cc.alvavia.util.JsonUtils;
import cc.alvavia.util.StringUtils;
import cc.alvavia.ws.base.resultVO.NewCommonResultVo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * @类: CustomHttpClient
 * @介绍: 封装 HttpClient
 * 
 */
public class CustomHttpClient {
	/**
	 * Charset used both to encode outgoing form and string bodies and to decode every response
	 * body.
	 */
	private final static String CHARSET_UTF8 = "UTF-8";
	/**
	 * Null until the first getHttpClient call, then reused by every helper in this class for the
	 * life of the process.
	 */
	private static HttpClient customerHttpClient;

	/**
	 * The private constructor blocks instances, so all use goes through the static methods.
	 */
	private CustomHttpClient() {
	}

	/**
	 * PostResponseByHttpClient请求的链接
	 * 
	 * @param context
	 * @param url
	 * @param nameValuePairs
	 * @return
	 */
	public static PostResponseVO PostResponseByHttpClient(Context context, String url, ArrayList<NameValuePair> nameValuePairs) {

		// The returned object; it becomes null only when encoding or protocol handling fails.
		PostResponseVO t_PostResponseVO = new PostResponseVO();

		try {
			ILog.D("PostResponseByHttpClient url = " + url);
			ILog.D("PostResponseByHttpClient params = " + nameValuePairs); // nameValuePairs
																			// 中的信息都打印
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, CHARSET_UTF8);
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(post);
			int code = response.getStatusLine().getStatusCode();
			HttpEntity resEntity = response.getEntity();
			// The body is decoded as UTF-8 whatever the status code, so an error page with a JSON
			// body is still parsed below; a missing entity gives null.
			String result = (resEntity == null ? null : EntityUtils.toString(resEntity, CHARSET_UTF8));
			ILog.D("result=====" + result);

			// A null body leaves the result with its default fields, so the caller gets an object
			// that is neither filled nor marked succeeded.
			if (result != null) {
				// If parsing yields null, the result object is returned untouched.
				NewCommonResultVo t_PostNewResultVO = JsonUtils.json2Obj(result, NewCommonResultVo.class, true);

				if (t_PostNewResultVO != null) {
					t_PostResponseVO.setStatus(t_PostNewResultVO.getStatus());
					t_PostResponseVO.setResponseData(result);

					// Status 1 is success; any other value builds the error text from the info
					// list, for example ["timeout", "retry"] gives "timeout;retry".
					if (t_PostNewResultVO.getStatus() == 1) {
						t_PostResponseVO.setSucceed(true);
					} else {
						t_PostResponseVO.setSucceed(false);
						StringBuffer result2u = new StringBuffer();

						if (t_PostNewResultVO.getInfoList() != null) {
							for (String str : t_PostNewResultVO.getInfoList()) {
								// A ';' is added only once the buffer is non-empty, so leading
								// empty entries add no separator: ["", "x"] gives "x".
								if (StringUtils.isNotEmpty(result2u.toString())) {
									result2u.append(";");
								}

								result2u.append(str);
							}
						}

						t_PostResponseVO.setExceptionInfo(result2u.toString());
					}
				}

			}

		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException and ClientProtocolException are subclasses of
			// IOException, so they must be caught before it; both make the method return null.
			ILog.D(e.getMessage());
			t_PostResponseVO = null;
		} catch (ClientProtocolException e) {
			ILog.D(e.getMessage());
			t_PostResponseVO = null;
		} catch (IOException e) {
			// 设置异常信息
			t_PostResponseVO.setExceptionInfo(e.getMessage());
		}

		// On any other IOException the object is returned with the exception message as its info
		// text and the other fields at their defaults.
		return t_PostResponseVO;
	}

	/**
	 * 以二进制流方式 POST 数据
	 * 
	 * @param context
	 * @param url
	 * @param byteDatas
	 * @return
	 */
	public static PostResponseVO PostFromWebByHttpClient(Context context, String url, byte[] byteDatas) {

		// Same reply mapping as PostResponseByHttpClient, but the request body is the raw byte
		// array.
		PostResponseVO t_PostResponseVO = new PostResponseVO();

		try {
			ILog.D("PostFromWebByHttpClient url = " + url);
			HttpPost httpPost = new HttpPost(url);
			InputStream instream = new ByteArrayInputStream(byteDatas);
			// A length of -1 marks the content length as unknown, so the chunked transfer encoding
			// set below lets the body go out without a Content-Length header.
			InputStreamEntity reqEntity = new InputStreamEntity(instream, -1);
			reqEntity.setContentType("binary/octet-stream");
			reqEntity.setChunked(true); // Send in multiple parts if needed
			httpPost.setEntity(reqEntity);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(httpPost);
			ILog.D(response.toString());
			int code = -1;

			if (response != null) {
				code = response.getStatusLine().getStatusCode();
			}

			HttpEntity resEntity = response.getEntity();
			String result = (resEntity == null ? null : EntityUtils.toString(resEntity, CHARSET_UTF8));
			ILog.D("result=====" + result);

			if (result != null) {
				// The reply is parsed into PostCommonResultVO rather than NewCommonResultVo; the
				// mapping that follows is the same.
				PostCommonResultVO t_PostNewResultVO = JsonUtils.json2Obj(result, PostCommonResultVO.class, true);

				if (t_PostNewResultVO != null) {
					t_PostResponseVO.setStatus(t_PostNewResultVO.getStatus());
					t_PostResponseVO.setResponseData(result);

					if (t_PostNewResultVO.getStatus() == 1) {
						t_PostResponseVO.setSucceed(true);
					} else {
						t_PostResponseVO.setSucceed(false);
						StringBuffer result2u = new StringBuffer();

						if (t_PostNewResultVO.getInfoList() != null) {
							for (String str : t_PostNewResultVO.getInfoList()) {
								if (StringUtils.isNotEmpty(result2u.toString())) {
									result2u.append(";");
								}

								result2u.append(str);
							}
						}

						t_PostResponseVO.setExceptionInfo(result2u.toString());
					}
				}

			}

		} catch (UnsupportedEncodingException e) {
			ILog.D(e.getMessage());
			t_PostResponseVO = null;
		} catch (ClientProtocolException e) {
			ILog.D(e.getMessage());
			t_PostResponseVO = null;
		} catch (IOException e) {
			// 设置异常信息
			t_PostResponseVO.setExceptionInfo(e.getMessage());
		}

		return t_PostResponseVO;
	}

	/**
	 * Form POST that returns the raw body; null params send an empty form.
	 */
	public static String PostFromWebByHttpClient(Context context, String url, NameValuePair... params) {

		String jsonflow = null;
		try {
			List<NameValuePair> parameterList = new ArrayList<NameValuePair>();

			if (params != null) {

				for (int i = 0; i < params.length; i++) {
					parameterList.add(params[i]);
				}
			}

			ILog.D("PostFromWebByHttpClient url = " + url);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameterList, CHARSET_UTF8);
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(post);
			int code = response.getStatusLine().getStatusCode();

			// Only 200 returns the body. Other codes first drain the entity so the pooled
			// connection is released, then throw a RuntimeException that the IOException handlers
			// below do not catch.
			if (code == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				jsonflow = (resEntity == null ? null : EntityUtils.toString(resEntity, CHARSET_UTF8));
				ILog.D("result=====" + jsonflow);
			} else {
				if (response.getEntity() != null) {
					response.getEntity().consumeContent(); // gives the connection back to the pool
				}
				throw new RuntimeException("请求失败");
			}

		} catch (UnsupportedEncodingException e) {
			ILog.D(e.getMessage());
			jsonflow = null;
		} catch (ClientProtocolException e) {
			ILog.D(e.getMessage());
			jsonflow = null;
		} catch (IOException e) {
			// Timeouts and other I/O failures reach the caller as RuntimeException, while encoding
			// and protocol failures return null.
			throw new RuntimeException("请求失败");
		}

		return jsonflow;
	}

	/**
	 * Posts the given string as a UTF-8 JSON body and applies the same status handling as the form
	 * variant above.
	 */
	public static String PostFromWebByHttpClient(Context context, String url, String params) {

		String jsonflow = null;
		try {
			ILog.D("PostFromWebByHttpClient url = " + url);
			HttpPost post = new HttpPost(url);
			post.addHeader("Content-Type", "application/json; charset=utf-8");
			// Encode the parameters and add them to the request
			HttpEntity entity = new StringEntity(params, CHARSET_UTF8);
			post.setEntity(entity);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(post);
			int code = response.getStatusLine().getStatusCode();

			if (code == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				jsonflow = (resEntity == null ? null : EntityUtils.toString(resEntity, CHARSET_UTF8));
				ILog.D("result=====" + jsonflow);
			} else {
				if (response.getEntity() != null) {
					response.getEntity().consumeContent(); // gives the connection back to the pool
				}
				throw new RuntimeException("请求失败");
			}

		} catch (UnsupportedEncodingException e) {
			ILog.D(e.getMessage());
			jsonflow = null;
		} catch (ClientProtocolException e) {
			ILog.D(e.getMessage());
			jsonflow = null;
		} catch (IOException e) {
			throw new RuntimeException("请求失败");
		}

		return jsonflow;
	}

	/**
	 * 获取GET方式请求的数据
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @return
	 */
	public static String getFromWebByHttpClient(Context context, String url, NameValuePair... params) throws Exception {
		// Although declared to throw Exception, this method reports every failure, including a
		// non-200 status, as RuntimeException.
		ILog.D("getFromWebByHttpClient url = " + url);
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url);

			// With null or no params the URL is requested unchanged.
			if (params != null && params.length > 0) {
				// A URL that already has a query is continued with "&".
				sb.append(url.indexOf("?") < 0 ? "?" : "&");

				for (int i = 0; i < params.length; i++) {

					if (i > 0) {
						sb.append("&");
					}

					// URLEncoder turns spaces into '+' and escapes reserved characters, so the
					// name "q" with the value "a b&c" becomes "q=a+b%26c".
					sb.append(String.format("%s=%s", URLEncoder.encode(params[i].getName(), CHARSET_UTF8),
							URLEncoder.encode(params[i].getValue(), CHARSET_UTF8)));
				}
			}

			HttpGet httpRequest = new HttpGet(sb.toString());
			// 取得HTTP response

			HttpClient httpclient = getHttpClient(context);
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity resEntity = httpResponse.getEntity();
				String result = (resEntity == null ? null : EntityUtils.toString(resEntity, CHARSET_UTF8));
				ILog.D("result===== " + result);

				return result;
			} else {
				if (httpResponse.getEntity() != null) {
					httpResponse.getEntity().consumeContent(); // gives the connection back to the pool
				}
				throw new RuntimeException("请求失败");
			}
		} catch (ParseException e) {
			// EntityUtils.toString can throw ParseException, an unchecked exception, while reading
			// the body.
			throw new RuntimeException("请求失败");
		} catch (IOException e) {
			ILog.D("IOException ");
			e.printStackTrace();
			throw new RuntimeException("请求失败");
		}

	}

	/**
	 * 获取共用的 HttpClient 对象，首次调用时创建
	 * 
	 * @param context
	 * @return
	 */
	private synchronized static HttpClient getHttpClient(Context context) {

		// The method is synchronized so that concurrent first calls cannot build two clients.
		if (null == customerHttpClient) {
			HttpParams params = new BasicHttpParams();
			// 设置一些基本参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1); // 协议版本
			HttpProtocolParams.setContentCharset(params, CHARSET_UTF8); // 设置字符集
			// Sends an Expect: 100-continue header on requests with a body and waits for the
			// server's go-ahead before sending the body.
			HttpProtocolParams.setUseExpectContinue(params, true); // 启用 Expect: 100-continue

			HttpProtocolParams.setUserAgent(params, "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1"); // 设置userAgent

			// Maximum wait of 1000 ms for a free connection from the pool.
			ConnManagerParams.setTimeout(params, 1000); // 从连接池获取连接的超时
			int ConnectionTimeOut = 3000;

			// This is decided only when the client is created; a later switch between Wi-Fi and
			// mobile data keeps the first timeout.
			if (!HttpUtils.isWifiDataEnable(context)) { // 如果不是WiFi网络，则加大超时时间
				ConnectionTimeOut = 10000;
			}

			HttpConnectionParams.setConnectionTimeout(params, ConnectionTimeOut); // 链接超时
			// A 4000 ms read timeout applies on every network.
			HttpConnectionParams.setSoTimeout(params, 4000); // 读取数据超时

			// 设置我们的HttpClient支持HTTP和HTTPS两种模式
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			// 使用线程安全的链接管理器来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);

			// The thread-safe connection manager is what allows concurrent requests from several
			// threads to share this one client.
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}

		return customerHttpClient;
	}
}
