/*
 * Service reply that adds to CommonResultVo a Data list of warning measures, kept and returned as
 * the same list object, null until set.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

import cc.alvavia.ws.base.resultVO.CommonResultVo;

import java.util.ArrayList;

public class WarningPublishResultVO extends CommonResultVo {
	private ArrayList<Data__WarningMeasures> Data;

	public ArrayList<Data__WarningMeasures> getData() {
		return Data;
	}

	public void setData(ArrayList<Data__WarningMeasures> data) {
		Data = data;
	}
	
}
