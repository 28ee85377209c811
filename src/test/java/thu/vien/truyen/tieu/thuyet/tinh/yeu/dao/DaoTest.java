/*
 * Tests the favourites and ad-app-id DAOs against an in-memory SQLite database that
 * DatabaseHelper.onCreate builds fresh for each test. The database's cursor factory records every
 * cursor the DAOs open, so one test can check that reads and inserts close what they open. The
 * other tests check the ordering and duplicate rules each DAO keeps: lists come back newest first,
 * and a repeated key is not stored twice.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.BookLibObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Filled by the cursor factory in database(). JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<Cursor> cursors = new ArrayList<Cursor>();

    /** The app's database, recording each cursor that its queries open. */
    private SQLiteDatabase database() {
        // SQLiteDatabase.create gives an in-memory database, so no state carries over between
        // tests. The lambda is its cursor factory, run for every query.
        SQLiteDatabase database = SQLiteDatabase.create((db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        });
        // Creates the app's tables on the blank database; without this step every DAO query would
        // fail for want of a table.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).onCreate(database);
        return database;
    }

    /**
     * The path is derived from the label ("a" gives "path-a"), so a test can check that the path
     * round-trips without passing it in.
     */
    private static BookLibObject book(String label, String title) {
        BookLibObject book = new BookLibObject();
        book.setCalledString(label);
        book.setDataTitle(title);
        book.setPathName("path-" + label);
        return book;
    }

    @Test
    public void favouritesAddWithoutDuplicatesListNewestFirstAndDelete() {
        FavoriteBooksDao dao = new FavoriteBooksDao(database());
        dao.insertBookToFavorite(book("a", "Mùa hạ năm ấy"));
        dao.insertBookToFavorite(book("b", "Hẹn ước dưới mưa"));
        // Repeats label "a" with a new title. The asserts below expect two rows, with the first
        // title kept, so a duplicate is judged by label and the older row wins.
        dao.insertBookToFavorite(book("a", "Another title"));
        List<BookLibObject> books = dao.getListBookFavorite();
        assertEquals(2, books.size());
        // "b" went in after "a" yet comes first, so the list is newest first.
        assertEquals("b", books.get(0).getCalledString());
        assertEquals("Mùa hạ năm ấy", books.get(1).getDataTitle());
        assertEquals("path-a", books.get(1).getPathName());

        dao.deleteBookOutFavorite("b");
        assertEquals(1, dao.getListBookFavorite().size());
        assertEquals("a", dao.getListBookFavorite().get(0).getCalledString());
    }

    @Test
    public void readsAndInsertsCloseTheirCursors() {
        SQLiteDatabase database = database();
        new FavoriteBooksDao(database).insertBookToFavorite(book("a", "Mùa hạ năm ấy"));
        new FavoriteBooksDao(database).getListBookFavorite();
        new AdsAppsDao(database).insertAdsId("com.example.one");
        new AdsAppsDao(database).getListAdsId();
        // These four DAO calls are expected to open four cursors in all, and each must be closed
        // when its call returns.
        assertEquals(4, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void adAppIdsAddUnlessHeldListAndDelete() {
        AdsAppsDao dao = new AdsAppsDao(database());
        dao.insertAdsId("com.example.one");
        dao.insertAdsId("com.example.two");
        dao.insertAdsId("com.example.one");
        // "two" leads as the newest entry. The repeated "one" is neither added again nor moved to
        // the front.
        assertEquals(Arrays.asList("com.example.two", "com.example.one"), dao.getListAdsId());
        dao.delete("com.example.two");
        assertEquals(Arrays.asList("com.example.one"), dao.getListAdsId());
    }

    @Test
    public void adAppIdRules_anIdHeldInsideTheNewOneAndARepeatPastTen() {
        AdsAppsDao dao = new AdsAppsDao(database());
        // "com.example.longer" contains the held "com.example", so the second insert is refused.
        dao.insertAdsId("com.example");
        dao.insertAdsId("com.example.longer");
        assertEquals(Arrays.asList("com.example"), dao.getListAdsId());

        // Adds "ida" through "idj", ten ids, which makes eleven with "com.example".
        for (int i = 0; i < 10; i++) {
            dao.insertAdsId("id" + (char) ('a' + i));
        }
        assertEquals(11, dao.getListAdsId().size());
        // With more than ten ids held, inserting the held "idc" removes it: the count goes from 11
        // to 10.
        dao.insertAdsId("idc");
        assertEquals(10, dao.getListAdsId().size());
        assertEquals(false, dao.getListAdsId().contains("idc"));
    }
}
