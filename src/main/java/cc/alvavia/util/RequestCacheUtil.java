/*
 * Wraps CustomHttpClient.PostFromWebByHttpClient with an optional file cache keyed on url and
 * json. Once a cache file is written, it is returned for every later cached call, with no expiry.
 */
package cc.alvavia.util;

import android.content.Context;

import cc.alvavia.updateInterface.http.CustomHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * JSON 请求的缓存：按 url 与 json 参数在应用的缓存目录保存响应体
 */
public class RequestCacheUtil {

	/**
	 * 返回响应的 JSON 原文。useCache 时先取同一 url 与 json 的已存响应，没有时请求网络并存下。
	 */
	public static String getRequestContent(Context context, String url, String json, boolean useCache) {
		File file = new File(context.getCacheDir(), "request_"
				+ Integer.toHexString((url + "\n" + json).hashCode()) + ".json");
		if (useCache && file.exists()) {
			try {
				return IOUtils.getStringFromInputStream(new FileInputStream(file), "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String content = CustomHttpClient.PostFromWebByHttpClient(context, url, json);
		// A null response is never stored, so the next call goes to the network again.
		if (useCache && content != null) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(content.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return content;
	}
}
