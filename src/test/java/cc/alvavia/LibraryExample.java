package cc.alvavia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cc.alvavia.csairpub.AppStart;
import cc.alvavia.updateInterface.IFragment;
import cc.alvavia.updateInterface.IFragmentActivity;
import cc.alvavia.util.UIUtils;
import cc.alvavia.widget.chart.ChartsTest;
import cc.alvavia.widget.chart.PM25GraphicalView;

import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.ComGraphicalView;
import org.achartengine.WarningLine;
import org.achartengine.chart.TimeChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's example: a plain screen on the host that shows each control of the library once
 * (toast, dialogs, popup, fragment switch, charts) and saves a screenshot of it under target/. Run it with mvn -q test -Dtest=LibraryExample.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {
	static final int CONTAINER = 0x7f0f0001;

	public static class Page extends IFragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			TextView text = new TextView(getActivity());
			text.setText(getArguments().getString("title"));
			text.setTextSize(24);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			return text;
		}

		static Page of(String title) {
			Page page = new Page();
			Bundle args = new Bundle();
			args.putString("title", title);
			page.setArguments(args);
			return page;
		}
	}

	/** Lays the view out at its wanted size when no window did, then saves it. */
	static void shot(View view, String name) throws Exception {
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		System.out.println("screenshot: " + AppStart.screenshot(view, name));
	}

	@Test
	public void showEachControl() throws Exception {
		IFragmentActivity screen = Robolectric.buildActivity(IFragmentActivity.class).setup().get();
		FrameLayout container = new FrameLayout(screen);
		container.setId(CONTAINER);
		container.setBackgroundColor(Color.WHITE);
		screen.setContentView(container);

		UIUtils.showToast(screen, "这是一条提示", Toast.LENGTH_SHORT);
		shot(ShadowToast.getLatestToast().getView(), "library-toast");

		AlertDialog alert = UIUtils.LoadAlertDialog(screen, "确定要退出吗？", null);
		alert.show();
		shot(alert.getWindow().getDecorView(), "library-alert");
		alert.dismiss();

		View.OnClickListener close = v -> System.out.println("clicked: " + ((TextView) v).getText());
		AlertDialog select = UIUtils.LoadSelectAlertDialog(screen, 0, null, null, null, new String[] { "拍照", "从相册选择", "取消" }, close);
		select.show();
		shot(select.getWindow().getDecorView(), "library-select");
		select.dismiss();

		PopupWindow popup = UIUtils.LoadSelectPopupWindow(screen, 0, null, null, null, new String[] { "分享", "收藏" }, close);
		popup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
		shot(popup.getContentView(), "library-popup");
		popup.dismiss();

		Page first = Page.of("页面一");
		screen.getSupportFragmentManager().beginTransaction().add(CONTAINER, first).commit();
		screen.getSupportFragmentManager().executePendingTransactions();
		first.switchFragment(Page.of("页面二"), CONTAINER, false);
		screen.getSupportFragmentManager().executePendingTransactions();
		AppStart.settle();
		shot(screen.getWindow().getDecorView(), "library-fragment");

		TimeChart pm25 = ChartsTest.chart(0, 100, new double[] { 35, 58, 72, 64, 41, 50 });
		touchShot(new PM25GraphicalView(screen, pm25), pm25, ChartsTest.T0 + 2 * ChartsTest.HOUR, "library-pm25-chart");
		TimeChart twoSeries = ChartsTest.chart(0, 100, new double[] { 35, 58, 72, 64, 41, 50 }, new double[] { 20, 25, 40, 30, 22, 28 });
		ComGraphicalView lines = new ComGraphicalView(screen, twoSeries);
		WarningLine limit = new WarningLine();
		limit.y = 75;
		lines.setLines(new ArrayList<WarningLine>(Arrays.asList(limit)));
		touchShot(lines, twoSeries, ChartsTest.T0 + 3 * ChartsTest.HOUR, "library-line-chart");
	}

	/** Draws a chart, touches it at the time x and saves what it then shows. */
	static void touchShot(View chart, TimeChart timeChart, double x, String name) throws Exception {
		chart.setBackgroundColor(Color.WHITE);
		chart.layout(0, 0, 320, 240);
		chart.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) timeChart.toScreenX(x), 120, 0));
		shot(chart, name);
	}
}
