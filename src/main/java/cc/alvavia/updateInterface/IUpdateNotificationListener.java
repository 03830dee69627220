/*
 * Two no-argument callbacks, onStart and onFinish, that implementers must provide.
 */
package cc.alvavia.updateInterface;

public interface IUpdateNotificationListener {
	void onStart();

	void onFinish();
}
