/*
 * Singleton that gives each notification thread the shared UI Handler and then starts it. Pair
 * models are first held in a fixed array of ten slots by registerNotification. SendPostRequests
 * then shows each one's progress dialog, starts them all and empties the array. Complex and
 * sub-thread models are started at once.
 */
package cc.alvavia.updateInterface.util;

import android.os.Handler;

/**
 * 控制各个Activity刷新的类
 * 
 */
public class ActivityRequestManager {
	protected final static String TAG = ActivityRequestManager.class
			.getSimpleName();

	/** 最大notification数目 */
	protected static final int MAX_OBJECTS = 10;
	protected NotificationPairModel[] m_notifiables = new NotificationPairModel[MAX_OBJECTS];
	
	/** 设置自己对象 */
	private static ActivityRequestManager controller;
	
	/** 构造函数 */
	private ActivityRequestManager(){
	}
	
	/** 返回自己对象 */
	public static ActivityRequestManager getInstance(){
		if(controller == null){
			controller = new ActivityRequestManager();
		}
		// new Handler() binds to the calling thread's Looper, so the first getInstance call
		// decides which thread receives every posted callback.
		if(mHandler == null){
			mHandler = new Handler();
		}
		return controller;
	}

	/** 用于访问UI的handler */
	private static Handler mHandler;

	/**
	 * 注册成对的Listener
	 * 
	 * @param notification
	 */
	public void registerNotification(NotificationPairModel notification) {
		if (notification != null) {
			notification.setHandler(mHandler);
			synchronized (m_notifiables) {
				// Picks the lowest empty slot. A model already present is ignored, and when all
				// ten slots are taken the new one is silently dropped.
				int minPos = MAX_OBJECTS;
				for (int i = 0; i < MAX_OBJECTS; i++) {
					if (m_notifiables[i] == notification) {
						return;
					}
					if (m_notifiables[i] == null && minPos > i) {
						minPos = i;
					}
				}
				if (minPos < MAX_OBJECTS) {
					m_notifiables[minPos] = notification;
				}
			}
		}
	}

	/**
	 * 清空所有notification队列
	 */
	private void cleanNotifis() {
		synchronized (m_notifiables) {
			for (int i = 0; i < MAX_OBJECTS; i++) {
				m_notifiables[i] = null;
			}
		}	
	}
	
	/**
	 * 利用缓存队列中的ownerActi、viewNotification提交Http请求
	 * 
	 */
	public void SendPostRequests() {
		for (int i = 0; i < MAX_OBJECTS; i++) {
			if (m_notifiables[i] != null) {
				// 显示进度条
				m_notifiables[i].activeNofi.showProgressDialog();
				m_notifiables[i].start();
			}
		}
		cleanNotifis();
	}

	/**
	 * 发送多Activity刷新请求
	 * @param notification
	 */
	public void sendMutiActiRqt(NotificationComplexModel notification){
		notification.setHandler(mHandler);
		notification.start();
	}
	
	/**
	 * 启动独立线程发送联网请求
	 * 
	 * @param notification
	 */
	public void sdSubThdRqst(NotificationSubThdModel notification){
		notification.setHandler(mHandler);
		notification.start();
	}
}
