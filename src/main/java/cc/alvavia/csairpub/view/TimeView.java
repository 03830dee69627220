/*
 * Shows a Timestamp as text in a configurable pattern and opens a TimeViewDialog date and time
 * picker when tapped. The picker is built once at construction from the current calendar. Each tap
 * first re-reads the shown text, so the picker starts at it. Picked values reach the caller only
 * through the listener set with setOnDateChangeListsner; this class does not write them back to
 * its own text.
 */
package cc.alvavia.csairpub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.util.StringUtils;
import cc.alvavia.util.TimeUtils;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 时间视图控制
 */
public class TimeView extends TextView {
	private TimeViewDialog dialog;
	//时间的结构
	private final String defaultTimeFormat = "yyyy-MM-dd";
	private String TimeFormat = defaultTimeFormat;
	//声明上下文对象
	private Context mContext;
	//声明日历对象
	private Calendar calendar;
	//时间
	private Timestamp time;
	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public TimeView(Context context) {
		super(context);
		init(context);
	}
	public TimeView(Context context, boolean enabled) {
		super(context);
		init(context);
		setEnabled(enabled);
	}
	
	/**
	 * The calendar must exist before initDialog, which reads its fields for the picker's starting
	 * date and time.
	 */
	private void init(Context context) {
		this.mContext = context;
		calendar = Calendar.getInstance();
		initDialog();
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//每次点击时初始化时间选择面板
				if (TimeView.this.getText()!=null && StringUtils.isNotEmpty(TimeView.this.getText().toString())) {
					// Parses the shown text with the current format. Seconds are set to 0, and the
					// pickers are turned to it. When the text is empty or unparseable, the
					// calendar and the pickers keep their previous values.
					Calendar selectCalendar = TimeUtils.string2Calendar(TimeFormat,getText().toString());
					if(selectCalendar!=null){
						calendar.set(selectCalendar.get(Calendar.YEAR), 
								selectCalendar.get(Calendar.MONTH), 
								selectCalendar.get(Calendar.DATE), 
								selectCalendar.get(Calendar.HOUR_OF_DAY),
								selectCalendar.get(Calendar.MINUTE), 
								0);
						if (dialog!=null) {
							dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
							dialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
						}
					}
				}
				// The dialog opens even when the text is empty, showing whatever values it held
				// last.
				if (dialog!=null) dialog.show();
			}
		});
	}
	
	/*初始化时间选择面板*/
	private void initDialog() {
		// Built with the default pattern because it runs from the constructor; setTimeFormat later
		// changes which pickers are visible.
		dialog = new TimeViewDialog(mContext, 
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE),
				TimeFormat);
	}

	public String getTimeFormat() {
		return TimeFormat;
	}
	/**
	 * Re-renders the stored time in the new pattern and passes the pattern on, so the dialog shows
	 * matching pickers.
	 */
	public void setTimeFormat(String timeFormat) {
		TimeFormat = timeFormat;
		setText(TimeUtils.timestamp2String(TimeFormat, time));
		if(dialog!=null)dialog.setTimeFormat(timeFormat);
	}
	public Timestamp getTime() {
		return time;
	}
	public void setTime(Timestamp time) {
		this.time = time;
		setText(TimeUtils.timestamp2String(TimeFormat, time));
	}
	
	public TimeViewDialog getDialog() {
		return dialog;
	}

	public void setDialog(TimeViewDialog dialog) {
		this.dialog = dialog;
	}
	
	/*设置完成回调方法*/
	public void setOnDateChangeListsner(TimeViewDialog.OnDateSetListener listener){
		// The listener is attached only to the dialog present now; a dialog swapped in later with
		// setDialog will not have it.
		if(dialog!=null){
			dialog.setmCallBack(listener);
		}
	}
}
