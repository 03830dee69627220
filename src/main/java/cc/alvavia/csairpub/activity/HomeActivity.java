/*
 * Drives the home screen of an air-quality and weather app. It shows the latest city AQI reading,
 * current weather, a three-day forecast, a pollutant trend chart in one popup and a multi-day
 * forecast in a second popup. On creation it binds the views, fills them from JSON cached through
 * DataCacheDao, and may start a background version check; every onResume then calls initData,
 * which sends five requests through ActivityRequestManager. Each request's callback parses the
 * response, writes it back to the cache under the same flag the startup code reads, and passes the
 * list to the matching show method. The chart state (selected factor id, time pattern,
 * monitorLists) is shared by the radio listeners, the date picker and the request builder, and the
 * two popups open only once their data has arrived from the network.
 */
package cc.alvavia.csairpub.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cc.alvavia.common.CommonCookies;
import cc.alvavia.common.CommonShare;
import cc.alvavia.csairpub.AppClass;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.adapter.DayForcastAdapter;
import cc.alvavia.csairpub.adapter.NightForcastAdapter;
import cc.alvavia.csairpub.common.MCommonConstants;
import cc.alvavia.csairpub.common.Utils;
import cc.alvavia.csairpub.database.DataCacheDao;
import cc.alvavia.csairpub.view.AQIChartView;
import cc.alvavia.csairpub.view.AQIMaxMinView;
import cc.alvavia.csairpub.view.AQIValueChartView;
import cc.alvavia.csairpub.view.AqiHorizontalScrollView;
import cc.alvavia.csairpub.view.GrapeGridview;
import cc.alvavia.csairpub.view.TemperChartView;
import cc.alvavia.csairpub.view.TimeView;
import cc.alvavia.csairpub.view.TimeViewDialog;
import cc.alvavia.csairpub.vo.AqiChartItem;
import cc.alvavia.csairpub.vo.DataCacheTableVO;
import cc.alvavia.csairpub.vo.TemperChartItem;
import cc.alvavia.csairpub.vo.UpdateInfo4GSONVO;
import cc.alvavia.csairpub.ws.UserLoginUrlManager;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.MonitorSiteDataParaVO;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.SiteDataParaVO;
import cc.alvavia.csairpub.ws.sitedata.ParamterVO.WeatherDataParaVO;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data_ForeCastWeather;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data_Weather;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data__Monitor__Data;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.SiteDataResultVO;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.WeatherForeCastResultVO;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.WeatherRealResultVO;
import cc.alvavia.csairpub.ws.urlutils.SiteDataUrlManager;
import cc.alvavia.iface.IBaseActivity;
import cc.alvavia.updateInterface.IActivity;
import cc.alvavia.updateInterface.IUpdateViewNotification;
import cc.alvavia.updateInterface.http.HttpRequestMsg;
import cc.alvavia.updateInterface.updateapp.ParseXmlService;
import cc.alvavia.updateInterface.updateapp.UpdateManager;
import cc.alvavia.updateInterface.util.ActivityRequestManager;
import cc.alvavia.updateInterface.util.NotificationPairModel;
import cc.alvavia.updateInterface.util.ResponseJSON2VO;
import cc.alvavia.util.DensityUtils;
import cc.alvavia.util.ImageUtils;
import cc.alvavia.util.JsonUtils;
import cc.alvavia.util.RequestUtils;
import cc.alvavia.util.StringUtils;
import cc.alvavia.util.TimeUtils;
import cc.alvavia.util.UIUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Overrides the initWidget, init and initData hooks, which onCreate and onResume call in a fixed
 * order; the activity itself is passed as the owner of every NotificationPairModel it registers.
 */
public class HomeActivity extends IActivity implements IBaseActivity {

	/**
	 * Pattern for the "updated at" header in showCity; the spaces and the hour character are
	 * printed as they stand, so the header shows the date and the hour but no minutes.
	 */
	protected static final String DEFAULT_TIME_FORMAT = "yyyy.MM.dd   HH时";
	/**
	 * Both alias this activity so that anonymous listeners, runnables and dialog builders can
	 * reach it without writing HomeActivity.this.
	 */
	private Context mContext = this;
	private Activity mActivity = this;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
	 * so the first press always falls into the toast branch.
	 */
	private long mExitTime = 0;
	/** Toast提示信息 */
	private Toast mToast;

	/** 显示信息 */
	private TextView titletime_textview;
	private TextView aqitype_textview;
	private TextView aqivalue_textview;
	private TextView weathervalue_textview;
	private TextView sywywvalue_textview;
	private TextView weather_shidu_textview;
	private TextView weather_fenli_textview;
	private LinearLayout home_background;
	/** 天气预报布局 */
	private LinearLayout aqidetail_layout;
	private LinearLayout weatherforcast_layout;
	private ImageView weather_imageview;
	private TextView today_textview;
	private TextView todayweek_textview;
	private TextView todaytemple_textview;
	private ImageView today_imageview;
	private TextView todayweather_textview;
	private TextView tomorrow_textview;
	private TextView tomorrowweek_textview;
	private TextView tomorrowtemple_textview;
	private ImageView tomorrow_imageview;
	private TextView tomorrowweather_textview;
	private TextView next_textview;
	private TextView nextweek_textview;
	private TextView nexttemple_textview;
	private ImageView next_imageview;
	private TextView nextweather_textview;
	private TextView Aqi_TextView;
	private TextView AqiPM25_TextView;
	private TextView AqiPM10_TextView;
	private TextView AqiNO2_TextView;
	private TextView AqiO3_TextView;
	private TextView AqiSO2_TextView;
	private TextView AqiCO_TextView;

	/** AqiDetail窗体 */
	private PopupWindow aqiPopup;
	private RadioGroup aqi_radiogroup;
	private RadioGroup time_radiogroup;
	private RadioButton radiobutton0;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private RadioButton radiobutton3;
	private RadioButton radiobutton4;
	private RadioButton radiobutton5;
	private RadioButton radiobutton6;
	private RadioButton timeradiobutton1;
	private RadioButton timeradiobutton2;
	private TextView aqichart_textview;
	private AqiHorizontalScrollView aqiHorizontalScrollView;
	private TimeView timeview;
	private LinearLayout chartbackground_layout; // 背景布局

	/** forcastDetail窗体 */
	private PopupWindow forcastPopup;
	private GrapeGridview day_listview; // grapeListView
	private GrapeGridview night_listview; // grapeListView
	private DayForcastAdapter dayAdapter; // 适配器
	private NightForcastAdapter nightAdapter; // 适配器
	private TemperChartView daytemper_chartview;
	private TemperChartView nighttemper_chartview;

	/** view */
	private View aqiView;
	private View forcastView;

	/** activity选中窗体状态 */
	private boolean canShowAqiPopup = false;
	/**
	 * Gates for the two popups, canShowAqiPopup and this one: they are set true only by the
	 * network callbacks for monitor data and for the multi-day forecast, never by cached data, so
	 * until a request succeeds a tap on the panel shows a toast instead of an empty popup.
	 */
	private boolean canShowForcastPopup = false;

