/*
 * One day of a city's weather forecast as the web service returns it, with separate day and night
 * readings. Dates are stored as raw UTC text and turned into display strings by TimeUtils only
 * when a getter is called. The temperature getters either add a unit for display or parse the text
 * into a Float for numeric use.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

import cc.alvavia.util.TimeUtils;

/**
 * web service接口结果对象 list结果
 */
public class Data_ForeCastWeather {
//Day_PicName	天气图片								
//Day_temper	白天气温								
//Day_weather	白天天气								
//Day_windDir	白天风向								
//Day_windPower	白天风级								
//cityCode	城市代码								
//cityName	城市名称								
//night_temper	夜间气温								
//night_weather	夜间天气								
//night_windDir	夜间风向								
//night_windPower	夜间风级								
//sampTime	采样日期								
//updateTime	更新日期								
//night_tempPicName	夜间气温图片
	private String Day_PicName;
	private String Day_temper;
	private String Day_weather;
	private String Day_windDir;
	private String Day_windPower;
	private String cityCode;
	private String cityName;
	private String night_temper;
	private String night_weather;
	private String night_windDir;
	private String night_windPower;
	private String sampTime;
	private String updateTime;
	private String night_tempPicName;
	
	/**
	 * Formats sampTime with pattern E, the day-of-week field; getSampDay and getSampTime read the
	 * same stored text with other patterns.
	 */
	public String getSampWeek(){
		return TimeUtils.stringUTC2String("E", this.sampTime);
	}
	
	public String getSampDay(){
		return TimeUtils.stringUTC2String("MM/dd", this.sampTime);
	}
	
	/**
	 * Appends the Celsius unit, so a stored 25 reads 25°C; a null field gives the text null°C.
	 */
	public String getDay_temper() {
		return new String(Day_temper + "°C");
	}
	
	/**
	 * Parses the raw text, so it must hold a bare number; empty text or text such as 25°C makes
	 * Float.valueOf throw NumberFormatException.
	 */
	public Float getDay_temperFloat() {
		return Float.valueOf(Day_temper);
	}
	public void setDay_temper(String day_temper) {
		Day_temper = day_temper;
	}
	public String getDay_weather() {
		return Day_weather;
	}
	public void setDay_weather(String day_weather) {
		Day_weather = day_weather;
	}
	public String getDay_windDir() {
		return Day_windDir;
	}
	public void setDay_windDir(String day_windDir) {
		Day_windDir = day_windDir;
	}
	public String getDay_windPower() {
		return Day_windPower;
	}
	public void setDay_windPower(String day_windPower) {
		Day_windPower = day_windPower;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String citycode) {
		cityCode = citycode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityname) {
		cityName = cityname;
	}
	public String getNight_temper() {
		return new String(night_temper + "°C");
	}
	
	/**
	 * Same rule as getDay_temperFloat, applied to the night value.
	 */
	public Float getNight_temperFloat() {
		return Float.valueOf(night_temper);
	}
	public void setNight_temper(String night_temper) {
		this.night_temper = night_temper;
	}
	public String getNight_weather() {
		return night_weather;
	}
	public void setNight_weather(String night_weather) {
		this.night_weather = night_weather;
	}
	public String getNight_windDir() {
		return night_windDir;
	}
	public void setNight_windDirr(String night_windDir) {
		this.night_windDir = night_windDir;
	}
	public String getNight_windPower() {
		return night_windPower;
	}
	public void setNight_windPower(String night_windPower) {
		this.night_windPower = night_windPower;
	}
	/**
	 * Unlike the setter, which stores raw UTC text, this returns month and day in the MM月dd日
	 * pattern, so reading the value and writing it back changes what is stored.
	 */
	public String getSampTime() {
		return TimeUtils.stringUTC2String("MM月dd日", sampTime) ;
	}
	public void setSampTime(String samptime) {
		sampTime = samptime;
	}
	/**
	 * Formats updateTime with the same month-day pattern, so any time of day in the raw value is
	 * not shown.
	 */
	public String getUpdateTime() {
		return TimeUtils.stringUTC2String("MM月dd日", updateTime) ;
	}
	public void setUpdateTime(String updatetime) {
		updateTime = updatetime;
	}
	public String getDay_PicName() {
		return Day_PicName;
	}
	public void setDay_PicName(String day_PicName) {
		Day_PicName = day_PicName;
	}
	public String getNight_tempPicName() {
		return night_tempPicName;
	}
	public void setNight_tempPicName(String night_tempicName) {
		night_tempPicName = night_tempicName;
	}
	
	
}
