/*
 * Holds the string keys, file names, remote addresses and a few settings shared across the app.
 * Fields without final can be reassigned at run time, so every reader sees whatever value was last
 * set.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

public class ConstantUtility {

	public static final String URL_FEED = "https://content.example/api/feed.txt";

	/**
	 * Each EXTRA_ key's value equals its own name, so the keys stay distinct as long as their
	 * names do.
	 */
	public static final String EXTRA_ARRAY_TITLES = "EXTRA_ARRAY_TITLES";
	public static final String EXTRA_ARRAY_LINKS = "EXTRA_ARRAY_LINKS";
	public static final String EXTRA_STRING_BOOK_NAME = "EXTRA_STRING_BOOK_NAME";
	public static final String EXTRA_STRING_PATH_BOOK = "EXTRA_STRING_PATH_BOOK";
	public static final String EXTRA_STRING_CONTINUE = "EXTRA_STRING_CONTINUE";
	public static final String EXTRA_STRING_BOOK_PACKAGE_ID = "EXTRA_STRING_BOOK_PACKAGE_ID";
	public static final String EXTRA_STRING_ACTIVITY_FROM = "EXTRA_STRING_ACTIVITY_FROM";
	public static String STRING_ACTIVITY_CHAPTER = "STRING_ACTIVITY_CHAPTER";

	public static int INT_TIME_OPEN_APP_ALLOW = 2;

	public static final String STATIC_URL_ADS_MODAU = "https://content.example/ads/ads.html";
	public static final String STATIC_URL_ADS_KETHUC = "https://content.example/ads/info.html";
	public static final String STATIC_URL_MESSAGE_NEW = "https://content.example/ads/ads-dialog.txt";

	/**
	 * The inner class is not static, but its compile-time constant can still be read as
	 * ConstantUtility.ExtraConstant.EXTRA_DATA_URL without any instance.
	 */
	public class ExtraConstant {

		public static final String EXTRA_DATA_URL = "EXTRA_DATA_URL";
	}
	public static int SPLASH_TIME_OUT = 100;
	public static String CONTINUE_READING_BOOK = "continue_reading_book";
	public static String SELECT_READ_BOOK = "select_read_book";
	/**
	 * Holds the same file name as STATIC_TABLE_OF_CONTENTS_FILENAME below, but is not final, so
	 * the two can differ once this one is reassigned.
	 */
	public static String CHAPTERS_FILE_NAME = "table_of_content.txt";
	public static final String STATIC_LIB = "lib";
	public static final String STATIC_LIB_EXTENSION = ".txt";
	public static final String STATIC_TABLE_OF_CONTENTS_FILENAME = "table_of_content.txt";

}
