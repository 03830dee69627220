/*
 * Dispatches an HttpRequestMsg to HttpGetMethod or HttpPostMethod according to its method value.
 * Every exception becomes a null stream, so callers only ever see a failure as null.
 */
package cc.alvavia.util;

import cc.alvavia.updateInterface.http.HttpGetMethod;
import cc.alvavia.updateInterface.http.HttpPostMethod;
import cc.alvavia.updateInterface.http.HttpRequestMsg;

import java.io.IOException;
import java.io.InputStream;

/**
 * 请求工具类
 */
public class RequestUtils {

	public static String stream2String(InputStream inputStream) throws IOException {
		return HttpGetMethod.stream2String(inputStream);
	}

	/**
	 * 按请求方式（get/post）发送请求，失败时返回 null
	 */
	public static InputStream getStreamByRequest(HttpRequestMsg msg) {
		try {
			// A null method makes the enum switch throw NullPointerException, which the catch also
			// turns into null.
			switch (msg.getMethod()) {
			case get:
				return new HttpGetMethod(msg).doGet();
			case post:
				return new HttpPostMethod(msg).doPost();
			default:
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
