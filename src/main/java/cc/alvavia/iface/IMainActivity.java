package cc.alvavia.iface;

import android.view.View;

/**
 * Navigation between the main screen and a sub-screen chosen by its view.
 */
public interface IMainActivity {
	/**
	 * direction:showMain<br/>
	 * did:进入主界面<br/>
	 */
	void showMain();
	
	/**
	 * direction:showSub<br/>
	 * did:进入子界面<br/>
	 * param:@param v 子界面对应的控件<br/>
	 */
	void showSub(View v);
}
