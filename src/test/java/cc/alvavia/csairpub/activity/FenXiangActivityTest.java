/*
 * Reaches the share screen by clicking the home screen's title, with no server running. It checks
 * that the recorded intent names FenXiangActivity and then builds that activity from the same
 * intent. The tests cover the six share cells' labels and icons in order, the ACTION_SEND intent
 * each cell's click sends with its per-target extras, and the title bar closing the screen.
 */
package cc.alvavia.csairpub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cc.alvavia.csairpub.AppStart;
import cc.alvavia.csairpub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The share screen, opened from the home screen's title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FenXiangActivityTest {

	private static FenXiangActivity open() throws Exception {
		HomeActivity home = (HomeActivity) AppStart.launch();
		home.findViewById(R.id.titlename_textview).performClick();
		// Robolectric records the started activity instead of launching it, so the share screen is
		// built here from the recorded intent.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(FenXiangActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(FenXiangActivity.class, intent).setup().get();
	}

	@Test
	public void theTitleOpensSixTargetsInOrder() throws Exception {
		FenXiangActivity share = open();
		GridView grid = (GridView) share.findViewById(R.id.bottom_gridview);
		String[] names = { "微信好友", "微信朋友圈", "QQ", "QQ空间", "短信", "邮件" };
		int[] icons = { R.drawable.weixin_xml, R.drawable.weixin_q_xml, R.drawable.tengxun_xml,
				R.drawable.tengxun_k_xml, R.drawable.duanxin_xml, R.drawable.youjian_xml };
		// The cells exist as children only because setup() laid the grid out; getChildAt can reach
		// only cells that are on screen.
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < 6; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.show_textview)).getText().toString());
			// getCreatedFromResId compares the resource each background came from, not its pixels.
			assertEquals(icons[i], shadowOf(cell.findViewById(R.id.show_imageview).getBackground()).getCreatedFromResId());
		}
		AppStart.screenshot(share.getWindow().getDecorView(), "share");
	}

	@Test
	public void eachTargetSharesWhatIsSetForIt() throws Exception {
		FenXiangActivity share = open();
		GridView grid = (GridView) share.findViewById(R.id.bottom_gridview);
		String[] platforms = { "Wechat", "WechatMoments", "QQ", "QZone", "ShortMessage", "Email" };
		for (int i = 0; i < 6; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			// The share intent is recorded on the application rather than on the activity. Each
			// getNextStartedActivity call consumes it, so each click is checked against its own
			// intent.
			Intent sent = shadowOf(share.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(platforms[i], sent.getStringExtra("platform"));
			// By index: target 4 sends no subject, and targets 4 and 5 put the download text in
			// the body. Targets 0 and 1 have shareType 4, while 2 and 3 carry a titleUrl. Only
			// target 3 sets site to the same subject text.
			assertEquals(i == 4 ? null : "常熟天气", sent.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(i >= 4, sent.getStringExtra(Intent.EXTRA_TEXT).contains("下载地址"));
			assertEquals(i < 2 ? 4 : 0, sent.getIntExtra("shareType", 0));
			assertEquals(i == 2 || i == 3, sent.getStringExtra("titleUrl") != null);
			assertEquals(i == 3, "常熟天气".equals(sent.getStringExtra("site")));
		}
	}

	@Test
	public void theTitleBarClosesTheScreen() throws Exception {
		FenXiangActivity share = open();
		share.findViewById(R.id.title_layout).performClick();
		assertTrue(share.isFinishing());
	}
}
