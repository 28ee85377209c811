package thu.vien.truyen.tieu.thuyet.tinh.yeu.threads;

import android.support.v4.view.ViewPager;

import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.CustomAdsObject;

/**
 * Cycles a ViewPager through ad pages on the main thread; despite the name it starts no thread,
 * and run() must be called to begin. Posts go through the pager, so the cycle waits while the
 * pager is out of its window and ends with its screen.
 */
public class LoadCustomAdsSeqThread {
	private List<CustomAdsObject> listCustomAds;
	private ViewPager mViewCustomAds;
	private int currentItem = 0;

	public LoadCustomAdsSeqThread(ViewPager mViewCustomAds,
			List<CustomAdsObject> listCustomAds, int currentItem) {
		this.mViewCustomAds = mViewCustomAds;
		this.listCustomAds = listCustomAds;
		this.currentItem = currentItem;
	}
	

	/**
	 * Does nothing for an empty list; otherwise shows currentItem at once.
	 */
	public void run() {
		if (listCustomAds.size() > 0) {
			mViewCustomAds.postDelayed(updateTimerThread, 0);
		}
	}

	private Runnable updateTimerThread = new Runnable() {

		public void run() {
			mViewCustomAds.setCurrentItem(currentItem);
			int tempItem = currentItem;
			// Wraps to 0 after the last page, so with three ads the order is 0, 1, 2, 0, ...
			currentItem++;
			if (currentItem == listCustomAds.size()) {
				currentItem = 0;
			}
			// The wait uses the time of the page just shown, not the next one.
			mViewCustomAds.postDelayed(this, listCustomAds.get(tempItem)
					.getTimeShow());
		}

	};
}
