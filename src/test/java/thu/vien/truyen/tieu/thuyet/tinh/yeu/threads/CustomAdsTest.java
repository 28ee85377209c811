/*
 * Tests LoadCustomAdsSeqThread, which cycles a ViewPager backed by CollectionCustomAdsAdapter, one
 * page per ad. Each page stays up for its ad's timeShow in milliseconds, and after the last page
 * the cycle wraps to page 0. The thread's run() is called directly on the test thread, and time
 * then moves forward by advancing the main looper's clock. The tests also check that tapping a
 * page opens its forward link, that the cycle stops once its activity is destroyed, and that an
 * empty list schedules nothing.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.threads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.Steps;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter.CollectionCustomAdsAdapter;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.CustomAdsObject;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsTest {

	/**
	 * The first argument is the page URL and the second is the forward link that a tap opens.
	 */
	private static CustomAdsObject ad(String name, int timeShow) {
		CustomAdsObject ad = new CustomAdsObject("https://ads-host.example/ads/" + name + ".html",
				"https://ads-host.example/go/" + name);
		ad.setTimeShow(timeShow);
		return ad;
	}

	private static ViewPager pager(FragmentActivity activity, List<CustomAdsObject> ads) {
		ViewPager pager = new ViewPager(activity);
		pager.setId(R.id.pager);
		activity.setContentView(pager);
		CollectionCustomAdsAdapter adapter = new CollectionCustomAdsAdapter(activity.getSupportFragmentManager());
		adapter.setListAds(ads);
		pager.setAdapter(adapter);
		Steps.await(() -> true);
		return pager;
	}

	private static ActivityController<FragmentActivity> screen() {
		return Robolectric.buildActivity(FragmentActivity.class).setup();
	}

	/**
	 * Advances the paused main looper's clock, running every task that falls due within that time.
	 */
	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void onePagePerAdCycledOnEachAdsTimeAndATapOpensItsForwardLink() {
		List<CustomAdsObject> ads = Arrays.asList(ad("a", 1000), ad("b", 3000), ad("c", 2000));
		ViewPager pager = pager(screen().get(), ads);
		assertEquals(3, pager.getAdapter().getCount());
		// Trace: "a" holds page 0 for 1000 ms, then "b" holds page 1 for 3000 ms (still 1 at 3999,
		// 2 at 4000), then "c" holds page 2 for 2000 ms and the cycle wraps to page 0.
		new LoadCustomAdsSeqThread(pager, ads, 0).run();
		// A zero wait runs only the tasks already due, which shows page 0.
		wait(0);
		assertEquals(0, pager.getCurrentItem());
		wait(1000);
		assertEquals(1, pager.getCurrentItem());
		wait(2999);
		assertEquals(1, pager.getCurrentItem());
		wait(1);
		assertEquals(2, pager.getCurrentItem());
		wait(2000);
		assertEquals(0, pager.getCurrentItem());

		// instantiateItem returns the adapter's fragment for position 0; its frame's click handler
		// opens ad "a"'s forward link.
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
		View frame = page.getView().findViewById(R.id.fl);
		frame.performClick();
		assertEquals("https://ads-host.example/go/a", Steps.nextIntent().getDataString());
	}

	@Test
	public void theCycleEndsWhenItsScreenIsClosed() {
		List<CustomAdsObject> ads = Arrays.asList(ad("a", 1000), ad("b", 1000));
		ActivityController<FragmentActivity> screen = screen();
		ViewPager pager = pager(screen.get(), ads);
		new LoadCustomAdsSeqThread(pager, ads, 0).run();
		// At 1500 ms page 1 is showing. After the activity is destroyed and a further 1000 ms has
		// passed, five more seconds must not change the page.
		wait(1500);
		screen.pause().stop().destroy();
		wait(1000);
		int shown = pager.getCurrentItem();
		wait(5000);
		assertEquals(shown, pager.getCurrentItem());
	}

	@Test
	public void anEmptyListDoesNothing() {
		ViewPager pager = pager(screen().get(), new ArrayList<CustomAdsObject>());
		new LoadCustomAdsSeqThread(pager, new ArrayList<CustomAdsObject>(), 0).run();
		// An idle looper right after run() shows that nothing was posted for an empty list.
		assertEquals(true, shadowOf(Looper.getMainLooper()).isIdle());
		assertEquals(0, pager.getAdapter().getCount());
	}
}
