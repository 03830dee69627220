/*
 * Supplies its PostRequestMsg and receives a PostResponseVO result together with a result string.
 */
package cc.alvavia.updateInterface;

import cc.alvavia.updateInterface.http.PostRequestMsg;
import cc.alvavia.updateInterface.vo.PostResponseVO;

public interface IPostViewNotification 
{
	PostRequestMsg getReqInfo();

	void onUpdateView(PostResponseVO result, String resultStream); 
}
