/*
 * Supplies its HttpRequestMsg and receives the string that onUpdateActivity posts back to it.
 */
package cc.alvavia.updateInterface;

import cc.alvavia.updateInterface.http.HttpRequestMsg;

public interface IUpdateViewNotification {
	
	HttpRequestMsg getReqInfo(); 
	
	void onUpdateView(String responseStream);
}
