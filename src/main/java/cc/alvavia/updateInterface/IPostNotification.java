/*
 * One callback that receives a PostResponseVO result together with a result string.
 */
package cc.alvavia.updateInterface;

import cc.alvavia.updateInterface.vo.PostResponseVO;

public interface IPostNotification {
	
	void onUpdateView(PostResponseVO result, String resultStream);
}
