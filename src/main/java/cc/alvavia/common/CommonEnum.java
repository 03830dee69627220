package cc.alvavia.common;

/*
 * 枚举类型
 */
public  class  CommonEnum {
	//请求方式的枚举
	public static enum RequestMethod{
		get,
		post;
	}
	
	
	/**
	 * 加载数据的标志
	 */
	public static enum LoadDataFlag{
		init,  // 初始化
		more,  // 加载更多
		refresh;  //刷新
	}
	
	/**
	 * 日期加减
	 */
	public static enum DateElements {
		Year, Quarter, Month, Week, Day, Hour, Minute, Second
	};
	
	
	/**
	 * 枚举状态，加载数据的状态标志，例如加成功，加载失败等。
	 */
	public enum LineStatus{
		Online,  //线上，正常，执行成功
		Offline; //线下，异常，执行失败
	}
	
	/**
	 * 枚举类型，设置view 的样式
	 */
	public enum LayoutParamsType{
		width,   //设置宽
		height,  //设置高
		normal;	   //正常没做任何动作
	
	}

}
