/*
 * Latest air-quality readings for one monitoring station: AQI level, type and color, a value per
 * pollutant, I-prefixed values, 24-hour PM values, position and time, all held as the service's
 * text. Most value getters show -- for any text containing a dash and otherwise pass the text to
 * NumberUtils.format. Each Latest value also has a Float getter that returns 0 for null or empty
 * text and otherwise parses the raw field. The string and Float views of one field apply different
 * checks, so a new field needs both kept in step.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

import cc.alvavia.util.NumberUtils;
import cc.alvavia.util.StringUtils;

/**
 * web service接口结果对象 list结果
 */
public class Data__Monitor__Data {
	private String AQIColor;
	private String AQILevel;
	private String AQIType;
	private String ICO;
	private String INO2;
	private String IO3;
	private String IO38;
	private String IPM10;
	private String IPM25;
	private String ISO2;
	private String LatestAQIValue;
	private String LatestCOValue;
	private String LatestNO2Value;
	private String LatestO38Value;
	private String LatestO3Value;
	private String LatestPM10Value;
	private String LatestPM10Value_24;
	private String LatestPM25Value;
	private String LatestPM25Value_24;
	private String LatestSO2Value;
	private String Latitude;//"38.00"
	private String Longitude;//"112.00"
	private String MonitorTime;
	private String PrimaryPollutantCode;
	private String StationsCode;
	private String StationsName;

	public String getStationsCode() {
		return StationsCode;
	}

	public void setStationsCode(String stationsCode) {
		StationsCode = stationsCode;
	}

	public String getStationsName() {
		return StationsName;
	}

	public void setStationsName(String stationsName) {
		StationsName = stationsName;
	}

	public String getMonitorTime() {
		return MonitorTime;
	}

	public void setMonitorTime(String monitorTime) {
		MonitorTime = monitorTime;
	}

