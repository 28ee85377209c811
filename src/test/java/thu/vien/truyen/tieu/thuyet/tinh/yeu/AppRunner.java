package thu.vien.truyen.tieu.thuyet.tinh.yeu;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.CategoryActivity;

/**
 * The app's start under Robolectric (not a test: surefire's default patterns skip it): launches
 * the manifest's launcher activity, waits for the feed and prints what the screen shows.
 * Run with: mvn test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@Test
	public void start() throws Exception {
		// This waits for the feed's adapter, so the rows printed are the loaded feed, not an empty
		// list.
		CategoryActivity shelf = Steps.shelf();
		System.out.println("Title bar: " + ((TextView) shelf.findViewById(R.id.tvTitleBar)).getText());
		ListView list = Steps.list(shelf, R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with nothing to recycle, and only its name is printed.
			TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.name);
			System.out.println("Row " + (i + 1) + ": " + row.getText());
		}
	}
}
