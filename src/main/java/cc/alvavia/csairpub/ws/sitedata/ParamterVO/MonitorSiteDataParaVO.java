/*
 * Holds four request strings behind plain getters and setters with no checks. Nothing here
 * enforces the allowed SearchType values or the BeginTime format that goes with each, so callers
 * must set them as a matching pair; no format is stated for EndTime.
 */
package cc.alvavia.csairpub.ws.sitedata.ParamterVO;

/**
 * Request parameters of Statistic__MonitorSiteData; the field names are the JSON keys.
 * SearchType is "hour" (BeginTime "yyyy-MM-dd") or "month" (BeginTime "yyyy-MM").
 */
public class MonitorSiteDataParaVO {
	private String Ticket;
	private String SearchType;
	private String BeginTime;
	private String EndTime;

	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	public String getSearchType() {
		return SearchType;
	}
	public void setSearchType(String searchType) {
		SearchType = searchType;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
}
