/*
 * Plain getter and setter holder with no validation; the field Ticket is capitalised while
 * cityCode is not.
 */
package cc.alvavia.csairpub.ws.sitedata.ParamterVO;

/**
 * Request parameters: the Ticket plus the city code.
 */
public class WeatherDataParaVO {
	private String Ticket;
	private String cityCode;

	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
