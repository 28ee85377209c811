/*
 * Shows the chapter list of one book and opens ReadingActivity at a chosen chapter. onCreate takes
 * the book path, name and package id from the launching intent, or from SettingUtility when
 * resuming. It then starts DownloadWebPageTask on the book's table_of_content.txt under the feed's
 * data URL. The task fills lstChapter, then posts back to the list view to bind the adapter and
 * hide the progress bar. After that it either shows the no-internet message or, when resuming,
 * goes straight into reading. The click listener and that resume branch both turn lstChapter into
 * parallel link and title arrays indexed like the list rows.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.MenuItem;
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
import thu.vien.truyen.tieu.thuyet.tinh.yeu.customlistview.ChapterListAdapter;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.ChapterObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.ConstantUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DataSingletonHelper;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

@SuppressLint({ "InlinedApi", "NewApi" })
public class ChapterActivity extends BaseActivity {

	private ListView listViewChapter;
	private List<ChapterObject> lstChapter;
	private FeedItem mFeedItem;
	private ProgressBar mProgress;
	private String bookPath = "";
	private String bookName = "", bookPackageId;
	// isHaveOffline is set once in onCreate from bookPackageId and decides whether the package id
	// is forwarded to ReadingActivity.
	private Boolean isFromContinueReading = false, isHaveOffline = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.activity_books_chapter);
		mFeedItem = DataSingletonHelper.getInstance().getFeedItems();
		
		Intent intent = getIntent();
		isFromContinueReading = intent.getBooleanExtra("EXTRA_STRING_CONTINUE", false);
				
		bookPath = intent.getStringExtra("EXTRA_STRING_PATH_BOOK");
		// When resuming, the stored value replaces whatever the intent carried; the same holds for
		// the name and the package id below.
		if (isFromContinueReading) {
			bookPath = SettingUtility.getStringBookPath(context);
		}
		
		bookName = intent.getStringExtra("EXTRA_STRING_BOOK_NAME");
		if (isFromContinueReading) {
			bookName = SettingUtility.getStringBookName(context);
		}
		
		bookPackageId = intent.getStringExtra("EXTRA_STRING_BOOK_PACKAGE_ID");
		if (isFromContinueReading) {
			bookPackageId = SettingUtility.getStringBookPackageId(context);
		}
		
		// An absent or empty package id leaves isHaveOffline false, so no package id extra is
		// passed on.
		if (bookPackageId != null && !bookPackageId.equals("")) {
			isHaveOffline = true;
		}

		listViewChapter = (ListView) findViewById(R.id.listviewChapter);
		DownloadWebPageTask task = new DownloadWebPageTask();
		
		// From API 14 the task is put on the thread pool explicitly; with bookPath "b1" it fetches
		// the data URL followed by "b1/table_of_content.txt".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mFeedItem.getDataUrl()+bookPath+"/"+"table_of_content.txt");  
		}else {
			task.execute(mFeedItem.getDataUrl()+bookPath+"/"+"table_of_content.txt");
		}
	}
	
	private AdapterView.OnItemClickListener onItemOfChapterClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
				Intent i = new Intent(getApplicationContext(),
						ReadingActivity.class);
				
				// The arrays span every row, including both ad rows, so the clicked position
				// indexes them directly and ReadingActivity receives the whole book.
				String[] links = new String[lstChapter.size()];
				String[] titles = new String[lstChapter.size()];
				for (int ii = 0; ii < lstChapter.size(); ii++) {
					
					// Called string "Chapter" with number "3" gives the title "Chapter 3".
					titles[ii] = lstChapter.get(ii).getCalledString() + " " + lstChapter.get(ii).getCalledNumber();
					
					// A file name containing "//" is used as a full address unchanged. Otherwise
					// it is resolved under the book folder: for a data URL ending in a slash, path
					// "b1" and file "c1.txt", the result is that URL followed by "b1/c1.txt".
					if (lstChapter.get(ii).getFileName().contains("//")) {
						links[ii] = lstChapter.get(ii).getFileName();
					}else {
						links[ii] = mFeedItem.getDataUrl()+bookPath
								+ "/" + lstChapter.get(ii).getFileName();
					}
				}
				
				i.putExtra("EXTRA_ARRAY_LINKS", links);
				i.putExtra("EXTRA_ARRAY_TITLES", titles);
				i.putExtra("EXTRA_STRING_PATH_BOOK", bookPath);
				i.putExtra("EXTRA_STRING_BOOK_NAME", bookName);
				
				i.putExtra(ConstantUtility.SELECT_READ_BOOK, position);
				// The resume flag is forwarded only when this screen was itself opened to resume
				// reading.
				if (isFromContinueReading) {
					i.putExtra("EXTRA_STRING_CONTINUE", true);
				}
				if (isHaveOffline) {
					i.putExtra("EXTRA_STRING_BOOK_PACKAGE_ID", bookPackageId);
				}
				startActivity(i);
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The from-extra makes LibraryActivity play its slide transition on arrival.
			Intent upIntent = new Intent(this, LibraryActivity.class);
			upIntent.putExtra("EXTRA_STRING_ACTIVITY_FROM", ConstantUtility.STRING_ACTIVITY_CHAPTER);
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				// This activity is NOT part of this app's task, so create a new task
				// when navigating up, with a synthesized back stack.
				TaskStackBuilder.from(this)
						// Add all of this activity's parents to the back stack
						.addNextIntent(upIntent)
						// Navigate up to the closest parent
						.startActivities();
				// This activity is closed because the freshly built task stack now holds its
				// parent.
				finish();
			} else {
				NavUtils.navigateUpTo(this, upIntent);
			}
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;
	}

	// Fetches table_of_content.txt and builds the chapter list, framed by one ad row at the start
	// and one at the end; a failed read leaves it empty.
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			// The leading ad row is added before any network call; a failed download clears the
			// list, so the no-internet message below shows.
			lstChapter = new ArrayList<ChapterObject>();
			
			//Adver
			lstChapter.add(new ChapterObject(
					"Mở Đầu",
					"$",
					"Giới thiệu của Tác giả",
					"",
					"https://library.example/code/@ads/ads.html"));
			
			String response = "";
			// onCreate passes a single URL, so the closing ad row is added once, after the last
			// parsed record.
			for (String url : urls) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);
				try {
					HttpResponse execute = client.execute(httpGet);
					InputStream content = execute.getEntity().getContent();
					BufferedReader buffer = new BufferedReader(
							new InputStreamReader(content));
					String s = "";
					// Each record is six lines: marker, called string, number, title, description
					// and file name. A marker line containing the character 0 makes the record a
					// part heading, and its title goes to the part title instead of the chapter
					// title.
					while ((s = buffer.readLine()) != null) {
						ChapterObject chapter = new ChapterObject();
						
						if (s.contains("0")) {
							chapter.setPartOfChapter(true);
						}else {
							chapter.setPartOfChapter(false);
						}
						
						//Replace
						s = buffer.readLine();
						// A truncated final record keeps the fields read so far and is still added
						// to the list.
						if (s != null) {
							chapter.setCalledString(s);
						}
						
						//Number
						s = buffer.readLine();
						if (s != null) {
							chapter.setCalledNumber(s);
						}
						
						//Title
						s = buffer.readLine();
						if (s != null) {
							if (chapter.isPartOfChapter()) {
								chapter.setPartOfChapterTitle(s);
							}else {
								chapter.setChapterTitle(s);
							}
						}
						
						//Description
						s = buffer.readLine();
						if (s != null) {
							chapter.setCalledDescription(s);
						}
						
						//File Name
						s = buffer.readLine();
						if (s != null) {
							chapter.setFileName(s);
						}
						lstChapter.add(chapter);
					}
				
				//Adver
				lstChapter.add(new ChapterObject(
						"Kết Thúc",
						"$",
						"Thông tin thêm",
						"",
						"https://library.example/code/@ads/info.html"));
				
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing also drops the leading ad row and any records parsed before the
					// failure.
					lstChapter.clear();
				} finally {
					// The connection manager is shut down on success and on failure alike.
					client.getConnectionManager().shutdown();
				}
			}

			// hide your progressbar here

			listViewChapter.post(new Runnable() {
				public void run() {
					ChapterListAdapter chapterListAdapter = new ChapterListAdapter(
							context, R.layout.layout_listview_chapter_item,
							lstChapter);
					
					listViewChapter.setAdapter(chapterListAdapter);
					listViewChapter.setOnItemClickListener(onItemOfChapterClick);
					mProgress = (ProgressBar) findViewById(R.id.progressBarLoadChapter);
					mProgress.setVisibility(View.GONE);
					
					// The leading ad row is added before any reading, so an empty list here can
					// only come from the clear after a failed download.
					if (lstChapter.size() <= 0) {
						TextView tv = (TextView) findViewById(R.id.tvNoInternet);
						tv.setVisibility(View.VISIBLE);
					}else if (isFromContinueReading) {
						Intent i = new Intent(context,
								ReadingActivity.class);
						
						String[] links = new String[lstChapter.size()];
						String[] titles = new String[lstChapter.size()];
						for (int ii = 0; ii < lstChapter.size(); ii++) {
							
							titles[ii] = lstChapter.get(ii).getCalledString() + " " + lstChapter.get(ii).getCalledNumber();
							
							if (lstChapter.get(ii).getFileName().contains("//")) {
								links[ii] = lstChapter.get(ii).getFileName();
							}else {
								links[ii] = mFeedItem.getDataUrl()+bookPath
										+ "/" + lstChapter.get(ii).getFileName();
							}
						}
						
						i.putExtra("EXTRA_ARRAY_LINKS", links);
						i.putExtra("EXTRA_ARRAY_TITLES", titles);
						i.putExtra("EXTRA_STRING_PATH_BOOK", bookPath);
						i.putExtra("EXTRA_STRING_BOOK_NAME", bookName);
						i.putExtra("EXTRA_STRING_CONTINUE", true);
						// Resuming opens the saved index from SettingUtility instead of a clicked
						// row. That index addresses the same arrays, where 0 is the leading ad
						// row.
						i.putExtra(ConstantUtility.SELECT_READ_BOOK, SettingUtility.getPageInRead(context));
						
						if (isHaveOffline) {
							i.putExtra("EXTRA_STRING_BOOK_PACKAGE_ID", bookPackageId);
						}
						
						startActivity(i);
					}
				}
			});
			// response stays empty; results reach the screen only through lstChapter and the
			// posted Runnable.
			return response;
		}
	}
}
