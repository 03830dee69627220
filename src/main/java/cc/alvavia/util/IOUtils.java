package cc.alvavia.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class IOUtils {

	/**
	 * 功能： 将InputStream中的数据转换为byte[]数组
	 * 
	 * @param input 输入流
	 * @return
	 */
	public static byte[] getByteArrayFromInputStream(InputStream input) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// The loop ends on the first read that returns 0 or less, normally -1 at end of
			// stream.
			while ((len = input.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
			baos.flush();
			data = baos.toByteArray();
			// On success this method closes input, so callers cannot read from it afterwards.
			input.close();
			baos.close();
		} catch (Exception e) {
			// Any exception makes the method return null, and input is closed here too.
			e.printStackTrace();
			try {
				input.close();
			} catch (Exception closeError) {
			}
		}
		return data;
	}

	/**
	 * 功能： 将InputStream中的数据按指定编码格式转换为String
	 * 
	 * @param input
	 *            输入流
	 * @param CHARSET
	 *            编码类型
	 * @return
	 */
	public static String getStringFromInputStream(InputStream input,
			String CHARSET) {
		String data = null;
		try {
			// Returns null when reading fails or the charset is rejected.
			data = EncodingUtils.getString(getByteArrayFromInputStream(input),
					CHARSET);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
}
