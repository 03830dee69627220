/*
 * Checks that searchWarningLevel puts the ticket and the warning type code into the request's JSON
 * parameter.
 */
package cc.alvavia.csairpub.ws;

import static org.junit.Assert.assertEquals;

import cc.alvavia.common.CommonShare;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.WarningDataParaVO;
import cc.alvavia.csairpub.ws.urlutils.SiteDataUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiteDataUrlManagerTest {

	@Test
	public void theWarningLevelRequestSendsTheWarningType() {
		// as HomeActivity does before any request: the manager keeps the first baseip it reads
		CommonShare.getInstance().set("baseip", RuntimeEnvironment.getApplication().getString(R.string.defaultIp));
		WarningDataParaVO vo = new WarningDataParaVO();
		vo.setTicket("t");
		vo.setWarningTypeCode("yellow");
		// The second parameter carries the JSON, and the exact string compare fixes both key order
		// and key case.
		assertEquals("{\"Ticket\":\"t\",\"WarningTypeCode\":\"yellow\"}",
				SiteDataUrlManager.getInstance().searchWarningLevel(vo).getParamters().get(1).getValue());
	}
}
