/*
 * Helpers for loading images from resources or the network. The by-name lookup and the drawable
 * wrapper reach resources through the static CommonCookies.mContext, so that context must be set
 * before they are used; the other two helpers take a context or URL directly.
 */
package cc.alvavia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cc.alvavia.common.CommonCookies;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类
 */
public class ImageUtils {

	/**
	 * 按名称取 drawable 的资源 id，没有时返回 0
	 */
	public static int getImage(String name) {
		if (StringUtils.isEmpty(name) || CommonCookies.mContext == null) {
			return 0;
		}
		// getIdentifier returns 0 for an unknown name, the same result as the empty-name case
		// above.
		return CommonCookies.mContext.getResources().getIdentifier(name,
				"drawable", CommonCookies.mContext.getPackageName());
	}

	/**
	 * 以省内存的方式读取本地资源的图片
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, which halves the bitmap's
		// memory.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(CommonCookies.mContext.getResources(), bitmap);
	}

	/**
	 * 打开网址的输入流，失败时返回 null
	 */
	public static InputStream getInputStreamFromURL(String urlStr) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(20000);
			// Only HTTP 200 yields a stream; any other code falls through to null.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
