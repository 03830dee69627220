/*
 * Request parameters for a published-warning list query: start and end date-times plus a warning
 * type code.
 */
package cc.alvavia.csairpub.ws.sitedata.ParamterVO;

public class WarningPublishListParaVO {
	/**
	 * Start and end are held as raw text; nothing here checks their format or that the start comes
	 * before the end.
	 */
	private String EndDateTime;
	private String StartDateTime;
	private String WarningTypeCode;
	
	
	public String getEndDateTime() {
		return EndDateTime;
	}
	public void setEndDateTime(String enddatetime) {
		EndDateTime = enddatetime;
	}
	public String getStartDateTime() {
		return StartDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		StartDateTime = startDateTime;
	}
	public String getWarningTypeCode() {
		return WarningTypeCode;
	}
	public void setWarningTypeCode(String warningTypeCode) {
		WarningTypeCode = warningTypeCode;
	}
	
}
