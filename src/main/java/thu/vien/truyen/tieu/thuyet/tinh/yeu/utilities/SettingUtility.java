/*
 * Keeps every value in one private preferences file named "settings", read afresh through the
 * context on each call. Strings default to empty, ints to 0 except the bookmarked page, and the
 * rate flag to false. Each setter writes with commit, which finishes before it returns, so a value
 * set just before another activity starts is already there when that activity reads it.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved settings: the bookmark, the feed settings it was read under, ad and message state and
 * the rate prompt's counters.
 */
public class SettingUtility {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	private static String getString(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	private static void setString(Context context, String key, String value) {
		// Each setter is its own edit and commit, so values that a bookmark saves together are
		// written one after another, not as one transaction.
		getPreferences(context).edit().putString(key, value).commit();
	}

	private static int getInt(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	private static void setInt(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	/**
	 * The bookmark's book folder. ReaderTest shows a flag tap saving it together with the book
	 * name, the data URL, the page and the scroll Y.
	 */
	public static String getStringBookPath(Context context) {
		return getString(context, "book_path");
	}

	public static void setStringBookPath(Context context, String value) {
		setString(context, "book_path", value);
	}

	public static String getStringBookName(Context context) {
		return getString(context, "book_name");
	}

	public static void setStringBookName(Context context, String value) {
		setString(context, "book_name", value);
	}

	public static String getStringBookPackageId(Context context) {
		return getString(context, "book_package_id");
	}

	public static void setStringBookPackageId(Context context, String value) {
		setString(context, "book_package_id", value);
	}

	/**
	 * The library folder URL the bookmark was read under. ChapterTest points it at a host that
	 * can't be reached to make the book's download fail from the shelf.
	 */
	public static String getStringDataUrl(Context context) {
		return getString(context, "data_url");
	}

	public static void setStringDataUrl(Context context, String value) {
		setString(context, "data_url", value);
	}

	public static String getStringMsgId(Context context) {
		return getString(context, "msg_id");
	}

	public static void setStringMsgId(Context context, String value) {
		setString(context, "msg_id", value);
	}

	public static int getIntAdsCount(Context context) {
		return getInt(context, "ads_count", 0);
	}

	public static void setIntAdsCount(Context context, int value) {
		setInt(context, "ads_count", value);
	}

	public static int getIntAdsType(Context context) {
		return getInt(context, "ads_type", 0);
	}

	/**
	 * ShelfTest shows this set to the first feed item's adsType, 1, after a start, with the splash
	 * shown at the next start.
	 */
	public static int getIntAdsTypeSpamCode(Context context) {
		return getInt(context, "ads_type_spam_code", 0);
	}

	public static void setIntAdsTypeSpamCode(Context context, int value) {
		setInt(context, "ads_type_spam_code", value);
	}

	/**
	 * -1 until a page is bookmarked, so that no page shows as bookmarked before then.
	 */
	public static int getPageInRead(Context context) {
		return getInt(context, "page_in_read", -1);
	}

	public static void setPageInRead(Context context, int value) {
		setInt(context, "page_in_read", value);
	}

	public static int getOpenApp(Context context) {
		return getInt(context, "open_app", 0);
	}

	public static void setOpenApp(Context context, int value) {
		setInt(context, "open_app", value);
	}

	/**
	 * Scroll offsets of the bookmarked page. ReaderTest stores a Y of 120 and finds the page
	 * scrolled there again after it loads.
	 */
	public static int getScrollX(Context context) {
		return getInt(context, "scroll_x", 0);
	}

	public static void setScrollX(Context context, int value) {
		setInt(context, "scroll_x", value);
	}

	public static int getScrollY(Context context) {
		return getInt(context, "scroll_y", 0);
	}

	public static void setScrollY(Context context, int value) {
		setInt(context, "scroll_y", value);
	}

	public static boolean getBoolRateApp(Context context) {
		// Stays false until a setter has stored true.
		return getPreferences(context).getBoolean("rate_app", false);
	}

	public static void setBoolRateApp(Context context, boolean value) {
		getPreferences(context).edit().putBoolean("rate_app", value).commit();
	}
}
