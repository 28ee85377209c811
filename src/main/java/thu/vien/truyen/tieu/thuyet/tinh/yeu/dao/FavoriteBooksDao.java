/*
 * Keeps a favourites list of books in tb_favorite_books, mapping rows to BookLibObject and back.
 * The called string in column 1 acts as the key: insert skips a book whose called string is
 * already stored, and delete removes rows by that same column.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.BookLibObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DatabaseHelper;

public class FavoriteBooksDao {
    SQLiteDatabase database = null;

    public FavoriteBooksDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds a BookLibObject from columns 1 to 5 of each row, leaving column 0 unread, and puts
     * each at index 0 so the list is in reverse cursor order; exceptions are swallowed, returning
     * the rows read so far.
     */
    public List<BookLibObject> getListBookFavorite() {
        List<BookLibObject> lstFavoriteBooks= new ArrayList<BookLibObject>();
        Cursor cursor = null;
        try {
            cursor = database.query("tb_favorite_books", DatabaseHelper.TB_COLS_FAVORITE_BOOKS,
                    null, null, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                // The loop ends once moveToNext passes the last row and the position reaches
                // getCount.
                while (cursor != null && cursor.getPosition() != cursor.getCount()) {
                    BookLibObject blo = new BookLibObject();
                    blo.setCalledString(cursor.getString(1));
                    blo.setDataTitle(cursor.getString(2));
                    blo.setCalledDescription(cursor.getString(3));
                    blo.setPathName(cursor.getString(4));
                    blo.setPackageId(cursor.getString(5));

                    lstFavoriteBooks.add(0, blo);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lstFavoriteBooks;
    }

    public void insertBookToFavorite(BookLibObject blo) {
        // The duplicate check reads the whole table and compares called strings exactly; a match
        // returns without writing anything.
        List<BookLibObject> temp = getListBookFavorite();
        for(int i = 0; i < temp.size(); i++) {
            if(temp.get(i).getCalledString().equals(blo.getCalledString())) {
                return;
            }
        }

        // Fields go into columns 1 to 5 in the same order getListBookFavorite reads them back.
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.TB_COLS_FAVORITE_BOOKS[1], blo.getCalledString());
        contentValues.put(DatabaseHelper.TB_COLS_FAVORITE_BOOKS[2], blo.getDataTitle());
        contentValues.put(DatabaseHelper.TB_COLS_FAVORITE_BOOKS[3], blo.getCalledDescription());
        contentValues.put(DatabaseHelper.TB_COLS_FAVORITE_BOOKS[4], blo.getPathName());
        contentValues.put(DatabaseHelper.TB_COLS_FAVORITE_BOOKS[5], blo.getPackageId());
        database.insert("tb_favorite_books", null, contentValues);
    }

    /**
     * sId must be the book's called string, since rows are matched on column 1; every row holding
     * that value is removed.
     */
    public void deleteBookOutFavorite(String sId) {
        database.delete("tb_favorite_books", DatabaseHelper.TB_COLS_FAVORITE_BOOKS[1] + " = ?", new String[]{sId});
    }
}
