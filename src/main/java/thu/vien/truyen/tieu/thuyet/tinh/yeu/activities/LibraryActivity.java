/*
 * Lists the books of the current feed's library and opens ChapterActivity for the book picked.
 * onCreate fetches "lib" plus iCurrentLib plus ".txt" under the feed's data URL with
 * DownloadWebPageTask. The task parses seven-line records into lstData and posts back to bind
 * ListDataAdapter, hide the progress bar and show the no-internet message if nothing was read.
 * Heading rows are shown in the list but open nothing when clicked.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter.ListDataAdapter;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.BookLibObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.AndroidUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.ConstantUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DataSingletonHelper;

@SuppressLint({ "InlinedApi", "NewApi" })
public class LibraryActivity extends BaseActivity {

	// Stays 0 in the shown code, so the file fetched is "lib0.txt".
	private int iCurrentLib = 0;
	private ListView listViewData;
	private FeedItem mFeedItem;
	private List<BookLibObject> lstData;
	private ProgressBar mProgress;
	private ListDataAdapter listDataAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Without EXTRA_STRING_ACTIVITY_FROM the extra is null and equals throws, and the empty
		// catch turns that into no transition. Only the up button in ChapterActivity sets the
		// chapter value that triggers the slide.
		try {
			String activityFrom = intent
					.getStringExtra("EXTRA_STRING_ACTIVITY_FROM");
			if (activityFrom.equals(ConstantUtility.STRING_ACTIVITY_CHAPTER)) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		} catch (Exception e) {

		}

		addContentLayout(R.layout.activity_library_books);
		mFeedItem = DataSingletonHelper.getInstance().getFeedItems();
		setTitleBar(mFeedItem.getName());
		// Gives lstData a list before the task replaces it with the parsed one.
		lstData = new ArrayList<BookLibObject>();

		listViewData = (ListView) findViewById(R.id.listviewChapter);
		DownloadWebPageTask task = new DownloadWebPageTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					mFeedItem.getDataUrl() + "lib"
							+ iCurrentLib + ".txt");
		} else {
			task.execute(mFeedItem.getDataUrl()
					+ "lib" + iCurrentLib
					+ ".txt");
		}

		// This runs right after the task starts, so the message can appear before the download
		// ends. The posted Runnable may also show it later if the list comes back empty.
		if (!AndroidUtility.isInternetConnection(this)) {
			TextView tv = (TextView) findViewById(R.id.tvNoInternet);
			tv.setVisibility(View.VISIBLE);
		}
	}

	private AdapterView.OnItemClickListener onItemOfBookClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			// Rows flagged as part of data are headings and ignore clicks.
			if (!lstData.get(position).isPartOfData()) {
				Intent i = new Intent(getApplicationContext(),
						ChapterActivity.class);
				
				String packageId = lstData.get(position).getPackageId();
				// The package id is forwarded only when non-empty; ChapterActivity derives
				// isHaveOffline from its presence.
				if (packageId != null && !packageId.equals("")) {
					i.putExtra("EXTRA_STRING_BOOK_PACKAGE_ID", lstData.get(
							position).getPackageId());	
				}
				
				i.putExtra("EXTRA_STRING_BOOK_NAME", lstData.get(
						position).getDataTitle());
				
				i.putExtra("EXTRA_STRING_PATH_BOOK", lstData.get(
						position).getPathName());
				startActivity(i);
			}
		}
	};

	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			lstData = new ArrayList<BookLibObject>();
			String response = "";
			for (String url : urls) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);
				try {
					HttpResponse execute = client.execute(httpGet);
					InputStream content = execute.getEntity().getContent();
					BufferedReader buffer = new BufferedReader(
							new InputStreamReader(content));
					String s = "";
					// Each record is seven lines: marker, called string, image status, title,
					// description, path name and package id. A marker containing the character 0
					// makes the record a heading.
					while ((s = buffer.readLine()) != null) {
						BookLibObject bookLib = new BookLibObject();

						if (s.contains("0")) {
							bookLib.setPartOfData(true);
						} else {
							bookLib.setPartOfData(false);
						}

						// Replace
						s = buffer.readLine();
						if (s != null) {
							bookLib.setCalledString(s);
						}

						// Image Status
						s = buffer.readLine();
						if (s != null) {
							bookLib.setImageStatus(s);
						}

						// Title
						s = buffer.readLine();
						// A heading's title goes to the part title, and a book's title goes to the
						// data title; a missing line sets neither.
						if (bookLib.isPartOfData() && s !=null) {
							bookLib.setPartOfDataTitle(s);
						}else if (s != null) {
							bookLib.setDataTitle(s);
						}

						// Description
						s = buffer.readLine();
						if (s != null) {
							bookLib.setCalledDescription(s);
						}

						// Path Name
						s = buffer.readLine();
						if (s != null) {
							bookLib.setPathName(s);
						}

						// Package Id
						s = buffer.readLine();
						// A record cut short at the end of the file keeps what was read and is
						// still added.
						if (s != null) {
							bookLib.setPackageId(s);
						}
						lstData.add(bookLib);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The emptied list makes the posted Runnable show the no-internet message.
					lstData.clear();
				} finally {
					client.getConnectionManager().shutdown();
				}
			}

			// hide your progressbar here

			listViewData.post(new Runnable() {
				public void run() {
					listDataAdapter = new ListDataAdapter(context,
							R.layout.layout_listview_book_in_lib, lstData);

					listViewData.setAdapter(listDataAdapter);
					listViewData.setOnItemClickListener(onItemOfBookClick);
					mProgress = (ProgressBar) findViewById(R.id.progressBarLoadChapter);
					mProgress.setVisibility(View.GONE);

					if (lstData.size() <= 0) {
						TextView tv = (TextView) findViewById(R.id.tvNoInternet);
						tv.setVisibility(View.VISIBLE);
					}
				}
			});
			return response;
		}

	}
}
