/*
 * Carries the outcome of one POST call: a success flag, error text for failures, the raw response
 * body as a string and an integer status. Fields are set through plain setters, and toString
 * prints all four for logging.
 */
package cc.alvavia.updateInterface.vo;

/**
 * @ClassName PostResponseVO.java
 * @Description POST请求部分数据对象， 用于回调 Object
 */
public class PostResponseVO {
	private boolean isSucceed; // 是否调用成功
	private String exceptionInfo; // 如果调用失败的话，错误信息
	private String ResponseData; // 返回结果
	private int Status; // 状态
	
	public String getExceptionInfo() {
		return exceptionInfo;
	}

	public void setExceptionInfo(String exceptionInfo) {
		this.exceptionInfo = exceptionInfo;
	}

	public boolean isSucceed() {
		return isSucceed;
	}

	public void setSucceed(boolean isSucceed) {
		this.isSucceed = isSucceed;
	}

	public String getResponseData() {
		return ResponseData;
	}

	public void setResponseData(String responseData) {
		ResponseData = responseData;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
     
	
	 

	@Override
	public String toString() {
		return "PostResponseVO [isSucceed=" + isSucceed + ", ResponseData="
				+ ResponseData + ", Status=" + Status + ", exceptionInfo="
				+ exceptionInfo + "]";
	}
	 
	
}
