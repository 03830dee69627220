/*
 * Holds a POST result's integer status and an array of message strings, and can join the non-empty
 * messages into one comma-separated string.
 */
package cc.alvavia.updateInterface.vo;

import cc.alvavia.util.StringUtils;

/**
 * Post请求时默认回调对象 *
 * 
 */
public class PostCommonResultVO {
	private int Status; // 状 态:“1”正常，“-1”超时
	private String[] InfoList; // 错误信息集合

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String[] getInfoList() {
		return InfoList;
	}

	public void setInfoList(String[] infoList) {
		InfoList = infoList;
	}
    
	/**
	 * Returns null for a null or zero-length array. A comma is added before a kept entry only once
	 * the buffer already holds text, so no comma leads or trails.
	 */
	public String getInfo(){
		if(InfoList == null || InfoList.length < 1)
			return null;
		StringBuffer bf = new StringBuffer();
		for(String s:InfoList){
			if(StringUtils.isNotEmpty(s)){
				if(StringUtils.isNotEmpty(bf.toString())){
					bf.append(",");
				}
				bf.append(s);
			}
		}
		return bf.toString();
	}
}
