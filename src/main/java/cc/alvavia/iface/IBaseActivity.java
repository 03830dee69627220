package cc.alvavia.iface;

/**
 * Setup hooks split into received data, widget setup and general initialization with checks.
 */
public interface IBaseActivity {
	/**
	 * direction:initData<br/>
	 * did:初始化数据，主要用来接收界面传递过来的数据
	 */
	void initData();

	/**
	 * direction:initWidget<br/>
	 * did:初始化控件，主要用来初始化界面上面的控件
	 */
	void initWidget();
	
	/**
	 * direction:init<br/>
	 * did:初始化，主要作一些验证、控件的数据赋值等
	 */
	void init();
}
