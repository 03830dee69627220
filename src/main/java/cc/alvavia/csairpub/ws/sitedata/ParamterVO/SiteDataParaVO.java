/*
 * Request parameter object that carries only a ticket string for the site data service.
 */
package cc.alvavia.csairpub.ws.sitedata.ParamterVO;

public class SiteDataParaVO {
	private String Ticket;
	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	
}
