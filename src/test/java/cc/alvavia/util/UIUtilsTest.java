/*
 * Checks the library's toast, alert, select dialog and popup under Robolectric: that each shows
 * its text, gets the button ids it was given, passes clicks to its listener and closes from its
 * buttons. It also checks the result checks, which pass only status 1 and toast a message for
 * anything else, and reading text from a button and from an empty spinner.
 */
package cc.alvavia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cc.alvavia.csairpub.R;
import cc.alvavia.updateInterface.util.UIAlertFacory;
import cc.alvavia.updateInterface.util.UiFactory;
import cc.alvavia.updateInterface.vo.PostCommonResultVO;
import cc.alvavia.ws.base.resultVO.CommonResultVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The library's toast and dialogs, and the result checks that answer with toasts. */
@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {
	/**
	 * Each test gets a new instance, so it also gets a new resumed activity and an empty click
	 * list; clicked records view ids in click order.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> clicked = new ArrayList<Integer>();

	private static String toast() {
		// Advances the main looper 150 ms so that a toast which is posted rather than shown at
		// once is in place before its text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theToastShowsItsMessageInTheLibraryLayout() {
		UIUtils.showToast(activity, "已保存", Toast.LENGTH_SHORT);
		// The toast uses the library's own view, whose text is in message_TextView.
		TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message_TextView);
		assertEquals("已保存", message.getText().toString());
	}

	@Test
	public void theAlertDialogShowsItsMessageAndClosesFromItsButtons() {
		// LoadAlertDialog builds the dialog without showing it; it is shown here before its views
		// are looked up.
		AlertDialog dialog = UIUtils.LoadAlertDialog(activity, "确认删除？", null);
		assertFalse(dialog.isShowing());
		dialog.show();
		assertEquals("确认删除？", ((TextView) dialog.findViewById(R.id.message_TextView)).getText().toString());
		dialog.findViewById(R.id.alert_cancel_Button).performClick();
		assertFalse(dialog.isShowing());
		// Only one id is given for two buttons: the first gets 5 and the second is expected to get
		// 1.
		AlertDialog custom = UIUtils.LoadAlertDialog(activity, 0, "?", null, null, new int[] { 5 },
				new String[] { "是", "否" }, v -> clicked.add(v.getId()));
		ViewGroup buttons = custom.findViewById(R.id.buttons_LinearLayout);
		assertEquals(2, buttons.getChildCount());
		buttons.getChildAt(0).performClick();
		buttons.getChildAt(1).performClick();
		assertEquals("[5, 1]", clicked.toString());
		// With a null listener the button must still close the dialog.
		AlertDialog titled = UIUtils.LoadAlertDialog(activity, 0, "?", null, null, null, new String[] { "知道了" }, null);
		titled.show();
		((ViewGroup) titled.findViewById(R.id.buttons_LinearLayout)).getChildAt(0).performClick();
		assertFalse(titled.isShowing());
	}

	@Test
	public void theSelectDialogAndPopupOfferTheirButtons() {
		AlertDialog dialog = UIUtils.LoadSelectAlertDialog(activity, 0, null, null, new int[] { 7, 8 },
				new String[] { "拍照", "相册" }, v -> clicked.add(v.getId()));
		dialog.show();
		// The button is found by the id given for it in the ids array.
		Button second = dialog.findViewById(8);
		assertEquals("相册", second.getText().toString());
		second.performClick();
		// With null ids, the popup's only button gets id 0 and the common select button
		// background.
		PopupWindow popup = UIUtils.LoadSelectPopupWindow(activity, 0, null, null, null,
				new String[] { "分享" }, v -> clicked.add(v.getId()));
		Button only = (Button) ((ViewGroup) popup.getContentView()).getChildAt(0);
		assertEquals(R.drawable.common_selectalertdialog_btn_xml, shadowOf(only.getBackground()).getCreatedFromResId());
		only.performClick();
		assertEquals("[8, 0]", clicked.toString());
	}

	@Test
	public void resultChecksPassStatusOneAndToastTheRest() {
		// A null result fails and toasts network_error; status "0" toasts errorState; only "1"
		// passes.
		assertFalse(UIAlertFacory.checkDate((CommonResultVo) null));
		assertEquals(activity.getString(R.string.network_error), toast());
		CommonResultVo vo = new CommonResultVo();
		vo.setStatus("0");
		assertFalse(UIAlertFacory.checkDate(vo));
		assertEquals(activity.getString(R.string.errorState), toast());
		vo.setStatus("1");
		assertTrue(UIAlertFacory.checkDate(vo));
		PostCommonResultVO post = new PostCommonResultVO();
		post.setStatus(1);
		assertTrue(UIAlertFacory.checkDate(post));
		// alertError toasts the string resource without being given an activity.
		UiFactory.alertError(R.string.quanxian_error);
		assertEquals(activity.getString(R.string.quanxian_error), toast());
	}

	@Test
	public void theTextOfAButtonAndOfASpinnerWithNothingSelected() {
		Button button = new Button(activity);
		button.setText("确定");
		assertEquals("确定", UIUtils.getViewText(button));
		Spinner spinner = new Spinner(activity);
		// An empty adapter leaves nothing selected, so the spinner's text for "name" is null.
		spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new ArrayList<String>()));
		assertNull(UIUtils.getSpinnerText(spinner, "name"));
	}
}
