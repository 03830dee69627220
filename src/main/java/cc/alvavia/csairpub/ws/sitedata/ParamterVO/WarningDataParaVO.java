/*
 * Request parameter object pairing a ticket with a warning type code, both plain strings that
 * nothing here checks.
 */
package cc.alvavia.csairpub.ws.sitedata.ParamterVO;

public class WarningDataParaVO {
	private String Ticket;
	private String WarningTypeCode;
	
	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	public String getWarningTypeCode() {
		return WarningTypeCode;
	}
	public void setWarningTypeCode(String warningTypeCode) {
		WarningTypeCode = warningTypeCode;
	}
	
	
	
}
