/*
 * Drives each base screen type (IActivity, IActivityGroup, IFragmentActivity and an IFragment
 * inside one) through a request that gets no answer. It checks that a spinner was shown and that
 * the alert with the update_faild text is now up. Other tests check three more things: a result
 * with no view doesn't throw, and destroying a screen leaves neither the alert nor a new spinner
 * showing and clears CommonCookies.isShowAlertDialog. The last test checks that
 * IFragment.switchFragment hides or replaces the current fragment.
 */
package cc.alvavia.updateInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import cc.alvavia.common.CommonCookies;
import cc.alvavia.common.CommonEnum;
import cc.alvavia.csairpub.AppStart;
import cc.alvavia.csairpub.R;
import cc.alvavia.updateInterface.http.HttpRequestMsg;
import cc.alvavia.updateInterface.util.ActivityRequestManager;
import cc.alvavia.updateInterface.util.NotificationPairModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The base screens: the spinner during a request, the failure alert when it returns nothing. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
	/**
	 * Id given to the FrameLayout that host() sets as content; every fragment transaction here
	 * adds into it.
	 */
	private static final int CONTAINER = 0x7f0f0001;

	/** A request to the stand-in's port while nothing listens there. */
	private static void requestNothing(IUpdateActivityNotification screen) throws Exception {
		// launchFresh comes before the request is registered, and settle comes after the send, so
		// the dialog checks run only once the failed request has finished.
		AppStart.launchFresh();
		final HttpRequestMsg msg = RequestFrameworkTest.weather(CommonEnum.RequestMethod.get);
		// The view's callbacks do nothing; only the screen's dialogs are checked.
		ActivityRequestManager.getInstance().registerNotification(new NotificationPairModel(screen, new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				return msg;
			}
		}));
		ActivityRequestManager.getInstance().SendPostRequests();
		AppStart.settle();
		assertSpinnerThenFailureAlert();
	}

	/** A spinner was shown, and now the failure alert shows. */
	public static void assertSpinnerThenFailureAlert() {
		boolean spinner = false;
		// The spinner came before the alert, so it is looked for among all shown dialogs, not just
		// the latest one.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			spinner |= d instanceof ProgressDialog;
		}
		assertTrue(spinner);
		// The latest dialog must be an AlertDialog; any other kind fails the cast and the test.
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_faild), shadowOf(alert).getMessage().toString());
	}

	private static ActivityController<IFragmentActivity> host() {
		// setup brings the activity to resumed; its content is then replaced by the container so
		// fragments have a view with that id to go into.
		ActivityController<IFragmentActivity> host = Robolectric.buildActivity(IFragmentActivity.class).setup();
		FrameLayout container = new FrameLayout(host.get());
		container.setId(CONTAINER);
		host.get().setContentView(container);
		return host;
	}

	private static IFragment fragmentIn(IFragmentActivity host) {
		IFragment fragment = new IFragment();
		// Running the pending transactions at once attaches the fragment before it is returned and
		// used.
		host.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	@Test
	public void anActivityShowsTheAlertWhenARequestReturnsNothing() throws Exception {
		requestNothing(Robolectric.buildActivity(IActivity.class).setup().get());
	}

	@Test
	public void anActivityGroupShowsTheAlertWhenARequestReturnsNothing() throws Exception {
		requestNothing(Robolectric.buildActivity(IActivityGroup.class).setup().get());
	}

	@Test
	public void aFragmentActivityShowsTheAlertWhenARequestReturnsNothing() throws Exception {
		requestNothing(host().get());
	}

	@Test
	public void aFragmentShowsTheAlertWhenARequestReturnsNothing() throws Exception {
		requestNothing(fragmentIn(host().get()));
	}

	@Test
	public void aResultForNoViewOnlyClosesTheSpinner() throws Exception {
		IFragmentActivity host = host().get();
		for (IUpdateActivityNotification screen : new IUpdateActivityNotification[] {
				Robolectric.buildActivity(IActivity.class).setup().get(), host, fragmentIn(host) }) {
			// A "{}" result with a null view is handed to each screen, and the main looper is
			// idled so posted work runs; the test passes if nothing throws.
			screen.onUpdateActivity("{}", null);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Each screen is destroyed after a failure: with the alert still up, or with a new spinner up. */
	@Test
	public void aDestroyedScreenLeavesNoFailureAlertUp() throws Exception {
		// Kind 0 is an IActivity, 1 a fragment host, 2 a fragment inside a host, each run with and
		// without a new spinner: six cases.
		for (int kind = 0; kind < 3; kind++) {
			for (boolean newSpinner : new boolean[] { false, true }) {
				ActivityController<? extends Activity> screen = kind == 0 ? Robolectric.buildActivity(IActivity.class).setup() : host();
				IUpdateActivityNotification requester = kind == 2 ? fragmentIn((IFragmentActivity) screen.get())
						: (IUpdateActivityNotification) screen.get();
				requestNothing(requester);
				if (newSpinner) {
					((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
					shadowOf(Looper.getMainLooper()).idle();
					requester.showProgressDialog();
				}
				// In the fragment case the host is destroyed, which also takes down the fragment
				// that made the request.
				screen.destroy();
				shadowOf(Looper.getMainLooper()).idle();
				// The latest dialog is the alert or the new spinner; the message names kind and
				// flag so a failing case can be told apart.
				assertFalse(kind + " " + newSpinner, ShadowDialog.getLatestDialog().isShowing());
				assertFalse(CommonCookies.isShowAlertDialog);
			}
		}
	}

	/**
	 * Returns a plain View so the fragment has a view that can be hidden and shown.
	 */
	public static class Page extends IFragment {
		@Override
		public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
			return new View(getActivity());
		}
	}

	@Test
	public void aFragmentSwitchesToAnotherByHidingOrReplacing() throws Exception {
		IFragmentActivity host = host().get();
		IFragment first = new Page();
		host.getSupportFragmentManager().beginTransaction().add(CONTAINER, first).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		Fragment second = new Page();
		// With false, the current fragment is hidden and the other is added; switching back to
		// first (below) shows it again.
		first.switchFragment(second, CONTAINER, false);
		host.getSupportFragmentManager().executePendingTransactions();
		assertTrue(first.isHidden());
		assertTrue(second.isAdded());
		first.switchFragment(first, CONTAINER, false);
		host.getSupportFragmentManager().executePendingTransactions();
		assertFalse(first.isHidden());
		// A new host keeps the replace case apart from the fragments of the hide case.
		host = host().get();
		IFragment only = new Page();
		host.getSupportFragmentManager().beginTransaction().add(CONTAINER, only).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		Fragment replacement = new Page();
		// With true, the current fragment is removed rather than hidden.
		only.switchFragment(replacement, CONTAINER, true);
		host.getSupportFragmentManager().executePendingTransactions();
		assertFalse(only.isAdded());
		assertTrue(replacement.isAdded());
	}
}
