/*
 * Extends CommonResultVo with one string Data payload alongside the inherited status, info and
 * script fields.
 */
package cc.alvavia.ws.base.resultVO;

/*
 * 方法返回调用的公用类
 * */
public class CommonDataResultVo extends CommonResultVo {
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }




}
