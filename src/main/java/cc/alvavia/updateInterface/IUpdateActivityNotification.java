/*
 * Base screens implement it: open the spinner, then take the response and its view.
 */
package cc.alvavia.updateInterface;

public interface IUpdateActivityNotification {
	
	void onUpdateActivity(String responseStream, IUpdateViewNotification view);
	
	void showProgressDialog();
}
