/*
 * Checks the list of books reached by tapping shelf row 0: its title, the rows parsed from the
 * library's data, the extras handed to ChapterActivity, the parsing rules and the offline text.
 * Each test starts from the launcher through Steps and waits until the list has an adapter.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.Steps;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.BookLibObject;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void listsHeadingsAndBooksUnderTheLibraryNameAndOpensABooksChapters() throws Exception {
		LibraryActivity library = Steps.library(Steps.shelf(), 0);
		// The title is the feed item's name, "Truyện ngôn tình", in upper case.
		assertEquals("TRUYỆN NGÔN TÌNH", ((TextView) library.findViewById(R.id.tvTitleBar)).getText().toString());
		// The progress bar is hidden once the list is in.
		assertEquals(View.GONE, library.findViewById(R.id.progressBarLoadChapter).getVisibility());
		ListView list = Steps.list(library, R.id.listviewChapter);
		// Three rows: the heading "Truyện mới" and two books.
		assertEquals(3, list.getAdapter().getCount());
		View heading = list.getAdapter().getView(0, null, list);
		assertEquals("Truyện mới", ((TextView) heading.findViewById(R.id.lv_list_hdr)).getText().toString());
		View book = list.getAdapter().getView(1, null, list);
		assertEquals("Mùa hạ năm ấy", ((TextView) book.findViewById(R.id.textviewTitle)).getText().toString());
		assertEquals("Chuyện tình tuổi học trò",
				((TextView) book.findViewById(R.id.textviewDescription)).getText().toString());

		// Steps.chapters taps row 1 with the row as both position and id, then waits for the table
		// of contents.
		ChapterActivity chapters = Steps.chapters(library, 1);
		Intent intent = chapters.getIntent();
		// The book's folder, name and package id are sent as extras for ChapterActivity to build
		// its links.
		assertEquals("mua-ha", intent.getStringExtra("EXTRA_STRING_PATH_BOOK"));
		assertEquals("Mùa hạ năm ấy", intent.getStringExtra("EXTRA_STRING_BOOK_NAME"));
		assertEquals("com.example.muaha", intent.getStringExtra("EXTRA_STRING_BOOK_PACKAGE_ID"));
	}

	@Test
	public void parsingRules_headingFlagNewBadgeAndARecordCutShort() throws Exception {
		LibraryActivity library = Steps.library(Steps.shelf(), 0);
		ListView list = Steps.list(library, R.id.listviewChapter);
		ListAdapter books = list.getAdapter();
		// isPartOfData marks the heading row; book rows have it false.
		assertTrue(((BookLibObject) books.getItem(0)).isPartOfData());
		assertFalse(((BookLibObject) books.getItem(1)).isPartOfData());
		// Only the status "new" shows the badge.
		assertEquals(View.VISIBLE, books.getView(1, null, list).findViewById(R.id.ivViewImage).getVisibility());
		assertEquals(View.GONE, books.getView(2, null, list).findViewById(R.id.ivViewImage).getVisibility());

		// The last record stops before its package id line and is still added, with no package id.
		BookLibObject last = (BookLibObject) books.getItem(2);
		assertEquals("hen-uoc", last.getPathName());
		// The cut-short record ends up with an empty package id rather than being dropped.
		assertEquals("", last.getPackageId());
		list.performItemClick(null, 2, 2);
		// nextIntent must be non-null here, so the tap still opens the chapters; an empty package
		// id just leaves the extra out.
		assertFalse(Steps.nextIntent().hasExtra("EXTRA_STRING_BOOK_PACKAGE_ID"));

		// A heading opens nothing.
		list.performItemClick(null, 0, 0);
		// getNextStartedActivity removes each intent it returns, so null means the heading tap
		// started nothing new.
		assertNull(Steps.nextIntent());
	}

	@Test
	public void offlineShowsTheNoInternetText() throws Exception {
		CategoryActivity shelf = Steps.shelf();
		// The connection is cut after the shelf has loaded, so LibraryActivity's own check is what
		// shows the text. Steps.library still waits for an adapter, so the offline path sets one
		// too.
		Steps.online(false);
		LibraryActivity library = Steps.library(shelf, 0);
		assertEquals(View.VISIBLE, library.findViewById(R.id.tvNoInternet).getVisibility());
	}
}
