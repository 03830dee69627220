/*
 * Declares one no-argument callback, cancelUpdate, that implementing screens must provide.
 */
package cc.alvavia.iface;

public interface ILoginActivity {
	/**
	 * direction:cancelUpdate<br/>
	 * did:取消版本更新<br/>
	 */
	void cancelUpdate();
}
