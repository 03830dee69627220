package cc.alvavia.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * number相关工具包
 *
 */
public class NumberUtils {

public static boolean isNumber(CharSequence str) {

		// Blank input is rejected here, but the matcher receives the untrimmed text, so " 12" is
		// not a number.
		if (str == null || str.toString().trim().length() == 0) {
			return false;
		}
		Matcher m = p.matcher(str);
		return m.find();
	}
	public static boolean isInteger(CharSequence str){
		boolean res=false;
		// Integer.valueOf rejects commas, decimals, surrounding spaces and values outside int
		// range, so "2147483648" gives false.
		if (str == null || str.toString().trim().length() == 0) {
			return false;
		}
		try{
			Integer.valueOf(str.toString());
			res=true;
		}catch (Exception e){
			res=false;
		}
		return res;
	}
  public static BigDecimal toBigDecimal(String value)
  {
    BigDecimal b = null;
    // null and non-numeric text, including a match with no digits such as "-", give 0. Commas are
    // stripped before parsing, so "1,234.5" gives 1234.5.
    if (value == null)
      b = new BigDecimal(0);
    else if (isNumber(value) && value.matches(".*\\d.*")) {
      if (value.indexOf(",") != -1) {
        value = value.replaceAll(",", "");
      }
      b = new BigDecimal(value);
    } else {
      b = new BigDecimal(0);
    }
    return b;
  }

/**
	 * 功能：将Number转换成字符串.
	 * @param  formatStr 格式定义,如: "00,000.00"
	 * @param   obj Number
	 * @return 字符串
	 * @throws NumberFormatException 转换异常
	 */
	public static String number2String(String formatStr, Number obj)
	        throws NumberFormatException {
		DecimalFormat formatter = new DecimalFormat(formatStr);
		return formatter.format(obj); // 格式化number
	}
	
	/**
	 * 功能：将Dobule转换成字符串.
	 * @param  formatStr 格式定义,如: "00,000.00"
	 * @param obj Dobule
	 * @return 字符串
	 * @throws NumberFormatException 转换异常
	 */
	public static String number2String(String formatStr, double obj)
	        throws NumberFormatException {
		DecimalFormat formatter = new DecimalFormat(formatStr);
		return formatter.format(obj); // 格式化dobule
	}

	/**
	 * 功能：将Long转换成字符串.
	 * @param  formatStr 格式定义,如: "00,000.00"
	 * @param  obj Long
	 * @return 字符串
	 * @throws  NumberFormatException 转换异常
	 */
	public static String number2String(String formatStr, long obj)
	        throws NumberFormatException {
		DecimalFormat formatter = new DecimalFormat(formatStr);
		return formatter.format(obj); // 格式化
	}
	
	/**
	 * 功能：将字符串数组转换成Intger类型数组.
	 * @param   strArray   字符串数组
	 * @return 转换成功后的数据
	 * @throws NumberFormatException 转换异常
	 */
	public static Integer[] string2Integer(String[] strArray)
	        throws NumberFormatException {
		Integer[] outIntArray = new Integer[strArray.length];
		for (int i = 0; i < strArray.length; i++) {
			// Empty and non-numeric entries stay null. isNumber accepts "1.5" and "1,000", which
			// new Integer rejects with NumberFormatException.
			if (StringUtils.isNotEmpty(strArray[i])){
				 if(isNumber(strArray[i])){
				 outIntArray[i] = new Integer(strArray[i]);
				}
			}
				
		}
		return outIntArray;
	}

	/**
	 * 功能：将字符串数组转换成Double类型数组.
	 * @param  strArray 字符串数组
	 * @return  转换成功后的数据
	 * @throws NumberFormatException 转换异常
	 */
	public static Double[] string2Double(String[] strArray)
	        throws NumberFormatException {
		Double[] outDoubleArray = new Double[strArray.length];
		for (int i = 0; i < strArray.length; i++) {
			// Every entry must parse: a null entry throws NullPointerException and an empty one
			// throws NumberFormatException.
			outDoubleArray[i] = new Double(strArray[i]);
		}
		return outDoubleArray;
	}

	/**
	 * 功能：将钱格式化.
	 * @param    money 钱
	 * @return 字符串
	 *         <p>
	 *         例:10：10<BR>
	 *         100000:100,000
	 */

	public static String currencyFormat(Double money) {
		// Groups digits by three and keeps at most two decimals, rounding half-even by default, so
		// 1234567.891 gives "1,234,567.89". Because only '#' precedes the point, 0.5 formats as
		// ".5". null gives "0".
		DecimalFormat decimalFormat = new DecimalFormat(
		        "###,###,###,###,###.##");
		String resMoney = "0";
		if (money != null) {
			resMoney = decimalFormat.format(money);
		}

		return resMoney;

	}
	/**
	 * 功能：将百分比数值格式化, 最多保留两位小数.
	 * @param  money 数值
	 * @return 字符串
	 */

