/*
 * Sends one POST request on its own thread and delivers a PostResponseVO with the caller's flag to
 * an IPostNotification. The call is posted through the Handler when one is given, or made directly
 * on this worker thread otherwise. The result comes either from RequestCacheUtil when useCache is
 * set, parsed from JSON by getResponse, or from PostRequestMethod. Any exception starts a new
 * model with times one higher. That retry uses the constructor without a context or cache flag, so
 * it always goes to the network.
 */
package cc.alvavia.updateInterface.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.alvavia.updateInterface.IPostNotification;
import cc.alvavia.updateInterface.http.PostRequestMethod;
import cc.alvavia.updateInterface.http.PostRequestMsg;
import cc.alvavia.updateInterface.vo.PostCommonResultVO;
import cc.alvavia.updateInterface.vo.PostResponseVO;
import cc.alvavia.util.RequestCacheUtil;
import cc.alvavia.util.StringUtils;

import com.google.gson.Gson;

public class PostRequestModel extends Thread {
	/**
	 * Attempts run at times 0 and 1; a run with times == 2 sends nothing and, when there is a
	 * listener, reports "无法连接服务器" instead.
	 */
	public final static int NOT_TRY = 2;
	public IPostNotification postNotification;
	private int times = 0;
	private PostRequestMsg msg;
	private String flag;
	private PostResponseVO resultObj;
	private Handler handler;
	private Context mContext;
	/**
	 * Set only by the context constructor; the other constructors leave it false and mContext
	 * null.
	 */
	private boolean useCache;
	
	public PostRequestModel(Context context,Handler handler,PostRequestMsg msg,IPostNotification postNotification,String flag,boolean usecache){
		this.mContext = context;
		this.postNotification = postNotification;
		this.flag = flag;
		this.handler = handler;
		this.msg = msg;
		this.useCache = usecache;
	}
	
	public PostRequestModel(Handler handler,PostRequestMsg msg,IPostNotification postNotification,String flag){
		this.postNotification = postNotification;
		this.flag = flag;
		this.handler = handler;
		this.msg = msg;	
	}
	
	public PostRequestModel(Handler handler,PostRequestMsg msg,
			IPostNotification postNotification, String flag, int times) {
		this.postNotification = postNotification;
		this.times = times;
		this.flag = flag;
		this.handler = handler;
		this.msg = msg;
	}
	
	@Override
	public void run() {
		try {
			Looper.prepare();
			//多次请求异常时
			if (times == NOT_TRY) {
				if (postNotification != null) {
					resultObj = new PostResponseVO();
					resultObj.setExceptionInfo("无法连接服务器");
					if(handler != null){
						handler.post(new Runnable() {
							@Override
							public void run() {
								postNotification.onUpdateView(resultObj,flag);// 更新view
							}
						});
					}else{
						// Without a Handler, the listener runs on this worker thread, so it must
						// not touch Android views directly.
						postNotification.onUpdateView(resultObj,flag);// 更新view
					}
				}
			} else {
				if(useCache){
					resultObj = getResponse(RequestCacheUtil
							.getRequestContent(mContext,msg.getM_url(),msg.getM_paramter(),useCache));
				}else{
					PostRequestMethod getMethod = new PostRequestMethod(msg);
					resultObj = getMethod.doRequest();
				}
				if(postNotification != null){
					if(handler != null){
						handler.post(new Runnable() {
							@Override
							public void run() {
								postNotification.onUpdateView(resultObj,flag);// 更新view
							}
						});
					}else{
						postNotification.onUpdateView(resultObj,flag);
					}
				}
			}
		} catch (Exception e) {//开启新的线程并重连
			// Exceptions thrown by a listener called directly on this thread also land here and
			// trigger a retry.
			PostRequestModel newRun = new PostRequestModel(handler,msg,postNotification,flag,times + 1);
			newRun.start();
		}
	}
	
	/**
	 * 将json数据转换为PostResponseVO
	 * @param result
	 * @return PostResponseVO
	 */
	private PostResponseVO getResponse(String result) {
		PostResponseVO postResponseVO = new PostResponseVO();
		// A null cache result yields an empty PostResponseVO with default fields.
		if (result != null) {
			Gson gs = new Gson();
			PostCommonResultVO commonResultVO = gs.fromJson(result, PostCommonResultVO.class);
			if(commonResultVO != null){
				postResponseVO.setStatus(commonResultVO.getStatus());
				postResponseVO.setResponseData(result);
				// Status 1 marks success. Any other status is a failure whose infoList messages
				// are joined with semicolons; for example, ["a","b"] becomes "a;b".
				if(commonResultVO.getStatus() == 1){
					postResponseVO.setSucceed(true);
				}else{
					postResponseVO.setSucceed(false);
					StringBuffer sb = new StringBuffer();
					if(commonResultVO.getInfoList() != null){
						for(String string : commonResultVO.getInfoList()){
							// A separator is added only once the buffer holds text, so an empty
							// first message adds no leading semicolon.
							if(StringUtils.isNotEmpty(sb.toString())){
								sb.append(";");
							}
							sb.append(string);
						}
					}
					postResponseVO.setExceptionInfo(sb.toString());
				}
			}
		}
		return postResponseVO;
	}
}
