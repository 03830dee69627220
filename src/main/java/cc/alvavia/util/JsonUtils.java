package cc.alvavia.util;

import cc.alvavia.json.serializer.ByteArraySerializer;
import cc.alvavia.json.serializer.TimestampSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Timestamp;

/**
 * json工具类
 * 
 */
public class JsonUtils {
	/**
	 * 将对象转换为json格式,其中使用的是 GsonHome.gson
	 * 
	 * @param ts
	 * @return
	 */
	public static String obj2Json(Object ts) {
		return GsonHome.gson.toJson(ts);
	}

	/**
	 * 提供 Gson对象转换为json格式
	 * 
	 * @param ts
	 * @param isDotNet
	 *            是否为.NET
	 * @return
	 */
	public static String obj2Json(Object ts, boolean isDotNet) {
		// Any serialisation exception is printed, and null is returned.
		String jsonStr = null;
		try {
			if (isDotNet) {
				// The .NET variant uses the byte[] and Timestamp adapters registered in GsonHome.
				jsonStr = GsonHome.dotNetGson.toJson(ts);
			} else {
				jsonStr = GsonHome.gson.toJson(ts);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	/**
	 * 将json格式转换为对象,其中使用的是 GsonHome.gson
	 * 
	 * @param str
	 * @return
	 */
	public static <T> T json2Obj(String str) {
		return GsonHome.gson.fromJson(str, new TypeToken<T>() {
		}.getType());
	}

	/**
	 * 提供Type JSON 转换为T
	 * 
	 * @param str
	 * @param type
	 * @param isDotNet
	 *            是否为.NET
	 * @return
	 */
	public static <T> T json2Obj(String str, Type type, boolean isDotNet) {
		// Parse failures are printed and return null. Gson also returns null for null or empty
		// input.
		T obj = null;
		try {
			if (isDotNet) {
				obj = GsonHome.dotNetGson.fromJson(str, type);
			} else {
				obj = GsonHome.gson.fromJson(str, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 提供Class<T> 将JSON转换为对象
	 * 
	 * @param str
	 * @param className
	 * @param isDotNet
	 *            是否为.NET
	 * @return
	 */
	public static <T> T json2Obj(String str, Class<T> className, boolean isDotNet) {
		T obj = null;
		try {
			if (isDotNet) {
				obj = GsonHome.dotNetGson.fromJson(str, className);
			} else {
				obj = GsonHome.gson.fromJson(str, className);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * byte转换为int
	 * 
	 * @param b
	 * @return
	 */
	public static int[] byte2int(byte[] b) {

		// null input gives null. Each signed byte becomes its unsigned value in 0..255: -1 becomes
		// 255 and -128 becomes 128.
		if (null != b) {
			int[] temp = new int[b.length];
			for (int i = 0; i < b.length; i++) {
				if (b[i] < 0) {
					temp[i] = b[i] + 256;
				} else {
					temp[i] = b[i];
				}
			}
			return temp;
		}
		return null;
	}

	/**
	 * Holder class: both Gson instances are created when GsonHome is first used. Gson instances
	 * are thread-safe, so they are shared across calls.
	 */
	static class GsonHome {
		private GsonHome() {
		}

		public final static Gson gson = new Gson();
		public final static Gson dotNetGson = new GsonBuilder()
				 .registerTypeAdapter(byte[].class, new ByteArraySerializer())
				  .registerTypeAdapter(Timestamp.class, new TimestampSerializer())
				 .create();
	}

	/**
	 * 使用新建的Gson将对象转换为json格式, .NET时注册byte[]序列化
	 * 
	 * @param ts
	 * @param isDotNet
	 * @return
	 */
	public static String obj2SynJson(Object ts, boolean isDotNet) {
		String jsonStr = null;
		
		// A fresh builder is created per call. The .NET branch registers only the byte[] adapter,
		// not the Timestamp one, so Timestamp fields serialise differently from obj2Json(ts,
		// true).
		GsonBuilder gsonBuilder = new GsonBuilder();
		if (isDotNet) {
			
			gsonBuilder.registerTypeAdapter(byte[].class, new ByteArraySerializer());
		}
		jsonStr = gsonBuilder.create().toJson(ts);
		return jsonStr;
	}

}
