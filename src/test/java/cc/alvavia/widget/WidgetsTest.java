package cc.alvavia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cc.alvavia.adapter.CommonViewPageAdapter;
import cc.alvavia.adapter.IphoneTreeViewAdapter;
import cc.alvavia.csairpub.AppStart;
import cc.alvavia.csairpub.R;
import cc.alvavia.updateInterface.IFragmentActivity;
import cc.alvavia.util.AnimationUtils;
import cc.alvavia.widget.pulltorefresh.PullToRefreshBase;
import cc.alvavia.widget.pulltorefresh.extras.PullToRefreshBaseListFragment;
import cc.alvavia.widget.pulltorefresh.extras.PullToRefreshExpandableListFragment;
import cc.alvavia.widget.pulltorefresh.extras.PullToRefreshListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library's widgets, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WidgetsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Object> events = new ArrayList<Object>();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static TextView text(Activity a, String s, int height) {
		TextView v = new TextView(a);
		v.setText(s);
		v.setHeight(height);
		return v;
	}

	/** A pager of three pages that wraps, with its page changes recorded. */
	public static CommonViewPager pager(Activity a, final List<Object> changes) {
		CommonViewPager pager = new CommonViewPager(a);
		pager.setAdapter(new CommonViewPageAdapter(new ArrayList<View>(Arrays.asList(
				(View) text(a, "第一页", 200), text(a, "第二页", 200), text(a, "第三页", 200)))));
		pager.setOnChangeListener(changes::add);
		return pager;
	}

	private static void drag(CommonViewPager pager, float dx) {
		pager.beginFakeDrag();
		for (int i = 0; i < 5; i++) {
			pager.fakeDragBy(dx / 5);
		}
		pager.endFakeDrag();
		idle();
		for (int i = 0; i < 3; i++) {
			pager.computeScroll(); // what drawing does: run the settling scroll to its end
		}
	}

	@Test
	public void thePagerWrapsAroundAtBothEndsAndReportsTheSettledPage() {
		CommonViewPager pager = pager(activity, events);
		activity.setContentView(pager);
		idle();
		drag(pager, 120); // back from the first page
		assertEquals(2, pager.getCurrentItem());
		assertTrue(AppStart.texts(pager, new StringBuilder()).toString().contains("第三页"));
		drag(pager, -120); // on from the last page
		assertEquals(0, pager.getCurrentItem());
		assertEquals(Arrays.asList((Object) 2, 0), events);
	}

	@Test
	public void theRotateAlphaAnimationTurnsAboutTheViewsCentre() {
		Animation rotate = AnimationUtils.getRotateAlphaAnimation(0, 180, 1, 0);
		rotate.setDuration(100);
		rotate.initialize(200, 100, 400, 300);
		rotate.setStartTime(0);
		Transformation t = new Transformation();
		rotate.getTransformation(100, t);
		float[] centre = { 100, 50 };
		t.getMatrix().mapPoints(centre);
		assertEquals(100, centre[0], 0.01);
		assertEquals(50, centre[1], 0.01);
	}

	/** A slide bar on screen whose buttons have the ids 1, 2, … and the given labels. */
	private SlidRadioGroupLayout slideBar(TextView slider, String tag, String... labels) {
		SlidRadioGroupLayout bar = new SlidRadioGroupLayout(activity);
		RadioGroup group = new RadioGroup(activity);
		group.setOrientation(RadioGroup.HORIZONTAL);
		for (int i = 1; i <= labels.length; i++) {
			RadioButton b = new RadioButton(activity);
			b.setId(i);
			b.setText(labels[i - 1]);
			group.addView(b);
		}
		slider.setTag(tag);
		bar.addView(group);
		bar.addView(slider);
		activity.setContentView(bar);
		idle();
		return bar;
	}

	@Test
	public void theSlideBarFollowsTheCheckedButton() {
		TextView slider = new TextView(activity);
		SlidRadioGroupLayout bar = slideBar(slider, "aqi1_background,aqi2_background", "日", "月");
		bar.setOnCheckedChangeListener((g, id) -> events.add(id));
		bar.findViewById(2).performClick();
		assertEquals("月", slider.getText().toString());
		assertEquals(R.drawable.aqi2_background, shadowOf(slider.getBackground()).getCreatedFromResId());
		assertEquals(Arrays.asList((Object) 2), events);
	}

	@Test
	public void aButtonWithoutATaggedBackgroundAlwaysGetsTheSlidersOwn() {
		TextView slider = new TextView(activity);
		Drawable own = new ColorDrawable(Color.GRAY);
		slider.setBackground(own);
		SlidRadioGroupLayout bar = slideBar(slider, "aqi4_background,aqi2_background,aqi5_background", "小时", "日", "周", "月");
		for (int id : new int[] { 4, 3, 2, 4 }) {
			bar.findViewById(id).performClick();
			idle(); // the new text lays the bar out again
		}
		assertEquals("月", slider.getText().toString());
		assertSame(own, slider.getBackground());
	}

	/** Three groups of five rows, 40 px each; the pinned header shows the group's name. */
	public static class Tree extends IphoneTreeViewAdapter {
		final List<Integer> alphas = new ArrayList<Integer>();

		public Tree(IphoneTreeView view) {
			mIphoneTreeView = view;
		}

		public int getGroupCount() {
			return 3;
		}

		public int getChildrenCount(int g) {
			return 5;
		}

		public Object getGroup(int g) {
			return "分组" + g;
		}

		public Object getChild(int g, int c) {
			return "成员" + g + "-" + c;
		}

		public long getGroupId(int g) {
			return g;
		}

		public long getChildId(int g, int c) {
			return c;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int g, int c) {
			return true;
		}

		public View getGroupView(int g, boolean expanded, View convert, ViewGroup parent) {
			return text((Activity) parent.getContext(), (String) getGroup(g), 40);
		}

		public View getChildView(int g, int c, boolean last, View convert, ViewGroup parent) {
			return text((Activity) parent.getContext(), (String) getChild(g, c), 40);
		}

		@Override
		public void configureTreeHeader(View header, int group, int child, int alpha) {
			((TextView) header).setText((String) getGroup(group));
			alphas.add(alpha);
		}
	}

	@Test
	public void theTreeKeepsTheGroupHeaderPinnedUntilTheNextGroupPushesItUp() {
		IphoneTreeView tree = new IphoneTreeView(activity);
		Tree adapter = new Tree(tree);
		tree.setAdapter(adapter);
		TextView header = text(activity, "", 40);
		tree.setHeaderView(header);
		activity.setContentView(tree, new ViewGroup.LayoutParams(320, 200));
		for (int g = 0; g < 3; g++) {
			tree.expandGroup(g);
		}
		idle();
		assertEquals("分组0", header.getText().toString());
		assertEquals(0, header.getTop());
		tree.setSelectionFromTop(5, -20); // group 0's last row, half scrolled away
		idle();
		assertEquals(-20, header.getTop());
		assertEquals(127, (int) adapter.alphas.get(adapter.alphas.size() - 1));
		tree.setSelectionFromTop(7, 0); // group 1's second row
		idle();
		assertEquals("分组1", header.getText().toString());
		assertEquals(0, header.getTop());
		tree.collapseGroup(1);
		tree.setSelectionFromTop(6, 0); // group 1's own row, collapsed
		idle();
		assertEquals(View.GONE, header.getVisibility());
	}

	private static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	@Test
	public void pullingTheListsDownRefreshesThemUntilToldTheRefreshIsComplete() {
		IFragmentActivity host = Robolectric.buildActivity(IFragmentActivity.class).setup().get();
		FrameLayout container = new FrameLayout(host);
		container.setId(0x7f0f0001);
		host.setContentView(container);
		for (PullToRefreshBaseListFragment<?> fragment : Arrays.asList(new PullToRefreshListFragment(),
				new PullToRefreshExpandableListFragment())) {
			host.getSupportFragmentManager().beginTransaction().replace(0x7f0f0001, fragment).commit();
			host.getSupportFragmentManager().executePendingTransactions();
			if (fragment instanceof PullToRefreshListFragment) {
				fragment.setListAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, Arrays.asList("一", "二")));
			} else {
				fragment.setListShown(true);
			}
			idle();
			PullToRefreshBase<?> ptr = fragment.getPullToRefreshListView();
			assertSame(ptr.getRefreshableView(), fragment.getListView());
			ptr.setOnRefreshListener(events::add);
			TextView label = (TextView) ptr.findViewById(R.id.pull_to_refresh_text);
			int h = ptr.getChildAt(0).getHeight();
			assertEquals(-h, ptr.getPaddingTop());
			touch(ptr, MotionEvent.ACTION_DOWN, 10);
			touch(ptr, MotionEvent.ACTION_MOVE, 10 + h / 2);
			touch(ptr, MotionEvent.ACTION_MOVE, 10 + h / 2 + 1);
			assertEquals("下拉刷新", label.getText().toString());
			touch(ptr, MotionEvent.ACTION_UP, 10 + h / 2 + 1);
			assertTrue(events.isEmpty());
			touch(ptr, MotionEvent.ACTION_DOWN, 10);
			touch(ptr, MotionEvent.ACTION_MOVE, 10 + h);
			touch(ptr, MotionEvent.ACTION_MOVE, 10 + 2 * h);
			assertEquals("松开刷新", label.getText().toString());
			touch(ptr, MotionEvent.ACTION_UP, 10 + 2 * h);
			assertEquals("正在刷新…", label.getText().toString());
			assertEquals(Arrays.asList((Object) ptr), events);
			assertEquals(0, ptr.getPaddingTop());
			ptr.onRefreshComplete();
			assertFalse(ptr.isRefreshing());
			assertEquals(-h, ptr.getPaddingTop());
			assertEquals("下拉刷新", label.getText().toString());
			events.clear();
		}
	}
}
