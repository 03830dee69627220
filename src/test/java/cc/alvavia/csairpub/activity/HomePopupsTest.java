/*
 * Drives the AQI trend popup and the seven-day forecast popup as a user does, against the
 * TestServer store with versionCode 1, and reads back what their charts and grids hold. tap clicks
 * a view, runs 400 ms of looper time and settles. It then returns the latest popup Robolectric
 * recorded, or null when none opened. chart turns the trend chart's items into "time=value" pairs,
 * and day formats today plus an offset, so the expected values follow the clock. One test runs
 * with no server to get the network toast, and one builds a forecast row straight from
 * WeatherListAdapter.
 */
package cc.alvavia.csairpub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import airquality.AirQualityServer;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.alvavia.csairpub.AppStart;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.TestServer;
import cc.alvavia.csairpub.adapter.WeatherListAdapter;
import cc.alvavia.csairpub.view.AQIChartView;
import cc.alvavia.csairpub.view.AQIMaxMinView;
import cc.alvavia.csairpub.view.AQIValueChartView;
import cc.alvavia.csairpub.view.TemperChartView;
import cc.alvavia.csairpub.view.TimeViewDialog;
import cc.alvavia.csairpub.vo.AqiChartItem;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data_ForeCastWeather;
import cc.alvavia.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The AQI trend popup and the seven-day forecast popup, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePopupsTest {
	private AirQualityServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static PopupWindow tap(HomeActivity home, View view) throws Exception {
		view.performClick();
		// Looper time lets the popup's opening steps run before settle waits for requests.
		// Robolectric keeps the latest popup on the application shadow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		AppStart.settle();
		return shadowOf(home.getApplication()).getLatestPopupWindow();
	}

	/** The labels and values of the trend chart the popup shows now. */
	private static String chart(View popup) {
		// The scroll view's first child is a frame whose first child is the AQIChartView, with the
		// AQIValueChartView second; this helper relies on that order.
		ViewGroup frame = (ViewGroup) ((ViewGroup) popup.findViewById(R.id.aqiHorizontalScrollView)).getChildAt(0);
		StringBuilder out = new StringBuilder();
		for (AqiChartItem item : ((AQIChartView) frame.getChildAt(0)).getStudyGraphItems()) {
			// Each value goes through subZeroAndDot, and the expected strings below, such as 160
			// and 1.2, are its output.
			out.append(item.getTime()).append('=').append(AQIMaxMinView.subZeroAndDot(String.valueOf(item.getValue()))).append(' ');
		}
		return out.toString().trim();
	}

	private static String day(int offset, String format) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat(format).format(c.getTime());
	}

	private HomeActivity start() throws Exception {
		server = TestServer.start(1);
		return (HomeActivity) AppStart.launch();
	}

	@Test
	public void theAqiAreaOpensTodaysTrendChart() throws Exception {
		HomeActivity home = start();
		PopupWindow popup = tap(home, home.findViewById(R.id.aqidetail_layout));
		assertTrue(popup.isShowing());
		View v = popup.getContentView();
		ViewGroup frame = (ViewGroup) ((ViewGroup) v.findViewById(R.id.aqiHorizontalScrollView)).getChildAt(0);
		assertTrue(frame.getChildAt(1) instanceof AQIValueChartView);
		assertTrue(((ViewGroup) v.findViewById(R.id.chartbackground_layout)).getChildAt(0) instanceof AQIMaxMinView);
		// The store has only hour 0 for today, so the day chart holds a single point.
		assertEquals("00:00=160", chart(v));
		// Each button shows its name and current value on two lines; 121 is the PM2.5 of the same
		// row.
		assertEquals("AQI\n160", ((TextView) v.findViewById(R.id.radiobutton0)).getText().toString());
		assertEquals("PM25\n121", ((TextView) v.findViewById(R.id.radiobutton1)).getText().toString());
		AppStart.screenshot(v.getRootView(), "aqi-popup");
	}

	@Test
	public void aPollutantButtonRedrawsTheChartWithItsValues() throws Exception {
		HomeActivity home = start();
		View v = tap(home, home.findViewById(R.id.aqidetail_layout)).getContentView();
		v.findViewById(R.id.radiobutton1).performClick();
		assertEquals("PM25趋势图", ((TextView) v.findViewById(R.id.aqichart_textview)).getText().toString());
		// radiobutton1 switches to PM25 and radiobutton6 to CO, so the single point becomes 121
		// and then 1.2, both taken from hour 0.
		assertEquals("00:00=121", chart(v));
		v.findViewById(R.id.radiobutton6).performClick();
		assertEquals("CO趋势图", ((TextView) v.findViewById(R.id.aqichart_textview)).getText().toString());
		assertEquals("00:00=1.2", chart(v));
	}

	@Test
	public void theMonthButtonAsksForDailyAveragesAndTheDayButtonForHours() throws Exception {
		HomeActivity home = start();
		View v = tap(home, home.findViewById(R.id.aqidetail_layout)).getContentView();
		// timeradiobutton2 switches to the month view and the field shows the month;
		// timeradiobutton1 goes back to hours.
		tap(home, v.findViewById(R.id.timeradiobutton2));
		assertEquals(day(0, "yyyy-MM"), ((TextView) v.findViewById(R.id.timeview)).getText().toString());
		String today = day(0, "MM-dd") + "=160";
		// yesterday's two hours, 40 and 70, average to 55
		assertEquals(day(-1, "MM").equals(day(0, "MM")) ? day(-1, "MM-dd") + "=55 " + today : today, chart(v));
		tap(home, v.findViewById(R.id.timeradiobutton1));
		assertEquals("00:00=160", chart(v));
	}

	@Test
	public void theDateFieldPicksTheDayToShowOrClearsIt() throws Exception {
		HomeActivity home = start();
		View v = tap(home, home.findViewById(R.id.aqidetail_layout)).getContentView();
		TextView timeview = (TextView) v.findViewById(R.id.timeview);
		// Clicking the field opens the TimeViewDialog; updateDate moves its picker without
		// pressing any button.
		timeview.performClick();
		TimeViewDialog dialog = (TimeViewDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		// Calendar.MONTH is zero-based, as updateDate expects; getMonth below is zero-based too,
		// hence the + 1 in the comparison.
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		tap(home, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(day(-1, "yyyy-MM-dd"), timeview.getText().toString());
		// Yesterday's two rows in TestServer, hours 10 and 11, give AQI 40 and 70.
		assertEquals("10:00=40 11:00=70", chart(v));
		// a date turned to and cancelled: the field still shows yesterday, and so does the picker
		dialog.updateDate(2020, 0, 1);
		tap(home, dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		timeview.performClick();
		assertEquals(day(-1, "yyyy-MM-dd"), String.format("%d-%02d-%02d", dialog.getDatePicker().getYear(),
				dialog.getDatePicker().getMonth() + 1, dialog.getDatePicker().getDayOfMonth()));
		// Ten days before today has no rows in the store, so confirming that date raises the
		// no-data toast.
		c.add(Calendar.DATE, -9);
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		tap(home, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("暂无因子数据，请重新选择", ShadowToast.getTextOfLatestToast());
		// The neutral button leaves the field empty.
		tap(home, dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertEquals("", timeview.getText().toString());
	}

	@Test
	public void beforeAnyAnswerTheAreasSayTheNetworkFailed() throws Exception {
		// No server was started, so no answers exist: tapping either area opens no popup and only
		// shows the network error toast.
		HomeActivity home = (HomeActivity) AppStart.launch();
		assertNull(tap(home, home.findViewById(R.id.aqidetail_layout)));
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		// Reset clears the first toast, so the second check must find a new one.
		ShadowToast.reset();
		assertNull(tap(home, home.findViewById(R.id.weatherforcast_layout)));
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theForecastStripOpensTheSevenDayGridsAndCurves() throws Exception {
		HomeActivity home = start();
		PopupWindow popup = tap(home, home.findViewById(R.id.weatherforcast_layout));
		View v = popup.getContentView();
		GridView days = (GridView) v.findViewById(R.id.day_listview);
		GridView nights = (GridView) v.findViewById(R.id.night_listview);
		assertEquals(7, days.getNumColumns());
		assertEquals(7, nights.getAdapter().getCount());
		TextView yesterday = (TextView) days.getChildAt(0).findViewById(R.id.daytime_textview);
		// Column 0 is yesterday, shown in light grey, and column 1 is today, so the seven columns
		// cover days -1 to 5 of the store.
		assertEquals(home.getResources().getColor(R.color.light_gray), yesterday.getCurrentTextColor());
		assertEquals("今天", ((TextView) days.getChildAt(1).findViewById(R.id.daytime_textview)).getText().toString());
		assertEquals(day(1, "E"), ((TextView) days.getChildAt(2).findViewById(R.id.daytime_textview)).getText().toString());
		// Today is an even day, so its store icon is sun-white@2x, expected here as the sun_white
		// resource.
		assertEquals(ImageUtils.getImage("sun_white"), shadowOf(
				days.getChildAt(1).findViewById(R.id.dayimage_imageview).getBackground()).getCreatedFromResId());
		assertEquals(day(1, "MM/dd"), ((TextView) nights.getChildAt(2).findViewById(R.id.nighttime_textview)).getText().toString());
		// Column 2 is tomorrow, day 1, an odd day, so its night is fog.
		assertEquals("雾", ((TextView) nights.getChildAt(2).findViewById(R.id.nightweather_textview)).getText().toString());
		// The day curve's first point is yesterday's 10 + (-1) = 9; the night curve's seventh is
		// day 5's night temperature, 5.
		assertEquals(9f, ((TemperChartView) v.findViewById(R.id.daytemper_chartview)).getItems().get(0).getTemper(), 0);
		assertEquals(5f, ((TemperChartView) v.findViewById(R.id.nighttemper_chartview)).getItems().get(6).getTemper(), 0);
		AppStart.screenshot(v.getRootView(), "forecast-popup");
	}

	@Test
	public void aForecastListRowShowsTheDayAndTheNight() throws Exception {
		Data_ForeCastWeather item = new Data_ForeCastWeather();
		// A timestamp in the /Date(milliseconds+zone)/ form, which the row prints as month and
		// day.
		item.setSampTime("/Date(1418000000000+0800)/");
		item.setDay_PicName("sun-white@2x");
		item.setNight_tempPicName("fog-night-white@2x");
		item.setDay_temper("14");
		item.setNight_temper("5");
		item.setDay_weather("晴");
		item.setNight_weather("雾");
		item.setDay_windDir("东风");
		item.setDay_windPower("3级");
		item.setNight_windDirr("北风");
		item.setNight_windPower("2级");
		ArrayList<Data_ForeCastWeather> list = new ArrayList<Data_ForeCastWeather>();
		list.add(item);
		// The launch supplies only the Context; no server is needed since the adapter is given its
		// list directly.
		HomeActivity home = (HomeActivity) AppStart.launch();
		WeatherListAdapter adapter = new WeatherListAdapter(home);
		adapter.setList(list);
		View row = adapter.getView(0, null, null);
		// texts gives "id: text" lines in layout order; the regex drops each id, so the row reads
		// as one line.
		assertEquals("12月08日 晴 14°C 东风3级 雾 5°C 北风2级", AppStart.texts(row, new StringBuilder()).toString()
				.replaceAll("\n\\w+: ", " ").trim());
		assertEquals(ImageUtils.getImage("fog_night_white"),
				shadowOf(row.findViewById(R.id.nightweather_imageview).getBackground()).getCreatedFromResId());
	}
}
