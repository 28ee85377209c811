/*
 * Base for this app's screens: onCreate drops the title bar, sets a fade transition, starts the ad
 * SDK and inflates a shared frame that holds a content container and a history button. Subclasses
 * call super.onCreate first, then addContentLayout to put their own layout into that container,
 * and setTitleBar. The history button copies the saved data URL, ads count and ads type from
 * settings into the shared feed item in DataSingletonHelper, then opens ChapterActivity in
 * continue mode.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DataSingletonHelper;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;

abstract class BaseActivity extends Activity {
	private LinearLayout llContent;
	protected Banner startAppBanner;
	protected Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remove the App's top title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		// init StartApp SDK
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

		setContentView(R.layout.activity_base);
		// llContent stays null until this point, so addContentLayout works only after
		// super.onCreate has run.
		this.llContent = (LinearLayout) findViewById(R.id.ll_content);

		// Kept for subclasses, such as CategoryActivity's retry listener.
		context = this;

		initHistory();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Init history
	 */
	private void initHistory() {
		ImageView ivHistory = (ImageView) findViewById(R.id.iv_history);
		ivHistory.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				// An empty saved book path means nothing has been read yet, so only a toast is
				// shown and no screen is opened.
				if ("".equals(SettingUtility.getStringBookPath(BaseActivity.this))) {
					Toast.makeText(getApplicationContext(),
							"Hiện tại bạn chưa đọc truyện nào..",
							Toast.LENGTH_LONG).show();
				} else {
					String strDataUrl = SettingUtility
							.getStringDataUrl(BaseActivity.this);
					int adsCount = SettingUtility
							.getIntAdsCount(BaseActivity.this);
					int adsType = SettingUtility
							.getIntAdsType(BaseActivity.this);

					// All three settings are written into the shared item before startActivity, so
					// it holds the last feed's values when ChapterActivity starts.
					DataSingletonHelper.getInstance().getFeedItems()
							.setDataUrl(strDataUrl);
					DataSingletonHelper.getInstance().getFeedItems()
							.setAdsCount(adsCount);
					DataSingletonHelper.getInstance().getFeedItems()
							.setAdsType(adsType);

					Intent intent = new Intent(getApplicationContext(),
							ChapterActivity.class);

					intent.putExtra("EXTRA_STRING_CONTINUE", true);
					startActivity(intent);
				}
			}
		});

	}

	protected void addContentLayout(int layout) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated root's layout_* attributes are dropped, and addView
		// gives it default LinearLayout params.
		View convertView = inflater.inflate(layout, null);
		this.llContent.addView(convertView);
	}

	@SuppressLint("DefaultLocale")
	protected void setTitleBar(String title) {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitleBar);
		// Upper-cased with the default locale; the annotation silences lint's warning about that.
		tvTitle.setText(title.toUpperCase());
	}
}
