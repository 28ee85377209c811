/*
 * Lazily created, process-wide holder for one FeedItem, which starts as an empty FeedItem until
 * setFeedItems replaces it; getInstance has no synchronization.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;

public class DataSingletonHelper {
	
	private static DataSingletonHelper INSTANCE = null;
	private FeedItem feedItems;
	
	/**
	 * Protected rather than private, so this package and subclasses can build instances besides
	 * the shared one.
	 */
	protected DataSingletonHelper() {
		feedItems = new FeedItem();
	}
	
	public static DataSingletonHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DataSingletonHelper();
		}
		return INSTANCE;
	}

	public FeedItem getFeedItems() {
		return feedItems;
	}

	public void setFeedItems(FeedItem feedItems) {
		this.feedItems = feedItems;
	}
}
