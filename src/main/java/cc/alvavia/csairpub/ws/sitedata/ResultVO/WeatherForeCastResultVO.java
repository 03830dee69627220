/*
 * Service reply that adds to CommonResultVo a Data list of forecast days, kept and returned as the
 * same list object, null until set.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

import cc.alvavia.ws.base.resultVO.CommonResultVo;

import java.util.ArrayList;

public class WeatherForeCastResultVO extends CommonResultVo {
	private ArrayList<Data_ForeCastWeather> Data;

	public ArrayList<Data_ForeCastWeather> getData() {
		return Data;
	}

	public void setData(ArrayList<Data_ForeCastWeather> data) {
		Data = data;
	}
	
	
}
