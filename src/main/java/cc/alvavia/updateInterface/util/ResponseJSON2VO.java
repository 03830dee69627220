/*
 * Converts between JSON and value objects with Gson, and adds helpers for URL-encoded JSON
 * parameters, random UUID strings and calendar timestamps. Callers reach it through one lazily
 * created instance. Both getResponseObject overloads return null instead of throwing when the
 * input is null, empty or unparseable, so callers must null-check the result and cast it to the
 * class they asked for.
 */
package cc.alvavia.updateInterface.util;

import android.util.Log;

import cc.alvavia.updateInterface.http.HttpGetMethod;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.UUID;

/** 
 * @ClassName ResponseJSON2VO.java
 * @Description json  到VO解析工具
 */ 
public class ResponseJSON2VO {
	private final static String TAG = "ResponseJSON2VO";
	private ResponseJSON2VO(){
	}
	
	/**
	 * Created on the first getInstance call and reused after that; the private constructor stops
	 * other code from making more instances.
	 */
	private static ResponseJSON2VO s_manager = null;
	public static ResponseJSON2VO getInstance() {
		if (s_manager == null) {
			s_manager = new ResponseJSON2VO();
		}
		return s_manager;
	}
	
	/** 将jsonstream转换为vo对象
	 * @param inputStream
	 * @param class1
	 * @return Object
	 */
	public Object getResponseObject(InputStream inputStream , Class class1) {
		Object rstObj = null;
		
		if(inputStream == null){
			rstObj = null;
		}else{
			try {
				// The whole stream is read into a string before parsing. An empty body leaves the
				// result null without calling Gson.
				String jsonStr = HttpGetMethod.stream2String(inputStream);
				if(jsonStr != null && (!"".equals(jsonStr))) {
					Gson gson = new Gson ();
					rstObj = gson.fromJson(jsonStr, class1);
				}
			} catch (Exception e) {
                // Read and parse failures are swallowed and null is returned. The stack trace and
                // log entry are written only when the exception has a message.
                if(e.getMessage()!= null){
                    e.printStackTrace();
                    Log.e(TAG,e.getMessage());
                }
			}
		}
		return rstObj;
	}
	 
	/** 将jsonstream转换为vo对象，
	 * 当数据是作为一个参数传递的时候，可以用这种方法
	 * @param jsonStr
	 * @param class1
	 * @return Object
	 */
	public Object getResponseObject(String jsonStr , Class class1) {
		Object rstObj = null;
		
		if(jsonStr == null){
			rstObj = null;
		}else{
			try {
				if(jsonStr != null && (!"".equals(jsonStr))) {
					Gson gson = new Gson ();
					rstObj = gson.fromJson(jsonStr, class1);
				}
			} catch (Exception e) {
                e.printStackTrace();
                if(e.getMessage()!= null){
                    Log.e(TAG,e.getMessage());
                }
			}
		}
		return rstObj;
	}

	/**
	 * Serializes the object to JSON and then URL-encodes it, so {"a":1} becomes %7B%22a%22%3A1%7D.
	 * A null argument yields the empty string.
	 */
	public String jsonStr2UrlParam(Object parame){
		String rstStr = "";
		if(parame != null){
			Gson gson = new Gson();
			rstStr = gson.toJson(parame);
			Log.i("------***********----->paramer:",rstStr);
			rstStr = URLEncoder.encode(rstStr);
			Log.i("------******%%%%%%%%%*****----->paramer:",rstStr);
		}
		
		return rstStr;
	}

	/**
	 * 随机获取uuid
	 *
	 * @return String
	 */
	public String randomUUID() {
		String rstStr = "";
		UUID uuidstr = UUID.randomUUID();
		rstStr = "" + uuidstr;
		Log.i("------***********----->uuid:", rstStr);
		return rstStr;
	}

    /**
     * 获取从19700101开始的的毫秒数
     * @param year
     * @param month
     * @param date
     * @param hrs
     * @param min
     * @param sec
     * @return
     */
    public long getTimeInMillisFrom1972(int year,int month,int date,int hrs,int min,int sec){
        // Calendar uses the device's default time zone, so the same fields give different
        // millisecond values in different zones. Milliseconds are zeroed, so the result is always
        // whole seconds.
        Calendar cal = Calendar.getInstance();
        // month 按 Calendar 的规则从0开始
        cal.set(year,month,date,hrs,min,sec);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    public long getTimeInMillisFrom1972(int year,int month,int date,int hrs,int min){
        // Same as the six-argument form with seconds set to 0.
        return getTimeInMillisFrom1972( year, month, date, hrs, min, 0);
    }
    
    
}
