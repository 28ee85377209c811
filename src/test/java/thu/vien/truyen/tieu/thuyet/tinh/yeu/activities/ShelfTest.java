/*
 * Checks the launcher, CategoryActivity: the feed list, the splash decision kept across starts,
 * and the offline text with its retry. The second start in the first test reads the feed from
 * Volley's disk cache, and the offline test waits for the adapter before clearing it, so later
 * checks see only fresh loads.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.Steps;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

	@Test
	public void listsTheFeedAndShowsTheSplashAtTheNextStartWhenTheFirstAdsTypeIsOne() throws Exception {
		// lastSplash is static, so it is cleared for the check to see only this test's splash.
		StartAppAd.lastSplash = null;
		CategoryActivity shelf = Steps.shelf();
		ListView list = Steps.list(shelf, R.id.list);
		// The feed lists two libraries, in file order.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Truyện ngôn tình", ((FeedItem) list.getAdapter().getItem(0)).getName());
		assertEquals("Tiểu thuyết lãng mạn", ((FeedItem) list.getAdapter().getItem(1)).getName());
		assertEquals(View.GONE, shelf.findViewById(R.id.progressBar1).getVisibility());
		assertNull(StartAppAd.lastSplash);
		// The first start shows no splash but saves the first item's adsType, 1.
		assertEquals(1, SettingUtility.getIntAdsTypeSpamCode(shelf));

		// The next start shows the splash and the feed that Volley cached, before the network answers.
		CategoryActivity next = Robolectric.buildActivity(CategoryActivity.class).create().get();
		// This start, created only, shows the splash straight away and lists the two cached rows
		// without waiting.
		assertNotNull(StartAppAd.lastSplash);
		assertEquals(2, Steps.list(next, R.id.list).getAdapter().getCount());
	}

	@Test
	public void offlineShowsNoInternetAndRetryReloadsOnceConnected() {
		// The connection goes before the activity is built, so its first load sees it offline.
		Steps.online(false);
		final CategoryActivity shelf = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		View progress = shelf.findViewById(R.id.progressBar1);
		View noInternet = shelf.findViewById(R.id.tvNoInternet);
		View retry = shelf.findViewById(R.id.textView1);
		assertEquals(View.VISIBLE, noInternet.getVisibility());
		assertEquals(View.VISIBLE, retry.getVisibility());
		// The progress bar may be GONE or INVISIBLE here, so the check only rules out VISIBLE.
		assertNotEquals(View.VISIBLE, progress.getVisibility());

		final ListView list = Steps.list(shelf, R.id.list);
		// Even offline an adapter is set in time; clearing it lets the wait below be met only by a
		// fresh load.
		Steps.await(() -> list.getAdapter() != null);
		list.setAdapter(null);
		// A retry while still offline keeps the no-internet text.
		retry.performClick();
		assertEquals(View.VISIBLE, noInternet.getVisibility());

		Steps.online(true);
		// Once online, a retry hides the text and the retry view and shows progress until the
		// feed's two rows arrive.
		retry.performClick();
		assertEquals(View.GONE, noInternet.getVisibility());
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(View.VISIBLE, progress.getVisibility());
		Steps.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals(View.GONE, progress.getVisibility());
	}
}