	public static String percentFormat(Double money) {
		DecimalFormat decimalFormat = new DecimalFormat(
		        "####.##");
		String resMoney = "0";
		if (money != null) {
			resMoney = decimalFormat.format(money);
		}

		return resMoney;

	}

	/**
	 * 功能：将钱格式化.
	 * 
	 * @param money
	 * @return
	 */
	public static String currencyFormat(BigDecimal money) {
		DecimalFormat decimalFormat = new DecimalFormat(
		        "###,###,###,###,###.##");
		String resMoney = "0";
		if (money != null) {
			resMoney = decimalFormat.format(money);
		}

		return resMoney;

	}

	/**
	 * 按格式化返回钱, 为null时返回空字符串
	 * @param money
	 * @return
	 */
	public static String currencyFormatOther(BigDecimal money) {
		DecimalFormat decimalFormat = new DecimalFormat(
		        "###,###,###,###,###.##");
		// null gives an empty string here instead of "0".
		String resMoney = "";
		if (money != null) {
			resMoney = decimalFormat.format(money);
		}

		return resMoney;

	}

	/**
	 * 格式化数字字段类型，如：###,###.00
	 * 
	 * @param number
	 * @param formart
	 * @return
	 */
	public static String format(double number, String formart) {
		// A pattern without '#' is ignored and String.valueOf is returned, for example "1.0E7" for
		// 10000000.0.
		String resNumber = String.valueOf(number);
		if (StringUtils.isNotEmpty(formart) && formart.indexOf("#") > -1) {
			DecimalFormat decimalFormat = new DecimalFormat(formart);
			resNumber = decimalFormat.format(number);
		}
		return resNumber;
	}
	
	/**
	 * 格式化数字字段类型，如：###,###.00
	 * 
	 * @param number
	 * @param formart
	 * @return
	 */
	public static double formatDouble(double number, String formart) {
		// A grouping pattern such as "###,###.00" yields "1,234.00", so the commas are stripped
		// before Double.valueOf reads it back.
		String resNumber = format(number, formart);
		return Double.valueOf(resNumber.replaceAll(",", ""));
	}

	/**
	 * 格式化数字字段类型，如：###,###.00
	 * 
	 * @param number
	 * @param formart
	 * @return
	 */
	public static String format(String number, String formart) {
		String resNumber = number;
		// Non-numeric text, including null and a match with no digits such as "-", is returned
		// unchanged. Commas are stripped before parsing, so "1,234" is read as 1234.
		if (NumberUtils.isNumber(number) && number.matches(".*\\d.*")
				&& StringUtils.isNotEmpty(formart)
				&& formart.indexOf("#") > -1) {
			DecimalFormat decimalFormat = new DecimalFormat(formart);
			resNumber = decimalFormat.format(Double.valueOf(number.replaceAll(",", "")));
		}

		// A pattern with only '#' before the point drops the leading zero (0.5 becomes ".5"); this
		// line restores it.
		if (resNumber != null && resNumber.startsWith(".")) {
			resNumber = "0" + resNumber;

		}
		return resNumber;

	}

	/**
	 * 获取两个数字的百分比值
	 * 
	 * @param numerator
	 *            分子
	 * @param denominator
	 *            分母，为零时返回“0%”
	 * @param format
	 *            结果格式化字符串，“#”代表整数
	 * @return 返回百分比字符串，加上“%”符号
	 */
	public static String getPercent(double numerator, double denominator,
			String format) {
		if (denominator == 0) {
			return "0%";
		}
		// Example: 1 of 3 gives 33.33..., which the default "#" pattern rounds to "33%"; 2 of 3
		// gives "67%".
		double n = (numerator / denominator) * 100.0;
		if (null == format) {
			format = "#";
		}
		String resNumber = format(n, format);
		return resNumber + "%";
	}

	/**
	 * 获取两个数字的百分比值
	 * 
	 * @param number1
	 *            分子
	 * @param number2
	 *            分母，为零时返回“0%”
	 * @return
	 */
	public static String getPercent(double number1, double number2) {
		return getPercent(number1, number2, "#");
	}

	/**
	 * Optional leading '-', then digits and commas in any order, one optional '.', then digits. No
	 * digit is required, so "-", "." and "1,,2" match, while spaces, '+' and exponents do not.
	 * Being static, this pattern is initialised before any method runs.
	 */
	private static Pattern p = Pattern.compile("^[-]?[\\d,]*[.]?\\d*$");
}
