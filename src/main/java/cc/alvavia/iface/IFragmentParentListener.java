package cc.alvavia.iface;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host activity; IFragmentActivity either replaces the container or hides
 * 'from' and then adds or shows 'to'.
 */
public interface IFragmentParentListener {
	/**
	 * direction:switchFragment<br/>
	 * did:switch Fragment<br/>
	 * param:@param from original Fragment<br/>
	 * param:@param to to Fragment<br/>
	 * param:@param containerViewId Fragment container ID<br/>
	 * param:@param isReplace exchange or not,true-exchange,false-not exchange<br/>
	 */
	public void switchFragment(Fragment from, Fragment to, int containerViewId, boolean isReplace);
}
