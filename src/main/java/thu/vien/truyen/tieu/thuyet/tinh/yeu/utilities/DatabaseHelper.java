/*
 * SQLiteOpenHelper opens db.sqlite at version 1 and calls onCreate to build both tables on first
 * open. Raising the version drops only the favorites table before rebuilding, so saved favorites
 * are lost while ad app ids survive the upgrade.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates db.sqlite with the favorites table and the ad app ids table.
 */
@SuppressLint("SdCardPath")
public class DatabaseHelper extends SQLiteOpenHelper {

	// Database Version
	private static int DATABASE_VERSION = 1;
	// Database Name
	private static String DB_NAME = "db.sqlite";

	// Table Names
	public static final String TB_NAME_FAVORITE_BOOKS = "tb_favorite_books";
	public static final String TB_NAME_ADS_APPS = "tb_ads_apps";

	/**
	 * onCreate picks column names by index, with index 0 as the text primary key in each table, so
	 * reordering these arrays changes the schema.
	 */
	public static final String[] TB_COLS_FAVORITE_BOOKS = { "id", "label",
			"title", "author", "path", "pakageid" };
	public static final String[] TB_COLS_ADS_APPS = { "id" };

	String DB_PATH = null;

	/**
	 * A null factory means the default cursor; the file is opened only on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        // All six columns are TEXT, id included, so ids sort and compare as strings.
        String CREATE_FAV_TABLE = "CREATE TABLE " + TB_NAME_FAVORITE_BOOKS + "("
                +  TB_COLS_FAVORITE_BOOKS[0] + " TEXT PRIMARY KEY,"
                + TB_COLS_FAVORITE_BOOKS[1]+ " TEXT,"
                + TB_COLS_FAVORITE_BOOKS[2]+ " TEXT,"
                + TB_COLS_FAVORITE_BOOKS[3]+ " TEXT,"
                + TB_COLS_FAVORITE_BOOKS[4] + " TEXT,"
                + TB_COLS_FAVORITE_BOOKS[5] + " TEXT)";
		db.execSQL(CREATE_FAV_TABLE);
        // IF NOT EXISTS, since onUpgrade keeps this table and calls onCreate again.
        String CREATE_ADS_TABLE = "CREATE TABLE IF NOT EXISTS " + TB_NAME_ADS_APPS + "("
                + TB_COLS_ADS_APPS[0] + " TEXT PRIMARY KEY)";
		db.execSQL(CREATE_ADS_TABLE);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping first stops the plain CREATE TABLE for favorites in onCreate from failing on an
		// existing table.
		db.execSQL("DROP TABLE IF EXISTS " + TB_NAME_FAVORITE_BOOKS);

		onCreate(db);
	}
	
}
