/*
 * Singleton front end that starts a PostRequestModel thread for each request, all sharing one
 * Handler created on the first getInstance call. The overloads differ in where the request comes
 * from (a PostRequestMsg or an IPostViewNotification's getReqInfo), whether a listener and flag
 * are passed, and whether cached content may be used. The view-notification overloads wrap the
 * listener in an IPostNotification that forwards info and flag. SendRequestInUI instead runs the
 * request on the calling thread and returns the result.
 */
package cc.alvavia.updateInterface.util;

import android.content.Context;
import android.os.Handler;

import cc.alvavia.updateInterface.IPostNotification;
import cc.alvavia.updateInterface.IPostViewNotification;
import cc.alvavia.updateInterface.http.PostRequestMethod;
import cc.alvavia.updateInterface.http.PostRequestMsg;
import cc.alvavia.updateInterface.vo.PostResponseVO;

public class PostRequest {

	private static PostRequest postRequest;
	private static Handler handler;
	
	public static PostRequest getInstance(){
		if(postRequest == null){
			postRequest = new PostRequest();
		}
		if(handler == null){
			// The Handler binds to the Looper of the thread that first calls getInstance, so later
			// results are delivered on that thread.
			handler = new Handler();
		}
		return postRequest;
	}
	
	public void SendRequest(PostRequestMsg msg,IPostNotification iNotification,String flag){
		PostRequestModel model = new PostRequestModel(handler,msg, iNotification,flag);
		model.start();
	}
	
	public void SendRequest(PostRequestMsg msg,IPostNotification iNotification){
		PostRequestModel model = new PostRequestModel(handler,msg,iNotification,null);
		model.start();
	}
	
	public void SendRequest(final IPostViewNotification iNotification){
		PostRequestModel model = new PostRequestModel(handler,
				iNotification.getReqInfo(), new IPostNotification(){
			@Override
			public void onUpdateView(PostResponseVO info, String flag) {
				iNotification.onUpdateView(info, flag);
			}
			
		}, null);
		model.start();
	}
	
	public void SendRequest(final IPostViewNotification iNotification,String flag){
		PostRequestModel model = new PostRequestModel(handler,
				iNotification.getReqInfo(), new IPostNotification(){
			@Override
			public void onUpdateView(PostResponseVO info, String flag) {
				iNotification.onUpdateView(info, flag);
			}
		}, flag);
		model.start();
	}
	
	public void SendRequest(Context context,final IPostViewNotification iNotification,String flag,boolean usecache){
		PostRequestModel model = new PostRequestModel(context,handler,
				iNotification.getReqInfo(), new IPostNotification(){
			@Override
			public void onUpdateView(PostResponseVO info, String flag) {
				iNotification.onUpdateView(info, flag);
			}
		}, flag,usecache);
		model.start();
	}
	
	public void SendRequest(PostRequestMsg msg,String flag){
		// With no listener, the request still runs but its result is delivered nowhere.
		PostRequestModel model = new PostRequestModel(handler, msg, null,flag);
		model.start();		
	}
	
	public void SendRequest(PostRequestMsg msg){
		PostRequestModel model = new PostRequestModel(handler, msg, null,null);
		model.start();		
	}
	
	public PostResponseVO SendRequestInUI(PostRequestMsg msg){
		PostRequestMethod getMethod = new PostRequestMethod(msg);
		PostResponseVO resultObj = null;
		try {
			// Any exception is printed and null is returned, so callers must handle a null result.
			resultObj = getMethod.doRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObj;
	}
	
}
