/*
 * Shows a book as swipeable pages in a ViewPager, built from the link and title arrays in the
 * launching intent, and opens at either the saved bookmark page or a page the caller chose. A flag
 * image shows whether the visible page is the bookmarked one. Tapping the flag saves the page, the
 * book's identity, feed data and the page's WebView scroll offset through SettingUtility. When
 * online, a background task fetches a line-based message and posts a dialog to the UI thread if
 * its id differs from the stored one. Back and Up share an open counter: below a threshold they
 * count and leave, and at or above it they show a rating dialog instead.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter.CollectionPagerAdapter;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dialogs.AdsDialog;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dialogs.RateAppDialog;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.MessageObject;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.AndroidUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.ConstantUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DataSingletonHelper;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SingletonUtility;

@SuppressLint("NewApi")
public class ReadingActivity extends FragmentActivity {
	private Activity activity;
	private Context context;
	private ViewPager mViewPager;
	private String bookPath;
	private String bookPackageId;
	private String bookName="";
	/**
	 * True only when a non-empty package id arrived in the intent; Up navigation forwards the id
	 * only in that case.
	 */
	private Boolean isHaveOffline=false;
	private CollectionPagerAdapter collectionPagerAdapter;
	private Intent intent;
	private LinearLayout llHomeRoot;
	private FeedItem mFeedItem;
	ImageView ivFlag;
	/**
	 * Bookmarked page index, re-read from settings on every page change because a flag tap can
	 * move the bookmark.
	 */
	int currentId=0;
	boolean isContinue=false;
	boolean isFromContinueReading=false;


	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		context = this;
		
		intent = getIntent();
		// The singleton's feed item must be set before this activity starts, because its ads type
		// is read on the next line.
		mFeedItem=DataSingletonHelper.getInstance().getFeedItems();
		SingletonUtility.getInstance().adsType=mFeedItem.getAdsType();
		// The adapter takes its page count from links.length, so the links extra must be present,
		// and titles needs at least as many entries.
		final String[] links = intent.getStringArrayExtra("EXTRA_ARRAY_LINKS");
		final String[] titles = intent.getStringArrayExtra("EXTRA_ARRAY_TITLES");
		bookPath=intent.getStringExtra("EXTRA_STRING_PATH_BOOK");
		// The book name extra must be present, because it is upper-cased for the title bar without
		// a null check.
		bookName=intent.getStringExtra("EXTRA_STRING_BOOK_NAME");
		isFromContinueReading=intent.getBooleanExtra("EXTRA_STRING_CONTINUE", false);
		bookPackageId=intent.getStringExtra("EXTRA_STRING_BOOK_PACKAGE_ID");

		this.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reading);
		
		final TextView tvTitleBar = (TextView) this.findViewById(R.id.tvTitleBar);
		tvTitleBar.setText(bookName.toUpperCase());
		if(bookPackageId!=null && !bookPackageId.equals("")){
			isHaveOffline=true;
		}

		collectionPagerAdapter = new CollectionPagerAdapter(
				getSupportFragmentManager());

		collectionPagerAdapter.setLinks(links);
		collectionPagerAdapter.setTitles(titles);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		llHomeRoot = (LinearLayout) findViewById(R.id.home_root);

		mViewPager.setAdapter(collectionPagerAdapter);
		
		// The adapter consumes this flag on the page it is told to continue at, so it must be set
		// before any page is created.
		if(isFromContinueReading){
			collectionPagerAdapter.setIsContinueReading(true);
		}

		boolean bIsContinueReadingBook = intent.getBooleanExtra(ConstantUtility.CONTINUE_READING_BOOK, false);
		// A continue-reading launch starts at the saved bookmark; otherwise the page index from
		// the intent is used, defaulting to 0.
		if (bIsContinueReadingBook) {
			currentId=SettingUtility.getPageInRead(activity);
			mViewPager.setCurrentItem(currentId);
			isContinue=true;
		} else {
			// Handle the page the user selected
			int iSelectRead = getIntent().getIntExtra(ConstantUtility.SELECT_READ_BOOK,0);
			mViewPager.setCurrentItem(iSelectRead);
		}
		// The adapter is told the page actually shown, so its one-shot flag targets it. For
		// example, with bookmark 5 the pager shows item 5, continuePage becomes 5, and of the
		// pages built (4, 5, 6) only 5 gets the flag.
		collectionPagerAdapter.setContinuePage(mViewPager.getCurrentItem());
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentId=SettingUtility.getPageInRead(activity);
				// Marked flag only when the selected page equals the stored bookmark; any other
				// page gets the unmarked image.
				if(position==currentId){
					ivFlag.setImageResource(R.drawable.flag_m);
				}else{
					ivFlag.setImageResource(R.drawable.flag_n);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}	
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
        if(AndroidUtility.isInternetConnection(context)){
			DownloadMessagePageTask task= new DownloadMessagePageTask();
			// From API 14 the task runs on the thread pool executor, so it is not queued behind
			// other tasks on the default serial executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://ads-host.example/ads/ads-dialog.txt");
			}else{
				task.execute("https://ads-host.example/ads/ads-dialog.txt");
			}
        }
		
		// ivFlag is assigned only here, after the page listener is registered; the listener
		// dereferences it, so a page change before this line would throw.
		ivFlag=(ImageView)findViewById(R.id.iv_flat);
		// initFlag only ever sets the marked image; on any other page the flag keeps the image
		// from the layout.
		initFlag();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up intent carries the book path and name back to the chapter list, plus an
			// "activity" extra naming this screen.
			Intent upIntent = new Intent(this, ChapterActivity.class);
			upIntent.putExtra("EXTRA_STRING_PATH_BOOK", bookPath);
			upIntent.putExtra("EXTRA_STRING_BOOK_NAME", bookName);
			if(isHaveOffline){
				upIntent.putExtra("EXTRA_STRING_BOOK_PACKAGE_ID", bookPackageId);
			}
			upIntent.putExtra("activity", "reading");
			// Open Application
			int iCount = SettingUtility.getOpenApp(context);

			// At or above the threshold the rating dialog is shown, the counter is not incremented
			// and no navigation happens. Below it, the counter rises by one and Up proceeds.
			if (iCount >= ConstantUtility.INT_TIME_OPEN_APP_ALLOW) {
				RateAppDialog md = new RateAppDialog(context);
				md.showDialog();
			} else {
				SettingUtility.setOpenApp(context, iCount + 1);
				// When this activity is not in the app's own task, a fresh back stack is built and
				// this activity finishes; otherwise it navigates up within the task.
				if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
					
					TaskStackBuilder.from(this).addNextIntent(upIntent)
							.startActivities();
					finish();
				} else {
					NavUtils.navigateUpTo(this, upIntent);
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onBackPressed() {
		int iCount = SettingUtility.getOpenApp(context);

		// Same counter rule as Up: at the threshold, Back only shows the rating dialog and stays
		// on this screen.
		if (iCount >= ConstantUtility.INT_TIME_OPEN_APP_ALLOW) {
			RateAppDialog md = new RateAppDialog(context);
			md.showDialog();
		} else {
			SettingUtility.setOpenApp(context, iCount + 1);
			super.onBackPressed();
		}
	}
	// Bookmark flag: shows and saves the current reading position
		private void initFlag(){
			if(mViewPager.getCurrentItem()==SettingUtility.getPageInRead(activity)){
				ivFlag.setImageResource(R.drawable.flag_m);
			}
			
			ivFlag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// These settings together hold what a later continue-reading launch needs to
					// reopen this book at this page.
					SettingUtility.setPageInRead(context,mViewPager.getCurrentItem());
					SettingUtility.setStringBookPath(context, bookPath);
					SettingUtility.setStringBookName(context, bookName);
					SettingUtility.setStringDataUrl(context, mFeedItem.getDataUrl());
					SettingUtility.setIntAdsCount(context,mFeedItem.getAdsCount());
					SettingUtility.setStringBookPackageId(context,bookPackageId);
					// The page on screen: the adapter hands back the fragment it holds for it. A page
					// whose view is not built yet has not been scrolled, so its top is saved.
					Fragment page=(Fragment)collectionPagerAdapter.instantiateItem(mViewPager,mViewPager.getCurrentItem());
					WebView wv=page.getView()==null?null:(WebView)page.getView().findViewById(R.id.webView);
					SettingUtility.setScrollX(context,wv==null?0:wv.getScrollX());
					SettingUtility.setScrollY(context,wv==null?0:wv.getScrollY());

					// The flag is marked at once because the current page is now the bookmark.
					ivFlag.setImageResource(R.drawable.flag_m);

				}
			});
		}
		private class DownloadMessagePageTask extends AsyncTask<String, Void, String> {


			@Override
			protected String doInBackground(String... urls) {
				String response = "";
				try
				{
			        // Each URL gets its own client. The loop stops after the first response whose
			        // first line is non-null.
			        for (String url : urls) {

			        	DefaultHttpClient client = new DefaultHttpClient();
			            final MessageObject messageObject= new MessageObject();
			            HttpGet httpGet = new HttpGet(url);
			            try {
			                HttpResponse execute = client.execute(httpGet);
			                InputStream content = execute.getEntity().getContent();

			                BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
			                // Lines are read in a fixed order: message id, title, message link,
			                // path, offline link, book name. Lines missing from the end leave the
			                // matching fields unset.
			                String s = buffer.readLine();
			                if (s != null) {
			    				messageObject.setMessageId(s);

			    				s = buffer.readLine();
			    				if (s != null) {
			    					messageObject.setTitle(s);
			    				}
			    				
			    				s = buffer.readLine();
			    				if (s != null) {
			    					messageObject.setLinkMessage(s);
			    				}
			    				
			    				s = buffer.readLine();
			    				if (s != null) {
			    					messageObject.setPath(s);
			    				}
			    				
			    				s = buffer.readLine();
			    				if (s != null) {
			    					messageObject.setLinkOffline(s);
			    				}
			    				s = buffer.readLine();
			    				if (s != null) {
			    					messageObject.setBookName(s);
			    					
			    				}
			    				
			    				// The dialog must be created on the UI thread, so the check and
			    				// the display are posted to a view of this activity.
			    				llHomeRoot.post(new Runnable() {
			    					
			    					@Override
			    					public void run() {
			    						// The dialog appears only when the fetched id differs from
			    						// the message id kept in settings.
			    						if(!messageObject.getMessageId().equals(SettingUtility.getStringMsgId(context))){
			    			        		AdsDialog md = new AdsDialog(context,messageObject);
			    			    			md.showDialog();
			    			        	}
			    					}
			    				});

			    				break;
			                }
			            }catch (Exception e) {
			                e.printStackTrace();
			            }finally {
			                // The connection manager is shut down for every URL, whether the
			                // request succeeded or threw.
			                client.getConnectionManager().shutdown();
			            }
			        }
				}
				catch (Exception e)
				{
				}
		        return response;
			}

			
		}
}
