/*
 * Service reply that adds to CommonResultVo a Data list of current weather, kept and returned as
 * one list object, null until set.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

import cc.alvavia.ws.base.resultVO.CommonResultVo;

import java.util.ArrayList;

public class WeatherRealResultVO extends CommonResultVo {
	private ArrayList<Data_Weather> Data;

	public ArrayList<Data_Weather> getData() {
		return Data;
	}

	public void setData(ArrayList<Data_Weather> data) {
		Data = data;
	}
	
	
}
