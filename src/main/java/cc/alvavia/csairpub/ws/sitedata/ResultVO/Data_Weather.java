/*
 * Current weather for one city as the service returns it, with every field kept as text. Three
 * getters add display text: humidity gets a label in front, temperature gets a degree sign, and
 * getWindState joins direction and force.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

public class Data_Weather {

//	cityCode : "00540043", 城市代码								
//	cityName : "襄樊市", 城市名称								
//	humidity : "48", 湿度								
//	sampTime : "11月08日", 采样日期								
//	temperNow : "22", 实测温度								
//	updateTime : "17:00:00", 更新时间								
//	windDir : "偏北风", 风向								
//	windPower : "2-3" 风力								
	private String cityCode;
	private String cityName;
	private String humidity;
	private String sampTime;
	private String temperNow;
	private String updateTime;
	private String windDir;
	private String windPower;
	
	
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
	/**
	 * Prefixes the label 湿度 with no separator, so a stored 48 reads 湿度48.
	 */
	public String getHumidity() {
		return new String("湿度"+humidity);
	}
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}
	public String getSampTime() {
		return sampTime;
	}
	public void setSampTime(String samptime) {
		sampTime = samptime;
	}
	/**
	 * Adds only a degree sign, so 22 reads 22°, while the forecast getters add °C.
	 */
	public String getTemperNow() {
		return new String(temperNow + "°");
	}
	public void setTemperNow(String tempernow) {
		temperNow = tempernow;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updatetime) {
		updateTime = updatetime;
	}
	public String getWindDir() {
		return windDir;
	}
	public void setWindDir(String winddir) {
		windDir = winddir;
	}
	public String getWindPower() {
		return windPower;
	}
	public void setWindPower(String windpower) {
		windPower = windpower;
	}
	
	/**
	 * Joins the two values with no separator, so 偏北风 and 2-3 give 偏北风2-3; a null part shows as the
	 * text null.
	 */
	public String getWindState(){
		
		return new String(windDir +windPower );
	}
}