	/**
	 * Any dash anywhere yields --, so a placeholder - and a negative such as -3 both display as
	 * --; null skips the check and reaches NumberUtils.format, as does 35.6, which is formatted
	 * with pattern #.
	 */
	public String getLatestAQIValue() {
		return LatestAQIValue != null && LatestAQIValue.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestAQIValue, "#");
	}

	/**
	 * Gives 0 for null or empty text; it skips the dash check, so a - placeholder reaches
	 * Float.valueOf and throws NumberFormatException.
	 */
	public Float getLastestAQIFloat() {
		return StringUtils.isNotEmpty(LatestAQIValue) ? Float
				.valueOf(LatestAQIValue) : 0f;
	}

	public void setLatestAQIValue(String latestAQIValue) {
		LatestAQIValue = latestAQIValue;
	}

	/**
	 * AQI level, type and color are returned as sent, with no dash check or formatting.
	 */
	public String getAQILevel() {
		return AQILevel;
	}

	public void setAQILevel(String aQILevel) {
		AQILevel = aQILevel;
	}

	public String getAQIType() {
		return AQIType;
	}

	public void setAQIType(String aQIType) {
		AQIType = aQIType;
	}

	public String getAQIColor() {
		return AQIColor;
	}

	public void setAQIColor(String aQIColor) {
		AQIColor = aQIColor;
	}

	public String getPrimaryPollutantCode() {
		return PrimaryPollutantCode;
	}

	public void setPrimaryPollutantCode(String primaryPollutantCode) {
		PrimaryPollutantCode = primaryPollutantCode;
	}

	public String getLatestPM25Value() {
		return LatestPM25Value != null && LatestPM25Value.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestPM25Value, "#");
	}

	public Float getLastestPM25Float() {
		return StringUtils.isNotEmpty(LatestPM25Value) ? Float
				.valueOf(LatestPM25Value) : 0f;
	}

	public void setLatestPM25Value(String latestPM25Value) {
		LatestPM25Value = latestPM25Value;
	}

	/**
	 * The 24-hour PM2.5 value follows the same dash rule as the latest value and has its own Float
	 * getter below.
	 */
	public String getLatestPM25Value_24() {
		return LatestPM25Value_24 != null
				&& LatestPM25Value_24.indexOf("-") > -1 ? "--" : NumberUtils
				.format(LatestPM25Value_24, "#");
	}

	public Float getLastestPM25Float_24() {
		return StringUtils.isNotEmpty(LatestPM25Value_24) ? Float
				.valueOf(LatestPM25Value_24) : 0f;
	}

	public void setLatestPM25Value_24(String latestPM25Value_24) {
		LatestPM25Value_24 = latestPM25Value_24;
	}

	/**
	 * I-prefixed values have no Float getter; they only get the dash check and the # pattern.
	 */
	public String getIPM25() {
		return IPM25 != null && IPM25.indexOf("-") > -1 ? "--" : NumberUtils
				.format(IPM25, "#");
	}

	public void setIPM25(String iPM25) {
		IPM25 = iPM25;
	}

	public String getLatestSO2Value() {
		return LatestSO2Value != null && LatestSO2Value.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestSO2Value, "#");
	}

	public Float getLastestSO2Float() {
		return StringUtils.isNotEmpty(LatestSO2Value) ? Float
				.valueOf(LatestSO2Value) : 0f;
	}

	public void setLatestSO2Value(String latestSO2Value) {
		LatestSO2Value = latestSO2Value;
	}

	public String getISO2() {
		return ISO2 != null && ISO2.indexOf("-") > -1 ? "--" : NumberUtils
				.format(ISO2, "#");
	}

	public void setISO2(String iSO2) {
		ISO2 = iSO2;
	}

	public String getLatestNO2Value() {
		return LatestNO2Value != null && LatestNO2Value.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestNO2Value, "#");
	}

	public Float getLastestNO2Float() {
		return StringUtils.isNotEmpty(LatestNO2Value) ? Float
				.valueOf(LatestNO2Value) : 0f;
	}

	public void setLatestNO2Value(String latestNO2Value) {
		LatestNO2Value = latestNO2Value;
	}

	public String getINO2() {
		return INO2 != null && INO2.indexOf("-") > -1 ? "--" : NumberUtils
				.format(INO2, "#");
	}

	public void setINO2(String iNO2) {
		INO2 = iNO2;
	}

	/**
	 * CO skips NumberUtils.format and returns the raw text unless it holds a dash, so its decimals
	 * are kept exactly as sent.
	 */
	public String getLatestCOValue() {
		return LatestCOValue != null && LatestCOValue.indexOf("-") > -1 ? "--"
				: LatestCOValue;
	}

	public Float getLastestCOFloat() {
		return StringUtils.isNotEmpty(LatestCOValue) ? Float
				.valueOf(LatestCOValue) : 0f;
	}

	public void setLatestCOValue(String latestCOValue) {
		LatestCOValue = latestCOValue;
	}

	/**
	 * Uses pattern #.000 instead of #, the only getter here that asks for three decimal places.
	 */
	public String getICO() {
		return ICO != null && ICO.indexOf("-") > -1 ? "--" : NumberUtils.format(
				ICO, "#.000");
	}

	public void setICO(String iCO) {
		ICO = iCO;
	}

	public String getLatestO3Value() {
		return LatestO3Value != null && LatestO3Value.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestO3Value, "#");
	}

	public Float getLastestO3Float() {
		return StringUtils.isNotEmpty(LatestO3Value) ? Float
				.valueOf(LatestO3Value) : 0f;
	}

	public void setLatestO3Value(String latestO3Value) {
		LatestO3Value = latestO3Value;
	}

	public String getIO3() {
		return IO3 != null && IO3.indexOf("-") > -1 ? "--" : NumberUtils
				.format(IO3, "#");
	}

	public void setIO3(String iO3) {
		IO3 = iO3;
	}

	public String getLatestO38Value() {
		return LatestO38Value != null && LatestO38Value.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestO38Value, "#");
	}

	public Float getLastestO38Float() {
		return StringUtils.isNotEmpty(LatestO38Value) ? Float
				.valueOf(LatestO38Value) : 0f;
	}

	public void setLatestO38Value(String latestO38Value) {
		LatestO38Value = latestO38Value;
	}

	public String getIO38() {
		return IO38 != null && IO38.indexOf("-") > -1 ? "--" : NumberUtils
				.format(IO38, "#");
	}

	public void setIO38(String iO38) {
		IO38 = iO38;
	}

	public String getLatestPM10Value() {
		return LatestPM10Value != null && LatestPM10Value.indexOf("-") > -1 ? "--"
				: NumberUtils.format(LatestPM10Value, "#");
	}

	public Float getLastestPM10Float() {
		return StringUtils.isNotEmpty(LatestPM10Value) ? Float
				.valueOf(LatestPM10Value) : 0f;
	}

	public void setLatestPM10Value(String latestPM10Value) {
		LatestPM10Value = latestPM10Value;
	}

	public String getLatestPM10Value_24() {
		return LatestPM10Value_24 != null
				&& LatestPM10Value_24.indexOf("-") > -1 ? "--" : NumberUtils
				.format(LatestPM10Value_24, "#");
	}

	/**
	 * Returns 0 for missing text like the other Float getters, so callers cannot tell a missing
	 * 24-hour reading from a real zero.
	 */
	public Float getLastestPM10Float_24() {
		return StringUtils.isNotEmpty(LatestPM10Value_24) ? Float
				.valueOf(LatestPM10Value_24) : 0f;

	}

	public void setLatestPM10Value_24(String latestPM10Value_24) {
		LatestPM10Value_24 = latestPM10Value_24;
	}

	public String getIPM10() {
		return IPM10 != null && IPM10.indexOf("-") > -1 ? "--" : NumberUtils
				.format(IPM10, "#");
	}

	public void setIPM10(String iPM10) {
		IPM10 = iPM10;
	}

	/**
	 * Coordinates stay as text, in the form the field comments show, and are returned unchanged.
	 */
	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
}
