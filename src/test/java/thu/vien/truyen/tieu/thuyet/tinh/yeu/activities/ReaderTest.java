/*
 * Drives ReadingActivity opened from the book's table of contents. It covers what each page's
 * WebView loads, the title strip, the offline page, interstitial counting, store links, the
 * bookmark flag with its saved scroll, continuing from the shelf, and up navigation. The helpers
 * read Robolectric shadow state, because nothing is rendered.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.Steps;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * Returns the last URL given to a page's WebView; Steps.page creates the page's fragment
	 * through the pager's adapter.
	 */
	private static String url(ReadingActivity reader, int page) {
		return shadowOf(Steps.page(reader, page)).getLastLoadedUrl();
	}

	/**
	 * Returns the resource the flag was drawn from: flag_m on the bookmarked page, flag_n anywhere
	 * else.
	 */
	private static int flag(ReadingActivity reader) {
		return shadowOf(((ImageView) reader.findViewById(R.id.iv_flat)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachPageLoadsItsChapterWithTheTitlesInTheStrip() throws Exception {
		ReadingActivity reader = Steps.reader(Steps.book(), 3);
		// Page indexes match the link array in ChapterTest: 3 is chuong-2.html, and 4 is the side
		// story's full URL.
		assertEquals("https://library.example/ngon-tinh/mua-ha/chuong-2.html", url(reader, 3));
		assertEquals("https://library.example/ngon-tinh/ngoai-truyen.html", url(reader, 4));
		ViewGroup strip = (ViewGroup) reader.findViewById(R.id.pager_title_strip);
		// With page 3 current, the strip's three children show pages 2, 3 and 4: "Chương 1",
		// "Chương 2" and "Ngoại truyện 3".
		assertEquals("Chương 1", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("Chương 2", ((TextView) strip.getChildAt(1)).getText().toString());
		assertEquals("Ngoại truyện 3", ((TextView) strip.getChildAt(2)).getText().toString());
	}

	@Test
	public void offlinePagesShowTheNoInternetAsset() throws Exception {
		ChapterActivity chapters = Steps.book();
		// The connection is cut only after the table of contents has loaded, so only the reader
		// sees it; page 2 then loads the bundled asset instead of its chapter.
		Steps.online(false);
		ReadingActivity reader = Steps.reader(chapters, 2);
		assertEquals("file:///android_asset/nointernet.html", url(reader, 2));
	}

	@Test
	public void anInterstitialShowsEveryAdsCountPages() throws Exception {
		// The library's adsCount is 3; the shelf's start counts one page already.
		ReadingActivity reader = Steps.reader(Steps.book(), 0);
		// StartAppAd.shown is a static count, so the test compares against its value at this
		// point, not against 0.
		int shown = StartAppAd.shown;
		ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		// A wait whose condition always holds runs the main looper once, so work posted by the
		// page change runs before the count is read.
		Steps.await(() -> true);
		assertEquals(shown + 1, StartAppAd.shown);
		pager.setCurrentItem(2);
		pager.setCurrentItem(3);
		pager.setCurrentItem(4);
		Steps.await(() -> true);
		// Counted: one interstitial after the move to page 1, and the next after three more moves,
		// to pages 2, 3 and 4.
		assertEquals(shown + 2, StartAppAd.shown);
	}

	@Test
	public void storeLinksInAPageOpenTheStore() throws Exception {
		ReadingActivity reader = Steps.reader(Steps.book(), 3);
		WebView page = Steps.page(reader, 3);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// A market link with the book's package id is handled here, returning true, and is opened
		// by an intent with the same data.
		assertTrue(client.shouldOverrideUrlLoading(page, "market://details?id=com.example.muaha"));
		assertEquals("market://details?id=com.example.muaha", Steps.nextIntent().getDataString());
		// A Play Store web link is rewritten to the market form with the same id.
		assertTrue(client.shouldOverrideUrlLoading(page, "https://play.google.com/store/apps/details?id=com.example.a"));
		assertEquals("market://details?id=com.example.a", Steps.nextIntent().getDataString());
		// This market link returns false, so the WebView keeps it, and nothing is started.
		assertFalse(client.shouldOverrideUrlLoading(page, "market://details?id=x"));
		assertNull(Steps.nextIntent());
	}

	@Test
	public void theFlagSavesTheBookmarkAndShowsFilledOnlyOnItsPage() throws Exception {
		ReadingActivity reader = Steps.reader(Steps.book(), 3);
		assertEquals(R.drawable.flag_n, flag(reader));
		// The page is scrolled to 120 before the tap; the tap saves the page index, the book path
		// and name, the data URL and the scroll Y.
		Steps.page(reader, 3).scrollTo(0, 120);
		reader.findViewById(R.id.iv_flat).performClick();
		assertEquals(R.drawable.flag_m, flag(reader));
		assertEquals(3, SettingUtility.getPageInRead(reader));
		assertEquals("mua-ha", SettingUtility.getStringBookPath(reader));
		assertEquals("Mùa hạ năm ấy", SettingUtility.getStringBookName(reader));
		assertEquals("https://library.example/ngon-tinh/", SettingUtility.getStringDataUrl(reader));
		assertEquals(120, SettingUtility.getScrollY(reader));

		ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
		// The flag follows whether the current page is the saved one: empty on page 4, filled
		// again on page 3.
		pager.setCurrentItem(4);
		assertEquals(R.drawable.flag_n, flag(reader));
		pager.setCurrentItem(3);
		assertEquals(R.drawable.flag_m, flag(reader));
	}

	@Test
	public void aFlagTapBeforeThePageIsBuiltSavesItsTop() throws Exception {
		Steps.list(Steps.book(), R.id.listviewChapter).performItemClick(null, 3, 3);
		// Only create runs, so the pages' fragment views don't exist yet. The tap then saves a
		// scroll of 0, replacing the 120 set below.
		ReadingActivity reader = Robolectric.buildActivity(ReadingActivity.class, Steps.nextIntent()).create().get();
		SettingUtility.setScrollY(reader, 120);
		reader.findViewById(R.id.iv_flat).performClick();
		assertEquals(3, SettingUtility.getPageInRead(reader));
		assertEquals(0, SettingUtility.getScrollY(reader));
	}

	@Test
	public void continueReadingOpensTheSavedPageAndScroll() throws Exception {
		CategoryActivity shelf = Steps.shelf();
		shelf.findViewById(R.id.iv_history).performClick();
		// With nothing saved yet, the history button shows this toast and starts nothing.
		assertEquals("Hiện tại bạn chưa đọc truyện nào..", ShadowToast.getTextOfLatestToast());
		assertNull(Steps.nextIntent());

		ReadingActivity reader = Steps.reader(Steps.chapters(Steps.library(shelf, 0), 1), 3);
		Steps.page(reader, 3).scrollTo(0, 120);
		reader.findViewById(R.id.iv_flat).performClick();

		// History opens the saved book's chapters; once their list loads, that activity starts the
		// reader at the saved page itself.
		shelf.findViewById(R.id.iv_history).performClick();
		final ChapterActivity chapters = Steps.next(ChapterActivity.class);
		Steps.await(() -> Steps.list(chapters, R.id.listviewChapter).getAdapter() != null);
		ReadingActivity again = Steps.next(ReadingActivity.class);
		assertEquals(3, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(R.drawable.flag_m, flag(again));
		WebView page = Steps.page(again, 3);
		// Steps.loaded fires onPageFinished. Idling the main looper for a second then lets the
		// scroll restore, which waits for the load, run.
		Steps.loaded(page);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(120, page.getScrollY());
	}

	@Test
	public void upGoesToTheChapters() throws Exception {
		ReadingActivity reader = Steps.reader(Steps.book(), 3);
		// Up starts ChapterActivity with the book's folder and package id, so the table of
		// contents can be built again, and finishes the reader.
		reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		Intent up = Steps.nextIntent();
		assertEquals(ChapterActivity.class.getName(), up.getComponent().getClassName());
		assertEquals("mua-ha", up.getStringExtra("EXTRA_STRING_PATH_BOOK"));
		assertEquals("com.example.muaha", up.getStringExtra("EXTRA_STRING_BOOK_PACKAGE_ID"));
		assertTrue(reader.isFinishing());
	}
}
