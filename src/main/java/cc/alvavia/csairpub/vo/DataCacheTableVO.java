/*
 * Plain holder that pairs a request's flag and parameter text with when it was made and the JSON
 * text of its reply; callers fill and read the four fields directly, as nothing here adds logic.
 */
package cc.alvavia.csairpub.vo;

import java.sql.Timestamp;

public class DataCacheTableVO {
	private String requestFlag;
	private String requestParams;
	/**
	 * Uses java.sql.Timestamp, the JDBC timestamp type, while every other field is plain text.
	 */
	private Timestamp requestTime;
	private String responseJson;

	public String getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(String requestParams) {
		this.requestParams = requestParams;
	}

	public String getRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(String requestFlag) {
		this.requestFlag = requestFlag;
	}

	public Timestamp getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(Timestamp requestTime) {
		this.requestTime = requestTime;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}
}
