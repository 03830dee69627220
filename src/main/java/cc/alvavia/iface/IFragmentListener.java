package cc.alvavia.iface;

import android.support.v4.app.Fragment;

/**
 * Implemented by child fragments; IFragment passes the switch up to a host activity implementing
 * IFragmentParentListener.
 */
public interface IFragmentListener {
	/**
	 * direction:switchFragment<br/>
	 * did:子Fragment跳转<br/>
	 * param:@param f 目标Fragment参数<br/>
	 * param:@param containerViewId Fragment显示的容器ID<br/>
	 * param:@param isReplace 是否替换，true-替换，false-不替换（这儿的替换指整体替换，不是添加Replace方法，两者采取不同的方式处理）<br/>
	 */
	public void switchFragment(Fragment f, int containerViewId, boolean isReplace);
}
