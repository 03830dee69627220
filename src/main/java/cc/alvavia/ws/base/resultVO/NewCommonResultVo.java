/*
 * Result holder like CommonResultVo but with an int status, a use-time string and an info-message
 * array, and no single info or script field.
 */
package cc.alvavia.ws.base.resultVO;

public class NewCommonResultVo {

    private int status;
    private String useTime;
    private String[] infoList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int Status) {
        this.status = Status;
    }

    public String[] getInfoList() {
        return infoList;
    }

    public void setInfoList(String[] InfoList) {
        this.infoList = InfoList;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String UseTime) {
        this.useTime = UseTime;
    }

}
