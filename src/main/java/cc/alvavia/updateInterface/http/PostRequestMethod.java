/*
 * Sends the JSON string of a PostRequestMsg as a UTF-8 POST body through a new client built for
 * each call, with 30 s connect and read timeouts. It then maps the reply into a PostResponseVO: a
 * non-200 status becomes "code:reason" info text, and a 200 body is parsed with Gson into a result
 * whose status and info list give success or a ';'-joined error text.
 */
package cc.alvavia.updateInterface.http;

import cc.alvavia.updateInterface.util.ILog;
import cc.alvavia.updateInterface.vo.PostCommonResultVO;
import cc.alvavia.updateInterface.vo.PostResponseVO;
import cc.alvavia.util.StringUtils;

import com.google.gson.Gson;

import java.net.SocketException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/***
 * Post请求方式
 */
public class PostRequestMethod {
	private int timeoutConnection = 30000;// 设置请求超时30秒钟
	private int timeoutSocket = 30000; // 设置等待数据超时时间30秒钟

	private PostRequestMsg requstMsg;

	public PostRequestMethod(PostRequestMsg reqMsg) {
		requstMsg = reqMsg;
	}

	/**
	 * Socket and connect-timeout failures are rethrown to the caller; any other failure is
	 * returned as info text on the result.
	 */
	public PostResponseVO doRequest() throws SocketException, ConnectTimeoutException {

		PostResponseVO t_PostResponseVO = new PostResponseVO();

		try {
			String result = null;
			ILog.D("url:::" + requstMsg.getM_url());
			HttpPost httpPost = new HttpPost(requstMsg.getM_url());
			HttpParams httpParameters = new BasicHttpParams(); // 请求参数
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			httpPost.addHeader("Content-Type", "application/json; charset=utf-8");
			ILog.D("paramters:::" + requstMsg.getM_paramter());

			HttpEntity bodyEntity = new StringEntity(requstMsg.getM_paramter(), "utf-8");

			httpPost.setEntity(bodyEntity);
			HttpResponse httpResponse = new DefaultHttpClient(httpParameters).execute(httpPost);
			StatusLine statusLine = httpResponse.getStatusLine();

			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				// Without a charset argument, EntityUtils decodes using the entity's declared
				// charset, or ISO-8859-1 when none is declared.
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				// For example, a 404 gives "404:Not Found", and result stays null, so no parsing
				// follows.
				t_PostResponseVO.setExceptionInfo(statusLine.getStatusCode() + ":" + statusLine.getReasonPhrase());
			}

			if (result != null) {
				ILog.D("results:::" + result);
			} else {
				ILog.D("results:::" + statusLine.getStatusCode() + ":" + statusLine.getReasonPhrase());
			}
			
			if (result != null) {
				Gson gson = new Gson();
				PostCommonResultVO t_PostNewResultVO = gson.fromJson(result, PostCommonResultVO.class);

				if (t_PostNewResultVO != null) {
					t_PostResponseVO.setStatus(t_PostNewResultVO.getStatus());
					t_PostResponseVO.setResponseData(result);

					// Status 1 is success; otherwise the info list is joined with ';', for example
					// ["a", "b"] gives "a;b", and leading empty entries add no separator.
					if (t_PostNewResultVO.getStatus() == 1) {
						t_PostResponseVO.setSucceed(true);
					} else {
						t_PostResponseVO.setSucceed(false);
						StringBuffer result2u = new StringBuffer();
						
						if (t_PostNewResultVO.getInfoList() != null) {
							for (String str : t_PostNewResultVO.getInfoList()) {
								if (StringUtils.isNotEmpty(result2u.toString()))
									result2u.append(";");
								result2u.append(str);
							}
						}
							
						t_PostResponseVO.setExceptionInfo(result2u.toString());
					}
				}
				
			}

		} catch (SocketException e) {
			// Both rethrows create new exceptions without the original message. These catches must
			// come before the catch of Exception, which would otherwise absorb them.
			throw new SocketException();
		} catch (ConnectTimeoutException e) {
			throw new ConnectTimeoutException();
		} catch (Exception e) {
			// Any other failure, including a Gson parse error on a malformed body, leaves status
			// and success at their defaults and sets only the message.
			e.printStackTrace();
			// 设置异常信息
			t_PostResponseVO.setExceptionInfo(e.getMessage());
		}

		return t_PostResponseVO;
	}
}
