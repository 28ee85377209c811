/*
 * Lists the feed's libraries by name and opens LibraryActivity for the one tapped. The adapter
 * keeps the list it was given rather than a copy of it, so rows follow that list's current
 * contents. A tap stores the item in DataSingletonHelper before it starts the activity, so the
 * item is in place by the time LibraryActivity reads it.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.activities.LibraryActivity;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DataSingletonHelper;

/**
 * One row per library; a tapped row's item is handed to DataSingletonHelper, where LibraryActivity
 * reads it.
 */
public class FeedListAdapter extends BaseAdapter {
	private Activity activity;
	private List<FeedItem> feedItems;

	public FeedListAdapter(Activity activity, List<FeedItem> feedItems) {
		this.activity = activity;
		this.feedItems = feedItems;
	}

	@Override
	public int getCount() {
		return feedItems.size();
	}

	@Override
	public Object getItem(int position) {
		return feedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled row is offered; a recycled row keeps its
			// views and gets new text and a new listener below.
			convertView = activity.getLayoutInflater().inflate(R.layout.feed_item, parent, false);
		}
		final FeedItem item = feedItems.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(item.getName());
		// The listener is set on every bind and replaces the one left by the row's earlier item,
		// so a recycled row opens the item now at its position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataSingletonHelper.getInstance().setFeedItems(item);
				activity.startActivity(new Intent(activity, LibraryActivity.class));
			}
		});
		return convertView;
	}
}
