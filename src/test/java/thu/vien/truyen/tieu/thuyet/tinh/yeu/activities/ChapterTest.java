/*
 * Drives the table of contents opened from the shelf through library row 0 and book row 1, using
 * the test content. It checks how the rows are framed and typed, what the reader receives, the
 * failed download path and up navigation. An ad row is always first and an info row last, and the
 * reader's pages share the rows' indexes.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.Steps;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.ChapterObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.ConstantUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

	/**
	 * The folder that the library's data URL plus the book path "mua-ha" resolve to; relative
	 * chapter links are expected under it.
	 */
	private static final String BOOK = "https://library.example/ngon-tinh/mua-ha/";

	@Test
	public void listsPartsAndChaptersBetweenTheAdRowsAndOpensTheReaderAtTheTappedRow() throws Exception {
		ChapterActivity chapters = Steps.book();
		ListView list = Steps.list(chapters, R.id.listviewChapter);
		ListAdapter rows = list.getAdapter();
		// Six rows: ad, part heading, chapter 1, chapter 2, the side story, info.
		assertEquals(6, rows.getCount());
		assertEquals("https://library.example/code/@ads/ads.html", ((ChapterObject) rows.getItem(0)).getFileName());
		assertEquals("https://library.example/code/@ads/info.html", ((ChapterObject) rows.getItem(5)).getFileName());
		View part = rows.getView(1, null, list);
		assertEquals("Phần một: Gặp gỡ", ((TextView) part.findViewById(R.id.lv_list_hdr)).getText().toString());
		View chapter = rows.getView(2, null, list);
		// A chapter row shows its label, its number and its title in three separate views.
		assertEquals("Chương", ((TextView) chapter.findViewById(R.id.textViewChapter)).getText().toString());
		assertEquals("1", ((TextView) chapter.findViewById(R.id.textViewChapterNumber)).getText().toString());
		assertEquals("Ngày đầu tiên", ((TextView) chapter.findViewById(R.id.textviewTitle)).getText().toString());

		// Steps.reader taps row 3 and builds the reader from the resulting intent. The pager opens
		// at 3 too, because the ad row counts as page 0. The title bar shows the book name in
		// upper case.
		ReadingActivity reader = Steps.reader(chapters, 3);
		assertEquals(3, ((ViewPager) reader.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("MÙA HẠ NĂM ẤY", ((TextView) reader.findViewById(R.id.tvTitleBar)).getText().toString());
	}

	@Test
	public void partFlagsAndChapterLinks_fullUrlsAsTheyAreOthersUnderTheBookFolder() throws Exception {
		ChapterActivity chapters = Steps.book();
		ListAdapter rows = Steps.list(chapters, R.id.listviewChapter).getAdapter();
		assertTrue(((ChapterObject) rows.getItem(1)).isPartOfChapter());
		assertFalse(((ChapterObject) rows.getItem(2)).isPartOfChapter());

		// Tapping row 4 passes every row's link and title, not only the tapped one, so the reader
		// can page through all six.
		Steps.list(chapters, R.id.listviewChapter).performItemClick(null, 4, 4);
		Intent intent = Steps.nextIntent();
		// A part row's link becomes BOOK + "-", a relative link is appended to BOOK, and a full
		// https link, such as the side story outside the book folder, is kept as it is.
		assertArrayEquals(new String[] {
				"https://library.example/code/@ads/ads.html", BOOK + "-", BOOK + "chuong-1.html",
				BOOK + "chuong-2.html", "https://library.example/ngon-tinh/ngoai-truyen.html",
				"https://library.example/code/@ads/info.html" }, intent.getStringArrayExtra("EXTRA_ARRAY_LINKS"));
		assertEquals("Ngoại truyện 3", intent.getStringArrayExtra("EXTRA_ARRAY_TITLES")[4]);
		assertEquals(4, intent.getIntExtra(ConstantUtility.SELECT_READ_BOOK, -1));
		// The package id from the library list reaches the reader.
		assertEquals("com.example.muaha", intent.getStringExtra("EXTRA_STRING_BOOK_PACKAGE_ID"));
	}

	@Test
	public void aFailedDownloadShowsTheNoInternetTextAndContinuesNoReading() throws Exception {
		CategoryActivity shelf = Steps.shelf();
		// Saving a bookmark under a host that can't be reached makes the history button open the
		// chapters of a book whose download fails.
		SettingUtility.setStringBookPath(shelf, "mua-ha");
		SettingUtility.setStringDataUrl(shelf, "https://unreachable.example/ngon-tinh/");
		shelf.findViewById(R.id.iv_history).performClick();
		final ChapterActivity chapters = Steps.next(ChapterActivity.class);
		// The wait still ends, so the failure path also sets an adapter.
		Steps.await(() -> Steps.list(chapters, R.id.listviewChapter).getAdapter() != null);
		assertEquals(View.VISIBLE, chapters.findViewById(R.id.tvNoInternet).getVisibility());
		// After a failure the saved page is not opened, unlike in ReaderTest's continue reading
		// case, where it is.
		assertNull(Steps.nextIntent());
	}

	@Test
	public void upGoesToTheLibrary() throws Exception {
		ChapterActivity chapters = Steps.book();
		// Passing android.R.id.home acts as a tap on the action bar's up button. Up starts
		// LibraryActivity explicitly, with a from-chapters extra, and finishes this activity.
		chapters.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		Intent up = Steps.nextIntent();
		assertEquals(LibraryActivity.class.getName(), up.getComponent().getClassName());
		assertEquals(ConstantUtility.STRING_ACTIVITY_CHAPTER, up.getStringExtra("EXTRA_STRING_ACTIVITY_FROM"));
		assertTrue(chapters.isFinishing());
	}
}
