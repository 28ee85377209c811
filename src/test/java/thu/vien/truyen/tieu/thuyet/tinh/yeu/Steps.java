package thu.vien.truyen.tieu.thuyet.tinh.yeu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.CategoryActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.ChapterActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.LibraryActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.ReadingActivity;

/**
 * Test helper: drives the app as a person would, from the manifest's launcher on, with the
 * content stand-in serving stubs/content.
 */
public class Steps {

	/** Runs the main looper until done holds, while background work and the server answer. */
	public static void await(BooleanSupplier done) {
		// Wall-clock limit of 15 seconds, because Volley's threads and the server do not run on
		// the looper.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// The looper is idled first, so posted callbacks such as Volley's responses run before
			// done is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The short sleep lets background threads progress between idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the caller instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** Takes the device's connection away, or gives it back. */
	public static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null means no active network, which isInternetConnection reads as offline; the connected
		// Wi-Fi info reads as online.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Records each WebView that the activity's inflater makes, its dialogs' too. */
	public static List<WebView> webViews(Activity activity) {
		final List<WebView> made = new ArrayList<WebView>();
		// An inflater accepts a factory only once, so call this once per activity, before any
		// WebView is inflated; a second call throws.
		activity.getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
			@Override
			public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
				if (!name.equals("WebView")) {
					// Returning null lets the inflater build every other view as usual.
					return null;
				}
				WebView view = new WebView(context, attrs);
				made.add(view);
				return view;
			}

			@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				// The older entry point has no parent; both entry points record the view the same
				// way.
				return onCreateView(null, name, context, attrs);
			}
		});
		return made;
	}

	/** Tells the WebView's client that its page has loaded, as the renderer would. */
	public static void loaded(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
	}

	/** The WebView of a reader's page. */
	public static WebView page(Activity reader, int position) {
		ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
		Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		return (WebView) fragment.getView().findViewById(R.id.webView);
	}

	public static Intent nextIntent() {
		// Each call takes the next started intent off the queue, and null when none is left; tests
		// use null to show nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Launches the manifest's launcher activity and waits for the feed's rows. */
	public static CategoryActivity shelf() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The test starts from the manifest's launcher, so the cast below fails if that launcher
		// is not CategoryActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create through resume, as a real launch would.
		final CategoryActivity shelf = (CategoryActivity) Robolectric.buildActivity(type, launch).setup().get();
		// The feed arrives off the main thread, so the adapter is awaited instead of read straight
		// after setup.
		await(() -> list(shelf, R.id.list).getAdapter() != null);
		return shelf;
	}

	/** Starts the activity that the app asked for last, checking its type. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		// With no started intent this fails with NullPointerException; with the wrong activity it
		// fails with an assertion.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a library on the shelf and waits for its books. */
	public static LibraryActivity library(CategoryActivity shelf, int row) {
		ListView libraries = list(shelf, R.id.list);
		// The row is built fresh with its own click listener, so the tap runs the adapter's
		// handler without laying out the list.
		libraries.getAdapter().getView(row, null, libraries).performClick();
		final LibraryActivity library = next(LibraryActivity.class);
		await(() -> list(library, R.id.listviewChapter).getAdapter() != null);
		return library;
	}

	/** Taps a book and waits for its table of contents. */
	public static ChapterActivity chapters(LibraryActivity library, int row) {
		// This goes through the list's item click listener, unlike library, whose rows carry their
		// own listener.
		list(library, R.id.listviewChapter).performItemClick(null, row, row);
		final ChapterActivity chapters = next(ChapterActivity.class);
		await(() -> list(chapters, R.id.listviewChapter).getAdapter() != null);
		return chapters;
	}

	/** The stub book's table of contents, from the shelf on. */
	public static ChapterActivity book() throws Exception {
		// Library row 0 is the first library. Book row 1 is its first book, because row 0 is a
		// heading.
		return chapters(library(shelf(), 0), 1);
	}

	/** Taps a chapter row and opens the reader there. */
	public static ReadingActivity reader(ChapterActivity chapters, int row) {
		list(chapters, R.id.listviewChapter).performItemClick(null, row, row);
		return next(ReadingActivity.class);
	}
}
