/*
 * Builds a host activity with a white FrameLayout as its content, then walks through the library
 * controls one after another and saves a PNG of each through AppStart.screenshot. showEachControl
 * drives the whole sequence. shot settles the main looper, and lays a view out when no window gave
 * it a size, before saving it. widgetShot hosts a widget as the whole screen of its own plain
 * activity. touchShot sizes and draws a chart before sending it one touch. Each dialog and the
 * popup are dismissed right after their shot, so the next control is the latest one shown.
 */
package cc.alvavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.alvavia.csairpub.AppStart;
import cc.alvavia.updateInterface.IFragment;
import cc.alvavia.updateInterface.IFragmentActivity;
import cc.alvavia.util.UIUtils;
import cc.alvavia.widget.CommonViewPager;
import cc.alvavia.widget.IphoneTreeView;
import cc.alvavia.widget.SlidRadioGroupLayout;
import cc.alvavia.widget.WidgetsTest;
import cc.alvavia.widget.chart.ChartsTest;
import cc.alvavia.widget.chart.PM25GraphicalView;
import cc.alvavia.widget.pulltorefresh.PullToRefreshListView;

import java.time.Duration;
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
 * (toast, dialogs, popup, fragment switch, charts, widgets) and saves a screenshot of it under target/. Run it with mvn -q test -Dtest=LibraryExample.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {
	/**
	 * Id of the screen's white FrameLayout; the fragment transactions below name it as their
	 * container, so both uses must share this one value.
	 */
	static final int CONTAINER = 0x7f0f0001;

	/**
	 * Minimal fragment that fills its container with a centred black 24-size label taken from the
	 * "title" argument. Only of() sets that argument, so a Page built any other way has no
	 * arguments in onCreateView.
	 */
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

	/** Lets what the screen runs settle, lays the view out when no window did, then saves it. */
	static void shot(View view, String name) throws Exception {
		AppStart.screenshot(view, name); // a first frame starts what animates
		// Half a second of looper time lets whatever the first draw started run to its end before
		// the kept shot is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// A view never attached to a window, such as a toast's view or a popup's content, still
		// has width 0 here. It is measured within at most 320 by 470 and laid out at its own
		// measured size, so the saved bitmap is not the 1x1 fallback.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// This second draw writes the same file name again, so it replaces the first frame on
		// disk.
		System.out.println("screenshot: " + AppStart.screenshot(view, name));
	}

	@Test
	public void showEachControl() throws Exception {
		// setup() takes the activity through create, start and resume, so its window exists before
		// the content view is set.
		IFragmentActivity screen = Robolectric.buildActivity(IFragmentActivity.class).setup().get();
		FrameLayout container = new FrameLayout(screen);
		container.setId(CONTAINER);
		container.setBackgroundColor(Color.WHITE);
		screen.setContentView(container);

		UIUtils.showToast(screen, "这是一条提示", Toast.LENGTH_SHORT);
		// The toast's view is read back through ShadowToast because it is never added to the
		// activity's view tree.
		shot(ShadowToast.getLatestToast().getView(), "library-toast");

		AlertDialog alert = UIUtils.LoadAlertDialog(screen, "确定要退出吗？", null);
		alert.show();
		shot(alert.getWindow().getDecorView(), "library-alert");
		// Each dialog is dismissed after its shot, so it cannot cover the controls that follow.
		alert.dismiss();

		// One listener is shared by the select dialog and the popup. It only prints the clicked
		// text, and the cast assumes every item view is a TextView.
		View.OnClickListener close = v -> System.out.println("clicked: " + ((TextView) v).getText());
		AlertDialog select = UIUtils.LoadSelectAlertDialog(screen, 0, null, null, null, new String[] { "拍照", "从相册选择", "取消" }, close);
		select.show();
		shot(select.getWindow().getDecorView(), "library-select");
		select.dismiss();

		PopupWindow popup = UIUtils.LoadSelectPopupWindow(screen, 0, null, null, null, new String[] { "分享", "收藏" }, close);
		// The popup is anchored at the bottom of the container, but only its content view is
		// saved.
		popup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
		shot(popup.getContentView(), "library-popup");
		popup.dismiss();

		Page first = Page.of("页面一");
		screen.getSupportFragmentManager().beginTransaction().add(CONTAINER, first).commit();
		// The add must take effect before switchFragment runs, because the switch starts from a
		// fragment already in the container. The second executePendingTransactions applies the
		// switch itself, and settle lets any work it posted finish.
		screen.getSupportFragmentManager().executePendingTransactions();
		first.switchFragment(Page.of("页面二"), CONTAINER, false);
		screen.getSupportFragmentManager().executePendingTransactions();
		AppStart.settle();
		shot(screen.getWindow().getDecorView(), "library-fragment");

		// Both charts plot the same six values. touchShot turns the given time (T0 plus two hours
		// here, plus three for the line chart) into a screen x through the chart's own toScreenX.
		TimeChart pm25 = ChartsTest.chart(0, 100, new double[] { 35, 58, 72, 64, 41, 50 });
		touchShot(new PM25GraphicalView(screen, pm25), pm25, ChartsTest.T0 + 2 * ChartsTest.HOUR, "library-pm25-chart");
		TimeChart twoSeries = ChartsTest.chart(0, 100, new double[] { 35, 58, 72, 64, 41, 50 }, new double[] { 20, 25, 40, 30, 22, 28 });
		ComGraphicalView lines = new ComGraphicalView(screen, twoSeries);
		WarningLine limit = new WarningLine();
		// A single warning line at y = 75 sits above every plotted value, since the highest is 72.
		limit.y = 75;
		lines.setLines(new ArrayList<WarningLine>(Arrays.asList(limit)));
		touchShot(lines, twoSeries, ChartsTest.T0 + 3 * ChartsTest.HOUR, "library-line-chart");

		CommonViewPager pager = WidgetsTest.pager(screen, new ArrayList<Object>());
		// With smoothScroll false the pager jumps straight to item 1, so nothing is mid-scroll
		// when the shot is taken.
		pager.setCurrentItem(1, false);
		shot(widgetShot(pager), "library-pager");

		SlidRadioGroupLayout bar = new SlidRadioGroupLayout(screen);
		RadioGroup group = new RadioGroup(screen);
		group.setOrientation(RadioGroup.HORIZONTAL);
		for (String title : new String[] { "日", "月", "年" }) {
			RadioButton button = new RadioButton(screen);
			button.setText(title);
			// Width 0 with weight 1 splits the group's 320 pixels equally, about 106 for each
			// button, close to the 107-wide slider behind them.
			group.addView(button, new RadioGroup.LayoutParams(0, 80, 1));
		}
		TextView slider = new TextView(screen);
		slider.setTag("aqi1_background,aqi3_background,aqi5_background");
		slider.setTextColor(Color.WHITE);
		slider.setGravity(Gravity.CENTER);
		// The slider is added before the group, so it is drawn underneath the buttons.
		bar.addView(slider, new RelativeLayout.LayoutParams(107, 80));
		bar.addView(group, new RelativeLayout.LayoutParams(320, 80));
		// widgetShot lays the bar out at screen size before the click on the middle button. The
		// looper time inside shot then lets any movement that the click starts finish.
		View shown = widgetShot(bar);
		group.getChildAt(1).performClick();
		shot(shown, "library-slide-bar");

		IphoneTreeView tree = new IphoneTreeView(screen);
		tree.setAdapter(new WidgetsTest.Tree(tree));
		TextView header = new TextView(screen);
		header.setHeight(40);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setBackgroundColor(Color.rgb(144, 202, 249));
		tree.setHeaderView(header);
		for (int g = 0; g < 3; g++) {
			// All three groups are expanded so there are enough rows to scroll past the end of
			// group 0.
			tree.expandGroup(g);
		}
		shown = widgetShot(tree);
		tree.setSelectionFromTop(5, -10); // group 0's last row partly away: the next group pushes its header up
		shot(shown, "library-tree");

		PullToRefreshListView list = new PullToRefreshListView(screen);
		list.getRefreshableView().setAdapter(new ArrayAdapter<String>(screen, android.R.layout.simple_list_item_1,
				Arrays.asList("第一条", "第二条", "第三条")));
		shown = widgetShot(list);
		// Pairs of action and y: a press at y 10, moves to 60 and then 200, and a release at 200.
		// That is a 190-pixel pull downward at x 50.
		int[][] pull = { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
				{ MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_UP, 200 } };
		for (int[] event : pull) {
			// The arguments are downTime, eventTime, action, x, y and metaState. Both times are 0
			// and there is no meta state.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 50, event[1], 0));
		}
		shot(shown, "library-pull-to-refresh");
	}

	/** Shows a widget as the whole screen of a plain activity; returns the screen. */
	static View widgetShot(View widget) throws Exception {
		// Each widget gets a fresh plain Activity, so earlier widgets stay out of the shot. The
		// decor view returned has the window's size, so shot never needs its fallback layout for
		// it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.setContentView(widget);
		AppStart.settle();
		return host.getWindow().getDecorView();
	}

	/** Draws a chart, touches it at the time x and saves what it then shows. */
	static void touchShot(View chart, TimeChart timeChart, double x, String name) throws Exception {
		chart.setBackgroundColor(Color.WHITE);
		// The chart gets a fixed 320x240 layout and is drawn once into a throwaway bitmap. This
		// happens before toScreenX is used, so the touch's x is worked out against a chart already
		// drawn at this size.
		chart.layout(0, 0, 320, 240);
		chart.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		// The touch lands at half the height, y 120, at the x where time x falls.
		chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) timeChart.toScreenX(x), 120, 0));
		shot(chart, name);
	}
}
