/*
 * Robolectric tests for the message dialog (AdsDialog) and the rate-app dialog (RateAppDialog),
 * driven both through ReadingActivity and through bare activities. The message dialog appears only
 * once its WebView page reports loaded. Which buttons it shows depends on the message's path and
 * offline link. Tapping "view" or "download" stores the message id, and a stored id suppresses
 * that message from then on. The rate dialog is checked for three cases: already rated, "later"
 * with the box ticked, and rate. Each records its outcome in SettingUtility and finishes the
 * activity.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.Steps;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.ChapterActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.ReadingActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.MessageObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.ConstantUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	/**
	 * Returns the first WebView with the given id, or null if none of the collected views has it.
	 */
	private static WebView find(List<WebView> views, int id) {
		for (WebView view : views) {
			if (view.getId() == id) {
				return view;
			}
		}
		return null;
	}

	/** Taps a dialog button; the dialog hands the tap to its listener through the main looper. */
	private static void click(AlertDialog dialog, int button) {
		// Without draining the main looper, the listener would not have run when the caller
		// asserts.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * AlertDialog keeps a button in the layout but hides it when it has no text or listener, so
	 * visibility is the test here.
	 */
	private static boolean shows(AlertDialog dialog, int button) {
		return dialog.getButton(button).getVisibility() == View.VISIBLE;
	}

	/** Shows a message as AdsDialog does, its page loaded; null if it made no dialog. */
	private static AlertDialog message(Activity activity, String id, String path, String offline) {
		MessageObject message = new MessageObject();
		message.setMessageId(id);
		message.setPath(path);
		message.setLinkOffline(offline);
		// The list is taken before the dialog is built and searched afterwards, so it can include
		// the dialog's WebView.
		List<WebView> views = Steps.webViews(activity);
		new AdsDialog(activity, message).showDialog();
		WebView page = find(views, R.id.wvDialog);
		// A null page means AdsDialog built nothing, which is the stored-id case checked at the
		// end of messageRules.
		if (page == null) {
			return null;
		}
		Steps.loaded(page);
		// Read only after the page load, since the dialog is not shown before that.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theReadersMessageShowsOnceItsPageHasLoadedAndViewNowOpensTheBook() throws Exception {
		// Taps chapter position 2 in the book's chapter list. The intent this starts is used to
		// build the reader below.
		Steps.list(Steps.book(), R.id.listviewChapter).performItemClick(null, 2, 2);
		ActivityController<ReadingActivity> controller = Robolectric.buildActivity(ReadingActivity.class, Steps.nextIntent());
		final List<WebView> views = Steps.webViews(controller.get());
		ReadingActivity reader = controller.setup().get();
		// Waits until the message's WebView exists. No dialog may show until its page loads.
		Steps.await(() -> find(views, R.id.wvDialog) != null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Steps.loaded(find(views, R.id.wvDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Xem ngay", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Tải về đọc offline", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Để sau", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// The negative button ("Xem ngay") opens ChapterActivity with the message's book path,
		// name and package id as extras.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		Intent book = Steps.nextIntent();
		assertEquals(ChapterActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("mua-ha", book.getStringExtra("EXTRA_STRING_PATH_BOOK"));
		assertEquals("Mùa hạ năm ấy", book.getStringExtra("EXTRA_STRING_BOOK_NAME"));
		assertEquals("com.example.muaha", book.getStringExtra("EXTRA_STRING_BOOK_PACKAGE_ID"));
		// Viewing the book stores the message id, so this message will not be shown again.
		assertEquals("msg-1", SettingUtility.getStringMsgId(reader));
	}

	@Test
	public void messageRules_buttonsNeedTheirLinksAndAStoredIdShowsNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With an empty path and an empty offline link, only the positive button shows. Tapping it
		// leaves the stored id empty.
		AlertDialog bare = message(activity, "m1", "", "");
		assertFalse(shows(bare, AlertDialog.BUTTON_NEGATIVE));
		assertFalse(shows(bare, AlertDialog.BUTTON_NEUTRAL));
		assertTrue(shows(bare, AlertDialog.BUTTON_POSITIVE));
		click(bare, AlertDialog.BUTTON_POSITIVE);
		assertEquals("", SettingUtility.getStringMsgId(activity));

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With an offline link whose id part is "abc", the book intent gets no package-id extra.
		AlertDialog shortId = message(activity, "m2", "mua-ha", "x?id=abc");
		click(shortId, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Steps.nextIntent().hasExtra("EXTRA_STRING_BOOK_PACKAGE_ID"));

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The neutral button opens the offline link as the intent's data and stores the message
		// id.
		click(message(activity, "m3", "", "https://example.org/offline"), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("https://example.org/offline", Steps.nextIntent().getDataString());
		assertEquals("m3", SettingUtility.getStringMsgId(activity));

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// "m3" is already stored from the step above (settings outlive the activity), so no dialog
		// is built.
		assertNull(message(activity, "m3", "mua-ha", "x?id=abcd"));
	}

	@Test
	public void leavingTheReaderCountsOpensThenPromptsToRate() throws Exception {
		ReadingActivity reader = Steps.reader(Steps.book(), 2);
		// Sets the open count one short of INT_TIME_OPEN_APP_ALLOW. Leaving the reader by the home
		// item then raises it to the limit, finishes the activity and shows no prompt.
		SettingUtility.setOpenApp(reader, ConstantUtility.INT_TIME_OPEN_APP_ALLOW - 1);
		reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(ConstantUtility.INT_TIME_OPEN_APP_ALLOW, SettingUtility.getOpenApp(reader));
		assertTrue(reader.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A second reader on the same intent, now at the limit. Back shows the rate dialog instead
		// of finishing, and the count stays as it was.
		reader = Robolectric.buildActivity(ReadingActivity.class, reader.getIntent()).setup().get();
		reader.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(reader.isFinishing());
		assertEquals(ConstantUtility.INT_TIME_OPEN_APP_ALLOW, SettingUtility.getOpenApp(reader));
	}

	@Test
	public void rateRules_alreadyRatedLaterWithTheBoxAndRate() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Already rated, so showDialog builds no dialog and finishes the activity straight away.
		SettingUtility.setBoolRateApp(activity, true);
		new RateAppDialog(activity).showDialog();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SettingUtility.setBoolRateApp(activity, false);
		new RateAppDialog(activity).showDialog();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) later.findViewById(R.id.cbDonotShowAgain)).setChecked(true);
		// "Later" with the box ticked sets the open count to -5 and finishes the activity.
		click(later, AlertDialog.BUTTON_POSITIVE);
		assertEquals(-5, SettingUtility.getOpenApp(activity));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The rated flag is still false from above, so the dialog shows. Its neutral button opens
		// the app's market page, marks the app rated and finishes the activity.
		new RateAppDialog(activity).showDialog();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=" + activity.getPackageName(), Steps.nextIntent().getDataString());
		assertTrue(SettingUtility.getBoolRateApp(activity));
		assertTrue(activity.isFinishing());
	}
}
