/*
 * Service reply that adds to CommonResultVo a Data list of station readings, stored and returned
 * as the same list object, null until set.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

import cc.alvavia.ws.base.resultVO.CommonResultVo;

import java.util.ArrayList;

public class SiteDataResultVO extends CommonResultVo {
	private ArrayList<Data__Monitor__Data> Data;

	public ArrayList<Data__Monitor__Data> getData() {
		return Data;
	}

	public void setData(ArrayList<Data__Monitor__Data> data) {
		Data = data;
	}
	
	
}
