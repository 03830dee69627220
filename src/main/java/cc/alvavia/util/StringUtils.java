/*
 * String checks that treat whitespace-only text as empty. isNumber trims first, so " 12 " passes,
 * while "+5", "1.5" and "" fail.
 */
package cc.alvavia.util;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * null, "" and blank text (only white space) count as empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 是否为整数，可带负号，例如 "12"、"-3"
	 */
	public static boolean isNumber(String str) {
		return isNotEmpty(str) && str.trim().matches("-?\\d+");
	}
}
