/*
 * Converts between text, Calendar and Timestamp using SimpleDateFormat in the default time zone,
 * and between Timestamp and the /Date(...)/ wire form. Null or blank input gives null when parsing
 * and an empty string when formatting, never an exception. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package cc.alvavia.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间工具类。.NET 的 JSON 日期形如 /Date(1418000000000+0800)/：毫秒数，后跟时区。
 */
public class TimeUtils {
	/** 默认时间格式，timestamp2String(ts) 与 string2Timestamp(s) 共用 */
	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Group 1 is the signed millisecond count; group 2, the optional ±hhmm suffix, is matched but
	 * never read.
	 */
	private static final Pattern UTC_PATTERN = Pattern
			.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

	public static Timestamp getCurrentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static String calendar2String(String format, Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		return new SimpleDateFormat(format).format(calendar.getTime());
	}

	/**
	 * 文本不符合格式时返回 null
	 */
	public static Timestamp string2Timestamp(String format, String str) {
		if (StringUtils.isEmpty(str) || StringUtils.isEmpty(format)) {
			return null;
		}
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
			// rolls over instead of failing.
			return new Timestamp(new SimpleDateFormat(format).parse(str.trim()).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Timestamp string2Timestamp(String str) {
		return string2Timestamp(DEFAULT_FORMAT, str);
	}

	public static String timestamp2String(Timestamp time) {
		return timestamp2String(DEFAULT_FORMAT, time);
	}

	/**
	 * null 时间返回空字符串
	 */
	public static String timestamp2String(String format, Timestamp time) {
		if (time == null || StringUtils.isEmpty(format)) {
			return "";
		}
		return new SimpleDateFormat(format).format(time);
	}

	/**
	 * 文本不符合格式时返回 null
	 */
	public static Calendar string2Calendar(String format, String str) {
		Timestamp time = string2Timestamp(format, str);
		if (time == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time.getTime());
		return calendar;
	}

	/**
	 * /Date(毫秒+时区)/ 转为 Timestamp，不符合时返回 null
	 */
	public static Timestamp stringUTC2Timestamp(String str) {
		if (str == null) {
			return null;
		}
		Matcher m = UTC_PATTERN.matcher(str.trim());
		if (!m.matches()) {
			return null;
		}
		// Only the milliseconds are used, so /Date(1418000000000+0800)/ and the same number with
		// -0500 give the same Timestamp.
		return new Timestamp(Long.parseLong(m.group(1)));
	}

	/**
	 * /Date(毫秒+时区)/ 按格式显示，不符合时返回空字符串
	 */
	public static String stringUTC2String(String format, String str) {
		return timestamp2String(format, stringUTC2Timestamp(str));
	}

	/**
	 * Timestamp 转为 /Date(毫秒+时区)/，时区取本机默认时区
	 */
	public static String timestampToStringUTC(Timestamp time) {
		if (time == null) {
			return null;
		}
		// This is the offset in minutes at that instant, with daylight saving included. UTC+8
		// gives 480, written as +0800, and UTC-3:30 gives -210, written as -0330.
		int offset = TimeZone.getDefault().getOffset(time.getTime()) / 60000;
		return String.format("/Date(%d%s%02d%02d)/", time.getTime(),
				offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
	}
}
