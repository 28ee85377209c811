package thu.vien.truyen.tieu.thuyet.tinh.yeu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Launches the manifest's launcher activity and waits for the feed's rows. */
	public static CategoryActivity shelf() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		final CategoryActivity shelf = (CategoryActivity) Robolectric.buildActivity(type, launch).setup().get();
		await(() -> list(shelf, R.id.list).getAdapter() != null);
		return shelf;
	}

	/** Starts the activity that the app asked for last, checking its type. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a library on the shelf and waits for its books. */
	public static LibraryActivity library(CategoryActivity shelf, int row) {
		ListView libraries = list(shelf, R.id.list);
		libraries.getAdapter().getView(row, null, libraries).performClick();
		final LibraryActivity library = next(LibraryActivity.class);
		await(() -> list(library, R.id.listviewChapter).getAdapter() != null);
		return library;
	}

	/** Taps a book and waits for its table of contents. */
	public static ChapterActivity chapters(LibraryActivity library, int row) {
		list(library, R.id.listviewChapter).performItemClick(null, row, row);
		final ChapterActivity chapters = next(ChapterActivity.class);
		await(() -> list(chapters, R.id.listviewChapter).getAdapter() != null);
		return chapters;
	}

	/** Taps a chapter row and opens the reader there. */
	public static ReadingActivity reader(ChapterActivity chapters, int row) {
		list(chapters, R.id.listviewChapter).performItemClick(null, row, row);
		return next(ReadingActivity.class);
	}
}