	/** titlename */
	private TextView titlename_textview;

	/** 户外监控数据查询条件 */
	// 当前时间查询条件数据
	private int currentCheckId;
	/**
	 * Date pattern for the chart query, either "yyyy-MM-dd" or "yyyy-MM"; whether it holds a "d"
	 * after position 0 decides both the hourly or monthly search type in searchMonitorData and the
	 * HH:mm or MM-dd labels in showChart.
	 */
	private String currentTimeFormat;
	// 开始时间
	private Timestamp beginTime;

	/**
	 * Last non-empty monitor list received from the network; the factor radio group redraws the
	 * chart from this list without a new request. Cached data drawn in initDataFromDB is not
	 * stored here, so switching factor before the first response passes null and showChart leaves
	 * the chart as it is.
	 */
	private ArrayList<Data__Monitor__Data> monitorLists;

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared context and base IP are stored before anything else, so every later step in
		// this method and every request later sent from initData runs after they are set.
		CommonCookies.mContext = this;
		DensityUtils.removeSize();
		/** 设置baseIp */
		CommonShare.getInstance().set(CommonShare.BASE_IP,
				getString(R.string.defaultIp));
		// 加载layout
		setContentView(UIUtils.LoadView(R.layout.home_main_layout, mContext));

		/**
		 * 初始化话
		 */
		initWidget();

