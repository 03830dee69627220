package cc.alvavia.csairpub.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import cc.alvavia.csairpub.R;
import cc.alvavia.util.StringUtils;
import cc.alvavia.util.UIUtils;

/**
 * 时间选择器面板视图
 */
public class TimeViewDialog extends AlertDialog implements DialogInterface.OnClickListener,
		DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener{
	private final DatePicker mDatePicker;
	private final TimePicker mTimePicker;
	private OnDateSetListener mCallBack;
	
	/**
     * The callback used to indicate the user is done filling in
     * the date.
     */
    public interface OnDateSetListener {
        /**
         * @param view The view associated with this listener.
         * @param year The year that was set.
         * @param monthOfYear The month that was set (0-11) for
         *  compatibility with {@link java.util.Calendar}.
         * @param dayOfMonth The day of the month that was set.
         * @param selectHours The hour that was set.
         * @param selectMinute The minute that was set.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear,
                       int dayOfMonth, int selectHours,int selectMinute);
        void onDateClear();
    }
    
    
	/**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     * @param hourOfDay  The initial hour of the dialog
     * @param minute  The initial minute of the dialog
     */
    public TimeViewDialog(Context context,
            OnDateSetListener callBack,
            int year,
            int monthOfYear,
            int dayOfMonth,
            int hourOfDay,
            int minute,
            String timeFormart) {
        // Theme 0 is passed through to AlertDialog.
        this(context, 0, callBack, year, monthOfYear, dayOfMonth, hourOfDay,minute,timeFormart);
    }
    /**
     * @param context The context the dialog is to run in.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     * @param hourOfDay  The initial hour of the dialog
     * @param minute  The initial minute of the dialog
     */
    public TimeViewDialog(Context context,
    		int year,
    		int monthOfYear,
    		int dayOfMonth,
    		int hourOfDay,
    		int minute,
    		String timeFormart) {
    	// No callback is set here. TimeView attaches one later through setmCallBack, and until
    	// then OK does nothing.
    	this(context, 0, null, year, monthOfYear, dayOfMonth, hourOfDay,minute,timeFormart);
    }
    
    /**
     * @param context The context the dialog is to run in.
     * @param theme the theme to apply to this dialog
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     * @param hourOfDay  The initial hour of the dialog
     * @param minute  The initial minute of the dialog
     */
    @SuppressLint("NewApi")
	public TimeViewDialog(Context context,
            int theme,
            OnDateSetListener callBack,
            int year,
            int monthOfYear,
            int dayOfMonth,
            int hourOfDay,
            int minute,
            String timeFormart) {
        super(context, theme);
        this.mCallBack = callBack;
        Context mContext = getContext();
        this.setButton(BUTTON_POSITIVE, "确定", this);
        // A null listener means Cancel just dismisses without reaching onClick, so onClick only
        // runs for the positive button and the clear button.
        this.setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        this.setButton(BUTTON_NEUTRAL, "清除", this);
        this.setIcon(0);
        this.setTitle("日期选择");
        /*获取视图*/
        View view = UIUtils.LoadView(R.layout.common_date_picker_dialog_layout, mContext);
        this.setView(view);
        mDatePicker = (DatePicker) view.findViewById(R.id.datePicker);
        mTimePicker = (TimePicker) view.findViewById(R.id.timePicker);
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
        mTimePicker.setOnTimeChangedListener(this);
        
        //API 17及以上限制可选的最大日期为当前时间
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDatePicker.setMaxDate(System.currentTimeMillis());
		}
        
        // A picker is shown only when one of its letters occurs after the first character. For
        // "yyyy-MM-dd", 'y' is at 0 but 'M' at 5 passes. For "HH:mm", 'H' is at 0 but 'm' at 3
        // passes. A null or empty format hides both pickers.
        mDatePicker.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(timeFormart) && 
        		(timeFormart.indexOf("y")>0 || timeFormart.indexOf("M")>0 || timeFormart.indexOf("d")>0)) {
        	mDatePicker.setVisibility(View.VISIBLE);
        	// Without a 'd' past the first character, the third child of the picker's nested group
        	// is hidden. On API 11–14 nothing is hidden.
        	if (timeFormart.indexOf("d")<=0) {
        		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB) 
        			((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        		else 
        			if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
        				((ViewGroup)((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
		}
        mTimePicker.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(timeFormart) && 
        		(timeFormart.indexOf("H")>0 || timeFormart.indexOf("h")>0 || timeFormart.indexOf("m")>0)) {
        	mTimePicker.setVisibility(View.VISIBLE);
		}
        
    }

    /*
	 * 确定按钮事件的处理方法
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
    public void onClick(DialogInterface dialog, int which) {
        if (mCallBack != null && which == BUTTON_NEUTRAL) {
            mCallBack.onDateClear();
        } else if (mCallBack != null) {
        	// Clearing focus first commits any value still being typed into a picker field before
        	// it is read.
        	mDatePicker.clearFocus();
        	mTimePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, 
            		mDatePicker.getYear(),
					mDatePicker.getMonth(), 
					mDatePicker.getDayOfMonth(),
					mTimePicker.getCurrentHour(),
					mTimePicker.getCurrentMinute());
        }
    }

    /*
	 * 日期选择器改变时回调的方法
	 * @see android.widget.DatePicker.OnDateChangedListener#onDateChanged(android.widget.DatePicker, int, int, int)
	 */
    public void onDateChanged(DatePicker view, int year, int month,
            int day) {
        // Re-initialising with a null listener detaches this dialog, so only the first date change
        // arrives here.
        mDatePicker.init(year, month, day, null);
    }
    
    /*
	 * 时间选择器改变时回调的方法
	 * @see android.widget.TimePicker.OnTimeChangedListener#onTimeChanged(android.widget.TimePicker, int, int)
	 */
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
    	mTimePicker.setCurrentHour(hourOfDay);
    	mTimePicker.setCurrentMinute(minute);
	}
    
    //返回DatePicker,可以在这里动态添加時間面板
    public DatePicker getDatePicker() {
        return mDatePicker;
    }
    
    //返回TimePicker,可以在这里动态添加時間面板
    public TimePicker getTimePicker() {
        return mTimePicker;
    }
    //修改日期
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
    }
    //修改时间
    public void updateTime(int hourOfDay, int minute) {
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
    }

    /**
	 * @return the mCallBack
	 */
	public OnDateSetListener getmCallBack() {
		return mCallBack;
	}

	/**
	 * @param mCallBack the mCallBack to set
	 */
	public void setmCallBack(OnDateSetListener mCallBack) {
		this.mCallBack = mCallBack;
	}
	
	/**
	 * Repeats the constructor's visibility rules. It also makes the third child visible again when
	 * the new format has 'd', since an earlier format may have hidden it.
	 */
	public void setTimeFormat(String timeFormart) {
		mDatePicker.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(timeFormart) && 
        		(timeFormart.indexOf("y")>0 || timeFormart.indexOf("M")>0 || timeFormart.indexOf("d")>0)) {
        	mDatePicker.setVisibility(View.VISIBLE);
        	if (timeFormart.indexOf("d")<=0) {
        		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB) 
        			((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        		else 
        			if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
        				((ViewGroup)((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}else{
				if (Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB) {
					if (mDatePicker.getChildAt(0)!=null && ((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(2)!=null) {
						((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
					}
				}else 
	    			if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
	    				((ViewGroup)((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
			}
		}
        mTimePicker.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(timeFormart) && 
        		(timeFormart.indexOf("H")>0 || timeFormart.indexOf("h")>0 || timeFormart.indexOf("m")>0)) {
        	mTimePicker.setVisibility(View.VISIBLE);
		}
	}
}
