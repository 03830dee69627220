/*
 * Declares one no-argument callback, reloadSubData, that implementing screens must provide.
 */
package cc.alvavia.iface;

public interface ISubActivity {
	/**
	 * direction:reloadSubData<br/>
	 * did:重新加载当前界面数据<br/>
	 */
	void reloadSubData();
}