		// Order matters: setContentView must come before initWidget so the lookups find the
		// inflated layout, and init must run before initDataFromDB because initAQIChart sets
		// currentCheckId and currentTimeFormat, which showChart reads when it draws the cached
		// monitor list.
		init();
		// 从数据库取得缓存数据
		initDataFromDB();
		// The version check runs only when a network connection exists and isUpdateFlag, which
		// starts true, has not been cleared by cancelUpdate.
		if (AppClass.isConnNet() && isUpdateFlag) {
			isUpdate();
		}
	}

	/**
	 * widget初始化
	 */
	@Override
	public void initWidget() {
		// These lookups search the activity's content view set in onCreate; the popup widgets are
		// looked up separately in initAqiPopup and initForcastPopup against their own inflated
		// layouts.
		home_background = (LinearLayout) UIUtils.findViewById(mActivity,
				R.id.home_background);
		titletime_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.titletime_textview);
		aqitype_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.aqitype_textview);
		aqivalue_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.aqivalue_textview);
		weathervalue_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.weathervalue_textview);
		sywywvalue_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.sywywvalue_textview);
		weather_shidu_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.weather_shidu_textview);
		weather_fenli_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.weather_fenli_textview);
		aqidetail_layout = (LinearLayout) UIUtils.findViewById(mActivity,
				R.id.aqidetail_layout);
		weatherforcast_layout = (LinearLayout) UIUtils.findViewById(mActivity,
				R.id.weatherforcast_layout);
		// 今天
		weather_imageview = (ImageView) UIUtils.findViewById(mActivity,
				R.id.weather_imageview);
		today_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.today_textview);
		todayweek_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.todayweek_textview);
		todaytemple_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.todaytemple_textview);
		today_imageview = (ImageView) UIUtils.findViewById(mActivity,
				R.id.today_imageview);
		todayweather_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.todayweather_textview);
		// 明天
		tomorrow_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.tomorrow_textview);
		tomorrowweek_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.tomorrowweek_textview);
		tomorrowtemple_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.tomorrowtemple_textview);
		tomorrow_imageview = (ImageView) UIUtils.findViewById(mActivity,
				R.id.tomorrow_imageview);
		tomorrowweather_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.tomorrowweather_textview);
		// 后天
		next_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.next_textview);
		nextweek_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.nextweek_textview);
		nexttemple_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.nexttemple_textview);
		next_imageview = (ImageView) UIUtils.findViewById(mActivity,
				R.id.next_imageview);
		nextweather_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.nextweather_textview);
		// AQI
		Aqi_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.Aqi_TextView);
		AqiPM25_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.AqiPM25_TextView);
		AqiPM10_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.AqiPM10_TextView);
		AqiNO2_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.AqiNO2_TextView);
		AqiO3_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.AqiO3_TextView);
		AqiSO2_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.AqiSO2_TextView);
		AqiCO_TextView = (TextView) UIUtils.findViewById(mActivity,
				R.id.AqiCO_TextView);
		// titlename
		titlename_textview = (TextView) UIUtils.findViewById(mActivity,
				R.id.titlename_textview);

		/** 加载预浮动窗体widget */
		initPopup();
	}

	/**
	 * 窗体初始化
	 */
	private void initPopup() {
		// Both popups and all their child views are built once here, so init and the show methods
		// can attach listeners and data to them before either popup is ever displayed.
		initAqiPopup();
		initForcastPopup();
	}

	/**
	 * init aqi
	 */
	private void initAqiPopup() {
		// The popup layout is inflated on its own and not attached to the activity, so its widgets
		// are found through aqiView and appear only when showAtLocation is called.
		aqiView = UIUtils.LoadView(R.layout.popup_aqidetail_layout, mContext);
		aqi_radiogroup = (RadioGroup) UIUtils.findViewById(aqiView,
				R.id.aqi_radiogroup);
		radiobutton0 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton0);
		radiobutton1 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton1);
		radiobutton2 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton2);
		radiobutton3 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton3);
		radiobutton4 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton4);
		radiobutton5 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton5);
		radiobutton6 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.radiobutton6);
		aqichart_textview = (TextView) UIUtils.findViewById(aqiView,
				R.id.aqichart_textview);
		aqiHorizontalScrollView = (AqiHorizontalScrollView) UIUtils
				.findViewById(aqiView, R.id.aqiHorizontalScrollView);
		timeview = (TimeView) UIUtils.findViewById(aqiView, R.id.timeview);
		timeradiobutton1 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.timeradiobutton1);
		timeradiobutton2 = (RadioButton) UIUtils.findViewById(aqiView,
				R.id.timeradiobutton2);
		time_radiogroup = (RadioGroup) UIUtils.findViewById(aqiView,
				R.id.time_radiogroup);
		chartbackground_layout = (LinearLayout) UIUtils.findViewById(aqiView,
				R.id.chartbackground_layout);

		// 加载popup视图为view层
		aqiPopup = new PopupWindow(aqiView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// The popup is built focusable (last constructor argument true), and its wrap-content size
		// is then replaced. Width is 19/20 of the display width in integer arithmetic with the
		// multiplication first: a 1080 px display gives 1080 * 19 = 20520, then / 20 = 1026 px.
		// Height is a fixed 290 dp converted to pixels.
		aqiPopup.setWidth(getWindowManager().getDefaultDisplay().getWidth() * 19 / 20);
		aqiPopup.setHeight(Utils.dip2px(mContext, 290));
		// 设置浮动窗体动画
		aqiPopup.setAnimationStyle(R.style.MainPopupAnimation);
		// 点击框外关闭
		aqiPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * init forcast
	 */
	private void initForcastPopup() {
		// Built the same way as the AQI popup but with a taller fixed height of 400 dp; its day
		// and night grids and temperature charts are filled later by showSixDayForcast.
		forcastView = UIUtils.LoadView(R.layout.common_sevenforcast_layout,
				mContext);
		day_listview = (GrapeGridview) UIUtils.findViewById(forcastView,
				R.id.day_listview);
		night_listview = (GrapeGridview) UIUtils.findViewById(forcastView,
				R.id.night_listview);
		daytemper_chartview = (TemperChartView) UIUtils.findViewById(
				forcastView, R.id.daytemper_chartview);
		nighttemper_chartview = (TemperChartView) UIUtils.findViewById(
				forcastView, R.id.nighttemper_chartview);
		// 加载popup视图为view层
		forcastPopup = new PopupWindow(forcastView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		forcastPopup.setWidth(getWindowManager().getDefaultDisplay().getWidth() * 19 / 20);
		forcastPopup.setHeight(Utils.dip2px(mContext, 400));
		// 设置浮动窗体动画
		forcastPopup.setAnimationStyle(R.style.MainPopupAnimation);
		// 点击框外关闭
		forcastPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * init data
	 */
	@Override
	public void init() {
		// 天气预报控件初始化
		initForcast();
		// initForcast attaches the adapters before initDataFromDB can call setList on them, and
		// initAQIChart sets the default query: AQI factor, current time and the daily pattern.
		initAQIChart();
		// 事件绑定
		aqidetail_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no network data yet a tap only shows a toast. Otherwise the popup opens
				// centred and, 300 ms later, the chart is scrolled to its last entry.
				if (canShowAqiPopup) {

					aqiPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
					// 延时300ms处理
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							aqiHorizontalScrollView.scrollToLast();
						}
					}, 300);
				} else {
					showToast("网络异常"); // 未获取到服务
				}
			}
		});
		weatherforcast_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens only after Search_WeatherForeCast_SixDay has received a non-null list at
				// least once.
				if (canShowForcastPopup) {
					forcastPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
				} else {
					showToast("网络异常"); // 未获取到服务
				}
			}
		});
		titlename_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the title opens FenXiangActivity; no extras are passed.
				Intent intent = new Intent(mContext, FenXiangActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * AQI图表初始化
	 */
	private void initAQIChart() {
		/** 默认查询条件 */
		// 查询条件 aqi
		currentCheckId = R.id.radiobutton0;
		// 时间查询条件
		beginTime = TimeUtils.getCurrentTimestamp();
		// "yyyy-MM-dd" selects the hourly query, the same pattern timeradiobutton1 sets, so the
		// first search and the cached chart use hour labels.
		currentTimeFormat = "yyyy-MM-dd";
		timeview.setTimeFormat(currentTimeFormat);
		timeview.setTime(beginTime);
		// 监听
		timeview.setOnDateChangeListsner(dateSetListener);
		aqi_radiogroup.setOnCheckedChangeListener(aqiradiocheckedlistener);
		time_radiogroup.setOnCheckedChangeListener(timeradiocheckedlistener);
	}

	/**
	 * TimeView监听事件
	 */
	private TimeViewDialog.OnDateSetListener dateSetListener = new TimeViewDialog.OnDateSetListener() {
		@Override
		public void onDateClear() {
			// Clearing the picker only empties the TimeView; beginTime and the chart stay as they
			// were, and no search is sent.
			timeview.setTime(null);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth, int hourOfDay, int minute) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			// Formatting with the TimeView's pattern and parsing the text back keeps only the
			// fields that pattern holds: with "yyyy-MM" the chosen day, hour and minute are
			// dropped, and with "yyyy-MM-dd" the hour and minute are dropped.
			String time = TimeUtils.calendar2String(timeview.getTimeFormat(),
					calendar);
			timeview.setTime(TimeUtils.string2Timestamp(timeview.getTimeFormat(), time));
			if (timeview.getTime() != beginTime) {
				// A new selection becomes beginTime and triggers a fresh monitor query;
				// searchMonitorData itself reads the time back from timeview, not from beginTime.
				beginTime = timeview.getTime();
				// 重新查询
				searchMonitorData();
			}
		}
	};

	/**
	 * 时间选择
	 */
	private RadioGroup.OnCheckedChangeListener timeradiocheckedlistener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each branch recolours the buttons so the checked one is white and the other black,
			// stores the new pattern in both currentTimeFormat and the TimeView, then queries
			// again; the request builder turns "yyyy-MM-dd" into an hourly search and "yyyy-MM"
			// into a monthly one.
			switch (checkedId) {
			case R.id.timeradiobutton1: // 小时
				timeradiobutton1.setTextColor(mContext.getResources().getColor(
						R.color.white));
				timeradiobutton2.setTextColor(mContext.getResources().getColor(
						R.color.black));
				currentTimeFormat = "yyyy-MM-dd";
				timeview.setTimeFormat(currentTimeFormat);
				// 重新查询
				searchMonitorData();
				break;
			case R.id.timeradiobutton2: // 月
				timeradiobutton1.setTextColor(mContext.getResources().getColor(
						R.color.black));
				timeradiobutton2.setTextColor(mContext.getResources().getColor(
						R.color.white));
				currentTimeFormat = "yyyy-MM";
				timeview.setTimeFormat(currentTimeFormat);
				// 重新查询
				searchMonitorData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 查询条件 aqi
	 */
	private RadioGroup.OnCheckedChangeListener aqiradiocheckedlistener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The selection is stored first because showChart and later searches both read
			// currentCheckId; the chart is redrawn from monitorLists with no network request, and
			// then the caption above it is set to match the factor.
			currentCheckId = checkedId;
			showChart(monitorLists, currentCheckId);
			switch (checkedId) {
			case R.id.radiobutton0: // AQI
				aqichart_textview.setText("AQI趋势图");
				break;
			case R.id.radiobutton1: // PM25
				aqichart_textview.setText("PM25趋势图");
				break;
			case R.id.radiobutton2: // PM10
				aqichart_textview.setText("PM10趋势图");
				break;
			case R.id.radiobutton3: // NO2
				aqichart_textview.setText("NO2趋势图");
				break;
			case R.id.radiobutton4: // O3
				aqichart_textview.setText("O3趋势图");
				break;
			case R.id.radiobutton5: // SO2
				aqichart_textview.setText("SO2趋势图");
				break;
			case R.id.radiobutton6: // CO
				aqichart_textview.setText("CO趋势图");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 天气预报适配器初始化
	 */
	private void initForcast() {
		// The adapters start empty and are filled by setList in showSixDayForcast, from the cache
		// or from the network.
		dayAdapter = new DayForcastAdapter(mContext);
		nightAdapter = new NightForcastAdapter(mContext);
		day_listview.setAdapter(dayAdapter);
		night_listview.setAdapter(nightAdapter);
	}

	/**
	 * init后的数据加载
	 */
	@Override
	public void initData() {
		// Runs on every onResume, so each return to the screen sends all five requests again; each
		// callback updates only its own views and cache entry.
		searchAQICity(); // AQI_City

		searchWeatherReal(); // 天气实况 Data_Weather

		searchWeatherForeCast(); // 天气三天预报 Data_ForeCastWeather

		// The chart query uses the current factor, pattern and TimeView time, which init sets only
		// once, so a resume repeats the user's last choice instead of resetting to the defaults.
		searchMonitorData(); // AQIChart
		Search_WeatherForeCast_SixDay(); // 天气预报七天预报 Data_ForeCastWeather

	}

	/*
	 * 从数据库初始化界面
	 */
	private void initDataFromDB() {
		// AQI城市实时数据
		DataCacheTableVO monitorSiteHourDataListCache = DataCacheDao
				.getInstance().getCacheData(
						MCommonConstants.CacheFlag_MonitorSiteHourDataList);
		// Each block below reads one cache entry by flag, turns its stored JSON into a typed list
		// with a Gson TypeToken (needed because a generic ArrayList loses its element type at
		// runtime), and passes it to the same show method the network callback uses. A missing
		// entry leaves the list null, and every show method does nothing on null.
		ArrayList<Data__Monitor__Data> hourLists = null;
		if (monitorSiteHourDataListCache != null) {
			Gson gson = new Gson();
			String json = monitorSiteHourDataListCache.getResponseJson();
			hourLists = gson.fromJson(json,
					new TypeToken<ArrayList<Data__Monitor__Data>>() {
					}.getType());
		}
		showCity(hourLists);

		// 获取实时天气数据
		DataCacheTableVO weatherRealListCache = DataCacheDao.getInstance()
				.getCacheData(MCommonConstants.CacheFlag_WeatherRealDataList);
		ArrayList<Data_Weather> weatherLists = null;
		if (weatherRealListCache != null) {
			Gson gson = new Gson();
			String json = weatherRealListCache.getResponseJson();
			weatherLists = gson.fromJson(json,
					new TypeToken<ArrayList<Data_Weather>>() {
					}.getType());
		}
		showWeatherReal(weatherLists);

		// 获取3天天气预报数据
		DataCacheTableVO forecastweatherDataListCache = DataCacheDao
				.getInstance().getCacheData(
						MCommonConstants.CacheFlag_WeatherForeCastDataList);
		ArrayList<Data_ForeCastWeather> forecastLists = null;
		if (forecastweatherDataListCache != null) {
			Gson gson = new Gson();
			String json = forecastweatherDataListCache.getResponseJson();
			forecastLists = gson.fromJson(json,
					new TypeToken<ArrayList<Data_ForeCastWeather>>() {
					}.getType());
		}
		showWeatherForeCast(forecastLists);

		// 户外AQI数据缓存
		DataCacheTableVO currentAQILogListCache = DataCacheDao.getInstance()
				.getCacheData(
						MCommonConstants.CacheFlag_MonitorSiteDataList);
		// The cached chart is drawn with the currentCheckId and currentTimeFormat set by
		// initAQIChart, but the list is not kept in monitorLists and canShowAqiPopup stays false,
		// so the popup cannot open on cached data alone.
		ArrayList<Data__Monitor__Data> aqiLists = null;
		if (currentAQILogListCache != null) {
			Gson gson = new Gson();
			String json = currentAQILogListCache.getResponseJson();
			aqiLists = gson.fromJson(json,
					new TypeToken<ArrayList<Data__Monitor__Data>>() {
					}.getType());
		} // 己在initData()中进行数据更新，但查询依据默认条件，随时会被用户选择的条件替换，这里不需要进行重新赋值
		showChart(aqiLists, currentCheckId);

		// 获取7天预报天气数据
		DataCacheTableVO sixdayForeCastListCache = DataCacheDao.getInstance()
				.getCacheData(
						MCommonConstants.CacheFlag_WeatherForeCastSixDataList);
		// canShowForcastPopup also stays false here, so the forecast popup waits for the network
		// result.
		ArrayList<Data_ForeCastWeather> sixdayforcast = null;
		if (sixdayForeCastListCache != null) {
			Gson gson = new Gson();
			String json = sixdayForeCastListCache.getResponseJson();
			sixdayforcast = gson.fromJson(json,
					new TypeToken<ArrayList<Data_ForeCastWeather>>() {
					}.getType());
		}
		showSixDayForcast(sixdayforcast);

	}

	/**
	 * radiobutton更新
	 * 
	 * @param item
	 */
	private void showRadioButton(Data__Monitor__Data item) {
		// Each button shows the factor name and its latest value on two lines; a null item leaves
		// the earlier labels in place.
		if (item != null) {
			radiobutton0.setText("AQI\n" + item.getLatestAQIValue());
			radiobutton1.setText("PM25\n" + item.getLatestPM25Value());
			radiobutton2.setText("PM10\n" + item.getLatestPM10Value());
			radiobutton3.setText("NO2\n" + item.getLatestNO2Value());
			radiobutton4.setText("O3\n" + item.getLatestO3Value());
			radiobutton5.setText("SO2\n" + item.getLatestSO2Value());
			radiobutton6.setText("CO\n" + item.getLatestCOValue());
		}
	}

	/**
	 * 天气预报三天
	 */
	private void searchWeatherForeCast() {
		// 定义通知者
		IUpdateViewNotification notification = new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
				// A null response is ignored. A parsed result with data is cached under the
				// three-day flag that initDataFromDB reads and then shown; it is cached even when
				// it does not hold exactly three days, though showWeatherForeCast then draws
				// nothing.
				if (responseStream != null) {
					// 解析结果
					WeatherForeCastResultVO gsonObj = (WeatherForeCastResultVO) ResponseJSON2VO
							.getInstance().getResponseObject(responseStream,
									WeatherForeCastResultVO.class);
					if (gsonObj != null && gsonObj.getData() != null) {
						// 添加到缓存
						DataCacheDao.getInstance().insert(
								MCommonConstants.CacheFlag_WeatherForeCastDataList,
								JsonUtils.obj2Json(gsonObj.getData()));
						showWeatherForeCast(gsonObj.getData());
					}
				}
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				// Builds the request for this pair; the ticket and city code come from
				// MCommonConstants.
				WeatherDataParaVO paraVo = new WeatherDataParaVO();
				paraVo.setTicket(MCommonConstants.Ticket);
				paraVo.setCityCode(MCommonConstants.CityCode);
				return SiteDataUrlManager.getInstance()
						.searchWeatherForeCast(paraVo);
			}

		};
		// 定义通知对
		NotificationPairModel notiPair = new NotificationPairModel(this,
				notification);
		// 通过通知对发送请求 获得数据
		ActivityRequestManager manager = ActivityRequestManager.getInstance();
		// Registering the pair and then sending is the same two-step sequence every search method
		// in this class uses; the response handling is in the onUpdateView of the registered
		// notification.
		manager.registerNotification(notiPair);
		manager.SendPostRequests();
	}

	/**
	 * aqi数据查询
	 */
	private void searchMonitorData() {
		// 定义通知者
		IUpdateViewNotification notification = new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
				if (responseStream != null) {
					// 解析结果
					SiteDataResultVO gsonObj = (SiteDataResultVO) ResponseJSON2VO
							.getInstance().getResponseObject(responseStream,
									SiteDataResultVO.class);
					// A null response does nothing. Only a non-empty list replaces the cache,
					// enables the AQI popup and becomes monitorLists; an empty or unparsed result
					// shows a toast and keeps the previous chart and data.
					if (gsonObj != null && gsonObj.getData() != null
							&& gsonObj.getData().size() > 0) {
						// 添加到缓存
						DataCacheDao.getInstance().insert(
								MCommonConstants.CacheFlag_MonitorSiteDataList,
								JsonUtils.obj2Json(gsonObj.getData()));
						canShowAqiPopup = true;
						monitorLists = gsonObj.getData();
						showChart(monitorLists, currentCheckId);
					} else {
						showToast("暂无因子数据，请重新选择");
					}
				}
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				// The search type comes from currentTimeFormat: "yyyy-MM-dd" has its first "d" at
				// index 8, greater than 0, so the search is hourly; "yyyy-MM" has none (indexOf
				// returns -1), and an empty or null pattern also falls to monthly.
				MonitorSiteDataParaVO paraVo = new MonitorSiteDataParaVO();
				paraVo.setTicket(MCommonConstants.Ticket);
				// 判断查询类型
				if (StringUtils.isNotEmpty(currentTimeFormat)
						&& currentTimeFormat.indexOf("d") > 0) {
					// 按时间
					paraVo.setSearchType("hour");
				} else {
					// 按月
					paraVo.setSearchType("month");
				}
				// 设置时间
				paraVo.setBeginTime(TimeUtils.timestamp2String(
						currentTimeFormat, timeview.getTime()));
				// Begin, set just above, and end are the same string, the TimeView's time
				// formatted with the current pattern, so a single formatted day or month is sent
				// as both bounds.
				paraVo.setEndTime(TimeUtils.timestamp2String(currentTimeFormat,
						timeview.getTime()));
				return SiteDataUrlManager.getInstance()
						.Statistic__MonitorSiteData(paraVo);
			}
		};
		// 定义通知对
		NotificationPairModel notiPair = new NotificationPairModel(this,
				notification);
		// 通过通知对发送请求 获得数据
		ActivityRequestManager manager = ActivityRequestManager.getInstance();
		manager.registerNotification(notiPair);
		manager.SendPostRequests();
	}

	/**
	 * 天气实况
	 */
	private void searchWeatherReal() {
		// 定义通知者
		IUpdateViewNotification notification = new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
				if (responseStream != null) {
					// 解析结果
					WeatherRealResultVO gsonObj = (WeatherRealResultVO) ResponseJSON2VO
							.getInstance().getResponseObject(responseStream,
									WeatherRealResultVO.class);
					// The result is cached and shown whenever parsing yields a list, including an
					// empty one; showWeatherReal reads only its first entry.
					if (gsonObj != null && gsonObj.getData() != null) {
						// 添加到缓存
						DataCacheDao.getInstance().insert(
								MCommonConstants.CacheFlag_WeatherRealDataList,
								JsonUtils.obj2Json(gsonObj.getData()));
						showWeatherReal(gsonObj.getData());
					}
				}
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				WeatherDataParaVO paraVo = new WeatherDataParaVO();
				paraVo.setTicket(MCommonConstants.Ticket);
				paraVo.setCityCode(MCommonConstants.CityCode);
				return SiteDataUrlManager.getInstance()
						.searchWeatherReal(paraVo);
			}
		};
		// 定义通知对
		NotificationPairModel notiPair = new NotificationPairModel(this,
				notification);
		// 通过通知对发送请求 获得数据
		ActivityRequestManager manager = ActivityRequestManager.getInstance();
		manager.registerNotification(notiPair);
		manager.SendPostRequests();
	}

	/**
	 * 天气实况显示
	 * 
	 * @param data
	 */
	protected void showWeatherReal(ArrayList<Data_Weather> data) {
		// Only element 0 is read; the temperature, humidity and wind strings are shown exactly as
		// received.
		if (data != null && data.size() > 0) {
			Data_Weather weather = data.get(0);
			if (weather != null) {
				weathervalue_textview.setText(weather.getTemperNow()); // 气温
				weather_shidu_textview.setText(weather.getHumidity()); // 湿度
				weather_fenli_textview.setText(weather.getWindState());// 风力
			}
		}
	}

	/**
	 * city 实时统计
	 */
	private void searchAQICity() {
		// 定义通知者
		IUpdateViewNotification notification = new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
				if (responseStream != null) {
					// 解析结果
					SiteDataResultVO gsonObj = (SiteDataResultVO) ResponseJSON2VO
							.getInstance().getResponseObject(responseStream,
									SiteDataResultVO.class);
					// Unlike the monitor search, an empty list is still cached here; showCity then
					// draws nothing, and the next start loads that empty entry from the cache.
					if (gsonObj != null && gsonObj.getData() != null) {
						// 添加到缓存
						DataCacheDao.getInstance().insert(
								MCommonConstants.CacheFlag_MonitorSiteHourDataList,
								JsonUtils.obj2Json(gsonObj.getData()));
						showCity(gsonObj.getData());
					}
				}
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				SiteDataParaVO paraVo = new SiteDataParaVO();
				paraVo.setTicket(MCommonConstants.Ticket);
				// Only the ticket is sent; no city code or time is set for this query.
				return SiteDataUrlManager.getInstance()
						.statisticMonitorSiteLatestHour1(paraVo);
			}
		};
		// 定义通知对
		NotificationPairModel notiPair = new NotificationPairModel(this,
				notification);
		// 通过通知对发送请求 获得数据
		ActivityRequestManager manager = ActivityRequestManager.getInstance();
		manager.registerNotification(notiPair);
		manager.SendPostRequests();

	}

	/**
	 * 天气预报七天
	 */
	private void Search_WeatherForeCast_SixDay() {
		// 定义通知者
		IUpdateViewNotification notification = new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
				if (responseStream != null) {
					// 解析结果
					WeatherForeCastResultVO gsonObj = (WeatherForeCastResultVO) ResponseJSON2VO
							.getInstance().getResponseObject(responseStream,
									WeatherForeCastResultVO.class);
					if (gsonObj != null && gsonObj.getData() != null) {
						// 添加到缓存
						DataCacheDao.getInstance().insert(
								MCommonConstants.CacheFlag_WeatherForeCastSixDataList,
								JsonUtils.obj2Json(gsonObj.getData()));
						// The popup gate opens before the views are filled, and it opens even for
						// an empty list, because only null data is rejected here.
						canShowForcastPopup = true;
						showSixDayForcast(gsonObj.getData());
					} 
				}
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				WeatherDataParaVO paraVo = new WeatherDataParaVO();
				paraVo.setTicket(MCommonConstants.Ticket);
				paraVo.setCityCode(MCommonConstants.CityCode);
				return SiteDataUrlManager.getInstance()
						.Search_WeatherForeCast_SixDay(paraVo);
			}
		};
		// 定义通知对
		NotificationPairModel notiPair = new NotificationPairModel(this,
				notification);
		// 通过通知对发送请求 获得数据
		ActivityRequestManager manager = ActivityRequestManager.getInstance();
		manager.registerNotification(notiPair);
		manager.SendPostRequests();
	}

	/**
	 * 天气预报三天
	 * 
	 * @param data
	 */
	protected void showWeatherForeCast(ArrayList<Data_ForeCastWeather> data) {
		// Needs exactly three entries (index 0 today, 1 tomorrow, 2 the day after); any other
		// count leaves all three panels unchanged.
		if (data != null && data.size() > 0 && data.size() == 3) {
			Data_ForeCastWeather todayitem = data.get(0);
			// 日期抬头取出
			today_textview.setText(todayitem.getSampTime());
			// Today's label is fixed text, while the other two days show the entry's own week
			// field.
			todayweek_textview.setText("今天");
			// 背景显示与图片显示
			if (isdayornight()) {
				// isdayornight picks the day or the night picture name. A name such as "x-y@2x"
				// becomes "x_y", then "x_y_small" for the forecast icon and, for today only,
				// "x_y_big" for the main weather image, and ImageUtils.getImage turns each name
				// into the resource passed to setBackgroundResource.
				if (StringUtils.isNotEmpty(todayitem.getDay_PicName())) {
					String temppicName = todayitem.getDay_PicName().replace("-",
							"_");
					temppicName = temppicName.replace("@2x", "");
					String small = temppicName + "_small";
					String big = temppicName + "_big";
					today_imageview
							.setBackgroundResource(ImageUtils.getImage(small));
					weather_imageview
							.setBackgroundResource(ImageUtils.getImage(big));
				}
			} else {
				// At night the night picture name goes through the same renaming; an empty name
				// leaves the previous images in place.
				if (StringUtils.isNotEmpty(todayitem.getNight_tempPicName())) {
					String temppicName = todayitem.getNight_tempPicName()
							.replace("-", "_");
					temppicName = temppicName.replace("@2x", "");
					String small = temppicName + "_small";
					String big = temppicName + "_big";
					today_imageview
							.setBackgroundResource(ImageUtils.getImage(small));
					weather_imageview
							.setBackgroundResource(ImageUtils.getImage(big));
				}
			}
			// 温度
			todaytemple_textview.setText(todayitem.getDay_temper() + "~"
					+ todayitem.getNight_temper());
			// 天气
			if (todayitem.getDay_weather() != null
					&& todayitem.getDay_weather().equals(
							todayitem.getNight_weather())) {
				// When day and night weather are the same it is shown once; otherwise both are
				// joined with the connector character, day first.
				todayweather_textview.setText(todayitem.getDay_weather());
			} else {
				todayweather_textview.setText(todayitem.getDay_weather() + "转"
						+ todayitem.getNight_weather());
			}

			// Tomorrow and the day after follow today's rules, except that they show their own
			// week field and set only the small icon, leaving the main weather image to today's
			// entry.
			Data_ForeCastWeather tomorrowitem = data.get(1);
			tomorrow_textview.setText(tomorrowitem.getSampTime());
			tomorrowweek_textview.setText(tomorrowitem.getSampWeek());
			// 背景显示与图片显示
			if (isdayornight()) {
				if (StringUtils.isNotEmpty(tomorrowitem.getDay_PicName())) {
					String temppicName = tomorrowitem.getDay_PicName().replace(
							"-", "_");
					temppicName = temppicName.replace("@2x", "");
					String small = temppicName + "_small";
					tomorrow_imageview
							.setBackgroundResource(ImageUtils.getImage(small));
				}
			} else {
				if (StringUtils.isNotEmpty(tomorrowitem.getNight_tempPicName())) {
					String temppicName = tomorrowitem.getNight_tempPicName()
							.replace("-", "_");
					temppicName = temppicName.replace("@2x", "");
					String small = temppicName + "_small";
					tomorrow_imageview
							.setBackgroundResource(ImageUtils.getImage(small));
				}
			}
			// 温度
			tomorrowtemple_textview.setText(tomorrowitem.getDay_temper() + "~"
					+ tomorrowitem.getNight_temper());
			// 天气
			if (tomorrowitem.getDay_weather() != null
					&& tomorrowitem.getDay_weather().equals(
							tomorrowitem.getNight_weather())) {
				tomorrowweather_textview.setText(tomorrowitem.getDay_weather());
			} else {
				tomorrowweather_textview.setText(tomorrowitem.getDay_weather()
						+ "转" + tomorrowitem.getNight_weather());
			}

			Data_ForeCastWeather nextitem = data.get(2);
			next_textview.setText(nextitem.getSampTime());
			nextweek_textview.setText(nextitem.getSampWeek());
			// 背景显示与图片显示
			if (isdayornight()) {
				if (StringUtils.isNotEmpty(nextitem.getDay_PicName())) {
					String temppicName = nextitem.getDay_PicName().replace("-",
							"_");
					temppicName = temppicName.replace("@2x", "");
					String small = temppicName + "_small";
					next_imageview
							.setBackgroundResource(ImageUtils.getImage(small));
				}
			} else {
				if (StringUtils.isNotEmpty(nextitem.getNight_tempPicName())) {
					String temppicName = nextitem.getNight_tempPicName()
							.replace("-", "_");
					temppicName = temppicName.replace("@2x", "");
					String small = temppicName + "_small";
					next_imageview
							.setBackgroundResource(ImageUtils.getImage(small));
				}
			}
			// 温度
			nexttemple_textview.setText(nextitem.getDay_temper() + "~"
					+ nextitem.getNight_temper());
			// 天气
			if (nextitem.getDay_weather() != null
					&& nextitem.getDay_weather().equals(
							nextitem.getNight_weather())) {
				nextweather_textview.setText(nextitem.getDay_weather());
			} else {
				nextweather_textview.setText(nextitem.getDay_weather() + "转"
						+ nextitem.getNight_weather());
			}
		}
	}

	/**
	 * aqichart图显示
	 * 
	 * @param data
	 * @param checkedId
	 *            void
	 */
	protected void showChart(ArrayList<Data__Monitor__Data> data, int checkedId) {
		// A null or empty list leaves the existing chart untouched. Otherwise each record becomes
		// one AqiChartItem: its label is the record's UTC monitor time formatted as HH:mm for the
		// hourly pattern or MM-dd otherwise, and its value is the float for the factor chosen by
		// checkedId, with any unknown id falling back to AQI.
		if (data != null && data.size() > 0) {
			// 数据重构
			ArrayList<AqiChartItem> lists = new ArrayList<AqiChartItem>();
			for (Data__Monitor__Data item : data) {
				switch (checkedId) {
				case R.id.radiobutton0: // AQI
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestAQIFloat()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestAQIFloat()));
					}
					break;
				case R.id.radiobutton1: // PM25
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestPM25Float()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestPM25Float()));
					}
					break;
				case R.id.radiobutton2: // PM10
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestPM10Float()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestPM10Float()));
					}
					break;
				case R.id.radiobutton3: // NO2
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestNO2Float()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestNO2Float()));
					}
					break;
				case R.id.radiobutton4: // O3
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestO3Float()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestO3Float()));
					}
					break;
				case R.id.radiobutton5: // SO2
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestSO2Float()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestSO2Float()));
					}
					break;
				case R.id.radiobutton6: // CO
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestCOFloat()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestCOFloat()));
					}
					break;
				default:
					// 判断小时还是天
					if (StringUtils.isNotEmpty(currentTimeFormat)
							&& currentTimeFormat.indexOf("d") > 0) {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"HH:mm", item.getMonitorTime()), item
								.getLastestAQIFloat()));
					} else {
						lists.add(new AqiChartItem(TimeUtils.stringUTC2String(
								"MM-dd", item.getMonitorTime()), item
								.getLastestAQIFloat()));
					}
					break;
				}

			} // end for
				// aqiline
			AQIChartView aqichartview = new AQIChartView(mContext);
			// New line and value chart views are created on every call and handed together to the
			// scroll view, so both draw the same list of points.
			aqichartview.setData(lists);
			// aqiBody
			AQIValueChartView aqivaluechartview = new AQIValueChartView(
					mContext);
			aqivaluechartview.setData(lists);
			aqiHorizontalScrollView.addFrameChartView(aqichartview,
					aqivaluechartview);
			// 设置背景
			AQIMaxMinView maxminview = new AQIMaxMinView(mContext);
			maxminview.setData(lists);
			// The background layout holds only one max/min view: any earlier one is removed before
			// the new view is added.
			if (chartbackground_layout.getChildCount() > 0) {
				chartbackground_layout.removeAllViews();
			}
			chartbackground_layout.addView(maxminview);
			// 滚动到最后
			// 延时300ms处理
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Deferred 300 ms, as in the tap handler, so the scroll runs after the new
					// chart views have been added.
					aqiHorizontalScrollView.scrollToLast();
				}
			}, 300);
		}
	}

	/**
	 * Overridden with an empty body, so focus changes trigger nothing on this screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	/**
	 * city设值
	 * 
	 * @param data
	 *            void
	 */
	protected void showCity(ArrayList<Data__Monitor__Data> data) {
		// 更新ui
		if (data != null && data.size() > 0) {
			// Only the first record is used. Its formatted monitor time always goes into the
			// header; the AQI type, value and the seven detail fields are set only when the record
			// has a non-empty AQI level, while the primary pollutant and the radio button labels
			// are always updated.
			Data__Monitor__Data item = data.get(0);
			if (item != null) {
				// 格式化时间
				String time = TimeUtils.stringUTC2String(DEFAULT_TIME_FORMAT,
						item.getMonitorTime());

				// The header is the formatted time followed by a fixed "updated" suffix.
				titletime_textview.setText(time + "  " + "更新"); // 更新时间
				if (StringUtils.isNotEmpty(item.getAQILevel())) {
					// aqip标题
					aqitype_textview.setText(item.getAQIType());
					// aqi
					aqivalue_textview.setText(item.getLatestAQIValue());

					// aqiDetail层aqi
					Aqi_TextView.setText(item.getLatestAQIValue());
					// CO
					AqiCO_TextView.setText(item.getLatestCOValue());
					// NO2
					AqiNO2_TextView.setText(item.getLatestNO2Value());
					// O3
					AqiO3_TextView.setText(item.getLatestO3Value());
					// PM10
					AqiPM10_TextView.setText(item.getLatestPM10Value());
					// PM2.5
					AqiPM25_TextView.setText(item.getLatestPM25Value());
					// SO2
					AqiSO2_TextView.setText(item.getLatestSO2Value());
				}

				// 首要污染物
				sywywvalue_textview.setText(item.getPrimaryPollutantCode());
				/** 更新Radiobutton */
				showRadioButton(item);

				/**
				 * 按AQI等级设置背景
				 */
				if (StringUtils.isNotEmpty(item.getAQILevel())) {
					// The level code picks the home background: "01" to "05" each map to their own
					// drawable, "06" uses the same drawable as "05", and any other code keeps the
					// current background. Each match reads a new bitmap from resources.
					if (item.getAQILevel().equals("01")) // 优
					{
						home_background.setBackgroundDrawable(ImageUtils.bitmap2Drawable(ImageUtils.readBitmap(
								mContext, R.drawable.aqi1_background)));
					} else if (item.getAQILevel().equals("02")) {
						home_background.setBackgroundDrawable(ImageUtils.bitmap2Drawable(ImageUtils.readBitmap(
								mContext, R.drawable.aqi2_background)));
					} else if (item.getAQILevel().equals("03")) {
						home_background.setBackgroundDrawable(ImageUtils.bitmap2Drawable(ImageUtils.readBitmap(
								mContext, R.drawable.aqi3_background)));
					} else if (item.getAQILevel().equals("04")) {
						home_background.setBackgroundDrawable(ImageUtils.bitmap2Drawable(ImageUtils.readBitmap(
								mContext, R.drawable.aqi4_background)));
					} else if (item.getAQILevel().equals("05")) {
						home_background.setBackgroundDrawable(ImageUtils.bitmap2Drawable(ImageUtils.readBitmap(
								mContext, R.drawable.aqi5_background)));
					} else if (item.getAQILevel().equals("06")) {
						home_background.setBackgroundDrawable(ImageUtils.bitmap2Drawable(ImageUtils.readBitmap(
								mContext, R.drawable.aqi5_background)));
					}
				}
			}
		}
	}

	/**
	 * 设置七天预报
	 * 
	 * @param data
	 */
	protected void showSixDayForcast(ArrayList<Data_ForeCastWeather> data) {
		// Null leaves the popup as it was. The grids get one column per entry, so seven entries
		// give seven columns, and both adapters receive the same list; the day chart gets the day
		// temperatures with false as the last SetTuView argument and the night chart the night
		// temperatures with true.
		if (data != null) {
			// 设置列数
			day_listview.setNumColumns(data.size());
			night_listview.setNumColumns(data.size());
			dayAdapter.setList(data);
			nightAdapter.setList(data);
			// 设置温度
			// 白天
			ArrayList<TemperChartItem> daylists = getDayTemperList(data);
			// 晚上
			ArrayList<TemperChartItem> nightlists = getNightTemperList(data);
			daytemper_chartview.SetTuView(daylists, false);
			nighttemper_chartview.SetTuView(nightlists, true);
		}
	}

	/**
	 * 白天温度
	 * 
	 * @param data
	 * @return
	 */
	protected ArrayList<TemperChartItem> getDayTemperList(
			ArrayList<Data_ForeCastWeather> data) {
		// Makes one chart point per forecast entry in list order, labelled with its sample time;
		// only the first point gets true as its third argument. A null or empty input returns an
		// empty list, never null.
		ArrayList<TemperChartItem> lists = new ArrayList<TemperChartItem>();
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				Data_ForeCastWeather item = data.get(i);
				TemperChartItem chart = null;
				if (i == 0) {
					chart = new TemperChartItem(item.getSampTime(),
							item.getDay_temperFloat(), true);
				} else {
					chart = new TemperChartItem(item.getSampTime(),
							item.getDay_temperFloat(), false);
				}
				lists.add(chart);
			}
			return lists;
		}
		return lists;
	}

	/**
	 * 晚上温度
	 * 
	 * @param data
	 * @return
	 */
	protected ArrayList<TemperChartItem> getNightTemperList(
			ArrayList<Data_ForeCastWeather> data) {
		// Works like getDayTemperList but reads the night temperatures.
		ArrayList<TemperChartItem> lists = new ArrayList<TemperChartItem>();
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				Data_ForeCastWeather item = data.get(i);
				TemperChartItem chart = null;
				if (i == 0) {
					chart = new TemperChartItem(item.getSampTime(),
							item.getNight_temperFloat(), true);
				} else {
					chart = new TemperChartItem(item.getSampTime(),
							item.getNight_temperFloat(), false);
				}
				lists.add(chart);
			}
			return lists;
		}
		return lists;
	}

	/**
	 * 判断白天还是黑夜
	 * 
	 * @return boolean
	 */
	public boolean isdayornight() {
		// Day means hour 5 through 17 inclusive in the device's time zone: 17:59 counts as day,
		// while 18:00 and 04:59 count as night.
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour >= 5 && hour <= 17) {
			// 白天
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData is called on every resume, including the first one right after onCreate, so the
		// cached views drawn in onCreate are refreshed by network results.
		initData();
	}

	public void showToast(String text) {
		// One Toast is created on first use and then reused with new text and duration for every
		// later message.
		if (mToast == null) {
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * Callback type that takes a position, declared for scroll events.
	 */
	public interface OnScrollListerner {
		public void optionScrollEvent(int position);
	}

	// 更新相关处理

	/** 是否需要更新 */
	private boolean isUpdateFlag = true;
	/**
	 * Created only when the user accepts the update in showNoticeDialog; its downloadDialog is
	 * checked there so the notice does not open while a download dialog is showing.
	 */
	private UpdateManager updateManager = null;

	/**
	 * Filled on the update thread by ParseXmlService; the keys read in this class are
	 * "versionCode", "updateMessage" and "url".
	 */
	private HashMap<String, String> mHashMap;
	/**
	 * Created in isUpdate on the thread running onCreate, so the worker thread's messages are
	 * handled there: what 1 opens the update notice and what 0 does nothing.
	 */
	private Handler updateHandler; // 更新进程通知
	private AlertDialog noticeDialog; // 更新弹框

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms close the activity. The first shows the toast and
			// records the time; a second press 1500 ms later finishes, while one 2500 ms later
			// only shows the toast again. Back is always consumed, and other keys go to the
			// superclass.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				showToast("再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * application更新取消
	 */
	public void cancelUpdate() {
		// Clears the update flag and calls onResume directly, which reruns initData and its five
		// requests.
		isUpdateFlag = false;
		// init好初始化数据
		onResume();
	}

	/**
	 * 更新提示框
	 */
	private void showNoticeDialog() {
		// A notice is built only when neither the notice dialog nor the update manager's download
		// dialog is showing; a missing manager or a missing dialog counts as not showing.
		if ((noticeDialog == null || !noticeDialog.isShowing())
				&& (((updateManager == null) || (updateManager.downloadDialog == null)) || !updateManager.downloadDialog
						.isShowing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(this.getString(R.string.soft_update_title));// 软件更新
			String updateMsg = getString(R.string.soft_update_info);
			// The server's update message replaces the default text only when it is present and
			// non-empty.
			if (mHashMap != null) {
				if (StringUtils.isNotEmpty(mHashMap.get("updateMessage"))) {
					updateMsg = mHashMap.get("updateMessage");
				}
			}
			builder.setMessage(updateMsg); // version
			// Accepting dismisses the notice, starts an UpdateManager with the "url" entry from
			// mHashMap and a fixed file name, and then calls checkUpdateInfo.
			builder.setPositiveButton(getString(R.string.soft_update_updatebtn), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					noticeDialog.dismiss();
					// 开启更新
					updateManager = new UpdateManager(mActivity,
							mHashMap.get("url"), "csairpub.apk");
					updateManager.checkUpdateInfo();
				}
			});
			// Declining only dismisses the notice; nothing in this class schedules another check.
			builder.setNegativeButton(getString(R.string.soft_update_later), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					noticeDialog.dismiss();
				}
			});
			// The dialog is built once and reused, so later calls show the first dialog with the
			// message and listeners it was created with, and the newer builder is discarded.
			if (noticeDialog == null) {
				noticeDialog = builder.create();
			}
			if (!noticeDialog.isShowing()) {
				noticeDialog.show();
			}
		}

	}

	/**
	 * 第一次初始化时，更新升级
	 */
	private void isUpdate() {
		// Works in two stages. A worker thread fetches the update info, reads the XML path from
		// the JSON reply, loads and parses that XML into mHashMap, and compares its versionCode
		// with the installed one; the handler then acts on the result on the creating thread.
		updateHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// 显示提示对话框
					showNoticeDialog();
					break;
				case 0:
					break;
				}
				return false;
			}
		});
		// 网络连接获取版本名
		new Thread() {
			@Override
			public void run() {
				// 拼接 更新xml文件url,查询当前最新版本
				HttpRequestMsg msg = UserLoginUrlManager.getInstance()
						.getUpdateInfo();
				// The network and parsing work runs on a new Thread so onCreate does not wait for
				// it.
				InputStream responseStream = RequestUtils
						.getStreamByRequest(msg);
				String responseString = null;
				try {
					responseString = RequestUtils
							.stream2String(responseStream);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				String xmlPath = null;
				try {
					// With no stream or no XML path the thread falls through to message 0, and the
					// user sees no error.
					if (responseStream != null) {
						// 解析结果
						UpdateInfo4GSONVO gsonObj = (UpdateInfo4GSONVO) ResponseJSON2VO
								.getInstance().getResponseObject(
										responseString,
										UpdateInfo4GSONVO.class);
						if (gsonObj != null) {
							xmlPath = gsonObj.getAppXmlPath();
						}
					}

					if (StringUtils.isNotEmpty(xmlPath)) {
						// 数据处理 -> 当前版本号
						int versionCode = CommonShare.getInstance()
								.getAppVersionCode();
						InputStream inStream = ImageUtils
								.getInputStreamFromURL(xmlPath);
						ParseXmlService service = new ParseXmlService();
						// 获取当前service版本信息
						mHashMap = service.parseXml(inStream);
						if (mHashMap != null) {
							// Only a strictly greater server version posts 1 and returns early; an
							// equal or lower one, such as server 12 against installed 12, posts 0.
							// A missing or non-numeric "versionCode" throws, is caught below, and
							// also ends in 0.
							int serviceCode = Integer.valueOf(mHashMap
									.get("versionCode"));
							// 版本判断
							if (serviceCode > versionCode) {
								updateHandler.sendEmptyMessage(1);
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached on every path except the one where a newer version was found.
				updateHandler.sendEmptyMessage(0);
			}
		}.start();
	}

}
