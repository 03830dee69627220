/*
 * Starts the app through AppStart.launch, usually after TestServer has started with a known store,
 * and checks the home screen. Covered are the start with no server, the latest hour's AQI with its
 * level background, current weather and the three-day strip, and answers kept from an earlier
 * start. The release offer with download and install is checked too, as is the two-press back
 * exit. The server field lets @After stop whatever a test started. A test that stops the server
 * itself sets the field to null so it is not stopped twice.
 */
package cc.alvavia.csairpub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import airquality.AirQualityServer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.csairpub.AppStart;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.TestServer;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data__Monitor__Data;
import cc.alvavia.updateInterface.BaseScreensTest;
import cc.alvavia.util.ImageUtils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, started as Android starts the app, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
	private AirQualityServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static String text(HomeActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/**
	 * Backgrounds are compared by the top-left pixel of their bitmap, so the view's background
	 * must be a BitmapDrawable.
	 */
	private static int pixel(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void serverDownStartsTheHomeScreenAndShowsTheFailureAlertAfterTheSpinner() throws Exception {
		HomeActivity home = (HomeActivity) AppStart.launch();
		// With no server reachable, a click listener on the AQI area still shows the screen
		// finished its setup.
		assertTrue(home.findViewById(R.id.aqidetail_layout).hasOnClickListeners());
		BaseScreensTest.assertSpinnerThenFailureAlert();
	}

	@Test
	public void airQualityNowShowsTheLatestHourAndItsLevelBackground() throws Exception {
		server = TestServer.start(1);
		HomeActivity home = (HomeActivity) AppStart.launch();
		// Every expected value comes from today's hour-0 row in TestServer. The update time ends
		// in "00时" because that hour is 0.
		assertEquals("160", text(home, R.id.aqivalue_textview));
		assertEquals("中度污染", text(home, R.id.aqitype_textview));
		assertEquals("PM2.5", text(home, R.id.sywywvalue_textview));
		assertEquals("121 130 40 20 9 1.2", text(home, R.id.AqiPM25_TextView) + " " + text(home, R.id.AqiPM10_TextView) + " "
				+ text(home, R.id.AqiNO2_TextView) + " " + text(home, R.id.AqiO3_TextView) + " "
				+ text(home, R.id.AqiSO2_TextView) + " " + text(home, R.id.AqiCO_TextView));
		assertTrue(text(home, R.id.titletime_textview).endsWith("00时  更新"));
		View background = home.findViewById(R.id.home_background);
		// AQI 160 reads as the fourth level here, so the aqi4 image is expected.
		assertEquals(ImageUtils.readBitmap(home, R.drawable.aqi4_background).getPixel(0, 0), pixel(background));
		// Levels 1 to 6 map to images 1 to 5, with level 6 reusing aqi5. Each level is passed
		// zero-padded, "01" to "06".
		int[] images = { R.drawable.aqi1_background, R.drawable.aqi2_background, R.drawable.aqi3_background,
				R.drawable.aqi4_background, R.drawable.aqi5_background, R.drawable.aqi5_background };
		for (int level = 1; level <= 6; level++) {
			Data__Monitor__Data item = new Data__Monitor__Data();
			item.setAQILevel("0" + level);
			ArrayList<Data__Monitor__Data> list = new ArrayList<Data__Monitor__Data>();
			list.add(item);
			home.showCity(list);
			assertEquals(ImageUtils.readBitmap(home, images[level - 1]).getPixel(0, 0), pixel(background));
		}
		// After the loop the background is aqi5's. It must differ from aqi1's pixel, or the loop's
		// checks could not tell the levels apart.
		assertNotEquals(pixel(background), ImageUtils.readBitmap(home, R.drawable.aqi1_background).getPixel(0, 0));
	}

	@Test
	public void weatherNowAndTheThreeDayStrip() throws Exception {
		server = TestServer.start(1);
		HomeActivity home = (HomeActivity) AppStart.launch();
		assertEquals("12°", text(home, R.id.weathervalue_textview));
		assertEquals("湿度65%", text(home, R.id.weather_shidu_textview));
		assertEquals("东北风3级", text(home, R.id.weather_fenli_textview));
		assertEquals("今天", text(home, R.id.todayweek_textview));
		// Today is day 0 of forecast.csv: 10 + 0 by day, 0 at night, sunny both halves. Tomorrow
		// is day 1, an odd day, so it reads cloudy, then fog.
		assertEquals("10°C~0°C", text(home, R.id.todaytemple_textview));
		assertEquals("晴", text(home, R.id.todayweather_textview));
		assertEquals("多云转雾", text(home, R.id.tomorrowweather_textview));
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.add(java.util.Calendar.DATE, 1);
		// The expected date and weekday come from the running clock, so these checks hold on any
		// day.
		assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(day.getTime()), text(home, R.id.tomorrow_textview));
		assertEquals(new java.text.SimpleDateFormat("E").format(day.getTime()), text(home, R.id.tomorrowweek_textview));
		// The icon depends on whether isdayornight reports day at run time, so the test asks the
		// activity rather than fixing one answer.
		String icon = home.isdayornight() ? "cloudy1_white_small" : "fog_night_white_small";
		assertEquals(ImageUtils.getImage(icon),
				shadowOf(home.findViewById(R.id.tomorrow_imageview).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aSecondStartWithTheServerDownShowsTheStoredAnswers() throws Exception {
		server = TestServer.start(1);
		// The first start stores the answers. The second start, after the server is stopped, must
		// show the same values and also leaves a dialog showing.
		AppStart.launch();
		server.stop();
		// Set to null so @After does not stop the server a second time.
		server = null;
		HomeActivity again = (HomeActivity) AppStart.launch();
		assertEquals("160", text(again, R.id.aqivalue_textview));
		assertEquals("12°", text(again, R.id.weathervalue_textview));
		assertEquals("晴", text(again, R.id.todayweather_textview));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aNewerReleaseIsOfferedAndDownloadedThenInstalled() throws Exception {
		// With versionCode 2 the release is offered; noUpdateDialogWhenTheReleaseIsNotNewer serves
		// 1 and expects no notice.
		server = TestServer.start(2);
		AppStart.launch();
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("new release", shadowOf(notice).getMessage().toString());
		// The negative button only closes the notice. Launching again brings the notice back, so
		// the positive button can then start the download.
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppStart.settle();
		assertFalse(notice.isShowing());
		AppStart.launch();
		notice = (AlertDialog) ShadowDialog.getLatestDialog();
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.settle();
		// The latest dialog is the one with the progress view, and once settle returns the
		// download is over and that dialog is closed.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.progress) != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the install intent points at holds exactly the text TestServer wrote to
		// app.apk.
		assertEquals("apk bytes", new String(java.nio.file.Files.readAllBytes(
				new java.io.File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void noUpdateDialogWhenTheReleaseIsNotNewer() throws Exception {
		server = TestServer.start(1);
		AppStart.launch();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it is excluded; no other AlertDialog may be
			// showing.
			assertFalse(d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing());
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		server = TestServer.start(1);
		HomeActivity home = (HomeActivity) AppStart.launch();
		// The two presses come straight after each other, well inside two seconds. The first only
		// shows the toast and the second finishes the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
