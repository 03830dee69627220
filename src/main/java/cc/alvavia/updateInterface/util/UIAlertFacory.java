/*
 * Checks parsed server results and reports failures to the user, with toasts or a timeout message
 * on the main thread. Each check returns true only for status 1. Otherwise it picks a private
 * alert by case: a null result means no network and -1 means timeout. Every alert builds a Handler
 * on the main looper of CommonCookies.mContext, so workers may call these methods, but that
 * context must be set first.
 */
package cc.alvavia.updateInterface.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cc.alvavia.R;
import cc.alvavia.common.CommonCookies;
import cc.alvavia.updateInterface.vo.PostCommonResultVO;
import cc.alvavia.updateInterface.vo.ResponseConstants;
import cc.alvavia.ws.base.resultVO.CommonResultVo;
import cc.alvavia.ws.base.resultVO.NewCommonResultVo;

/** 
 * Ui弹出提示工具
 */
public class UIAlertFacory {

	/**
	 * 网络错误的框框 
	 */
	private static void alNONetwork() {
		// Posting to the main looper lets background callers show the toast, which appears 100 ms
		// later.
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				Toast.makeText(CommonCookies.mContext , R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		}, 100);
	}

	private static void alErrorState() {
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				Toast.makeText(CommonCookies.mContext , R.string.errorState, Toast.LENGTH_SHORT).show();
			}
		}, 100);
	}

	/**
	 * 超时 
	 */
	private static void alTimeOut() {
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				// Instead of a toast, this sends a message whose what is ERROR_TIMEOUT (408)
				// through a new Handler bound to the main looper.
				Message m=(new Handler(Looper.getMainLooper())).obtainMessage( ResponseConstants.ERROR_TIMEOUT);
				m.sendToTarget(); 
			}
		}, 100); 
	}
	
	/**
	 * 没有获取到ser_ip时发送超时消息
	 */
	public static void alNoSerIp(){
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		// Unlike the other alerts, this one posts with no delay.
		handler.post(new Runnable() {
			public void run() {
				Message m=(new Handler(Looper.getMainLooper())).obtainMessage(ResponseConstants.ERROR_TIMEOUT);
				m.sendToTarget();
			}
		});
	}
   /**
    *   非法操作的
    */
	private static void alNOQXwork() {
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				Toast.makeText(CommonCookies.mContext , R.string.quanxian_error, Toast.LENGTH_SHORT).show();
			}
		}, 100);
	}

	/**
	 * 网络错误的框框 
	 */
	private static void alErrorwork() {
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				Toast.makeText(CommonCookies.mContext , R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		}, 100);
	}

	/**
	 * 频繁操作 
	 */
	private static void alFrequencework() {
		Handler handler = new Handler(CommonCookies.mContext.getMainLooper());
		handler.postDelayed(new Runnable() { 
			public void run() {
				Toast.makeText(CommonCookies.mContext , R.string.frequence_error, Toast.LENGTH_SHORT).show();
			}
		}, 100);
	}

	public static boolean checkDate(CommonResultVo tmpVO) {
		boolean tmpFLG = false ;

		if (tmpVO == null) {
			UIAlertFacory.alNONetwork();
		} else if ("-1".equals(tmpVO.getStatus())) {
			UIAlertFacory.alTimeOut();
		} else if (!("1").equals(tmpVO.getStatus())) {
			UIAlertFacory.alErrorState();
		} else {
			tmpFLG = true;
		}
		return tmpFLG;
	}

	/**
	 * 检查数据
	 * @param postVO
	 * @return boolean
	 */
	public static boolean checkDate(PostCommonResultVO postVO) {
		boolean tmpFLG = false;

		if (null == postVO) {
			UIAlertFacory.alNONetwork();
		} else if (-1 == postVO.getStatus()) {
			UIAlertFacory.alTimeOut();
		} else if (1 == postVO.getStatus()) {
			tmpFLG = true;
		}
		return tmpFLG;
	}
	
	/**
	 * 检查数据
	 * @param newPostVO
	 * @return boolean
	 */
	public static boolean checkNewDate(NewCommonResultVo newPostVO) {
		boolean tmpFLG = false;

		if (null == newPostVO) {
			UIAlertFacory.alNONetwork();
		} else if (-1 == newPostVO.getStatus()) {
			UIAlertFacory.alTimeOut();
		}else if (2 == newPostVO.getStatus() ||
				-2 == newPostVO.getStatus() || 
				-3 == newPostVO.getStatus() ) {
			return tmpFLG;
		}
		else if (1 == newPostVO.getStatus()) {
			tmpFLG = true;
		}
		return tmpFLG;
	}
}
