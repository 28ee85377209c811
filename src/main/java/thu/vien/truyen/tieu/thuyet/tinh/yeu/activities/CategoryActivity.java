/*
 * Shows a list of feeds read from one JSON document at URL_FEED. onCreate first parses any copy in
 * the Volley cache so the list fills at once, then queues a network request; both paths end in
 * parseJsonFeed, which rebuilds the list and saves the first item's ads type. That saved value
 * decides on the next launch whether a splash ad is shown before super.onCreate. noInternetHandle
 * shows a message and a retry control when offline or when the request fails, and a retry queues
 * the request again.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.AppController;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.JsonUTF8Request;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter.FeedListAdapter;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.FeedItem;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.AndroidUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SingletonUtility;

public class CategoryActivity extends BaseActivity {

	private static final String TAG = CategoryActivity.class.getSimpleName();
	private ListView listView;
	private FeedListAdapter listAdapter;
	private List<FeedItem> feedItems;
	private static final String URL_FEED = "https://feeds.example/api/library-feed.txt";
	private StartAppAd startAppAd = new StartAppAd(this);
	private int adsType;

	private String oldData;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Read before super.onCreate; the value comes from a previous parseJsonFeed, so a first
		// item with ads type 1 makes the next launch show the splash.
		adsType = SettingUtility.getIntAdsTypeSpamCode(CategoryActivity.this);
		if (adsType == 1) {
			StartAppAd.showSplash(
					CategoryActivity.this,
					savedInstanceState,
					new SplashConfig()
							.setTheme(SplashConfig.Theme.USER_DEFINED)
							.setCustomScreen(R.layout.activity_splash_ads));
		}

		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.activity_category);

		SingletonUtility.initializeInstance(this);

		listView = (ListView) findViewById(R.id.list);

		// Check old data
		oldData = null;
		// Cache before network: oldData is null here, so any cached entry is parsed, and the later
		// response then replaces that list.
		loadCacheData();
		loadInternetData();
		// false: at launch the message appears only when there is no connection, though the
		// request is queued anyway.
		noInternetHandle(false);
	}

	/**
	 * Parsing json reponse and passing the data to feed view list adapter
	 */
	private void parseJsonFeed(JSONObject response) {

		// A new list and adapter on each call, so a second parse replaces the rows instead of
		// appending to them.
		feedItems = new ArrayList<FeedItem>();

		listAdapter = new FeedListAdapter(this, feedItems);
		listView.setAdapter(listAdapter);

		try {
			JSONArray feedArray = response
					.getJSONArray("feed");

			for (int i = 0; i < feedArray.length(); i++) {
				JSONObject feedObj = (JSONObject) feedArray.get(i);

				FeedItem item = new FeedItem(feedObj);
				feedItems.add(item);
			}

			// notify data changes to list adapter
			listAdapter.notifyDataSetChanged();
			// The spinner is hidden only after the feed array parses; on a JSONException it keeps
			// spinning.
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			if (!feedItems.isEmpty()) {
				SettingUtility.setIntAdsTypeSpamCode(getApplicationContext(),
						feedItems.get(0).getAdsType());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadCacheData() {
		Cache cache = AppController.getInstance().getRequestQueue().getCache();
		Cache.Entry entry = cache.get(URL_FEED);
		if (entry != null) {
			try {
				String data = new String(entry.data, "UTF-8");
				// Unchanged cached text is not parsed again; network responses skip this check.
				if(oldData==null||!data.equals(oldData)){
					oldData = data;
					parseJsonFeed(new JSONObject(data));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadInternetData() {
		// Creating volley request obj
		JsonUTF8Request jsonReq = new JsonUTF8Request(Request.Method.GET, URL_FEED,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						VolleyLog.d(TAG, "Response: " + response.toString());
						if (response != null) {
							parseJsonFeed(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						// A failed request stops the spinner and shows the message and the retry
						// button, connected or not.
						noInternetHandle(true);
					}
				});

		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(jsonReq);
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
		// Undoes the +100 from onPause: a value of 1 stays 1 on the first resume, becomes 101 on
		// pause and 1 again on the next resume.
		if (adsType > 50) {
			adsType -= 100;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		adsType += 100;
		
	}

	/**
	 * No internet handle: shows the message and the retry button when offline or when the request
	 * failed.
	 */
	private void noInternetHandle(boolean requestFailed) {
		final View progressBar1 = findViewById(R.id.progressBar1);
		final TextView tvNoInternet = (TextView) findViewById(R.id.tvNoInternet);
		final TextView textView1 = (TextView) findViewById(R.id.textView1);

		// Shows the message either after a failed request or when the device is offline.
		if (requestFailed || !AndroidUtility.isInternetConnection(CategoryActivity.this)) {
			textView1.setVisibility(View.VISIBLE);
			tvNoInternet.setVisibility(View.VISIBLE);
			progressBar1.setVisibility(View.INVISIBLE);
		}
		// setOnClickListener replaces any earlier listener, so repeated calls leave one handler;
		// with no connection a tap does nothing, and the cache is not read again on retry.
		textView1.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (AndroidUtility
						.isInternetConnection(CategoryActivity.this.context)) {
					textView1.setVisibility(View.GONE);
					tvNoInternet.setVisibility(View.GONE);
					progressBar1.setVisibility(View.VISIBLE);
					loadInternetData();
				}
			}

		});
	}
}
