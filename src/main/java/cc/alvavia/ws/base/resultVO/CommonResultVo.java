/*
 * Mutable result holder with four protected fields that subclasses such as CommonDataResultVo
 * inherit: a string status, one info message, an array of info messages and a script string.
 */
package cc.alvavia.ws.base.resultVO;

/*
 * 方法返回调用的公用类
 * */
public class CommonResultVo {


    protected String Info;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Returns the stored array itself, so changes made through it are seen by this object.
     */
    public String[] getInfoList() {
        return InfoList;
    }

    public void setInfoList(String[] InfoList) {
        this.InfoList = InfoList;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getScript() {
        return Script;
    }

    public void setScript(String Script) {
        this.Script = Script;
    }


    protected String[] InfoList;
    protected String Script;
    protected String Status;

}
