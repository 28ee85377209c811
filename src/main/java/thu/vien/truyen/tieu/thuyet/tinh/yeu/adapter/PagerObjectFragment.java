/*
 * Shows one reader page in a WebView: the link passed in the fragment arguments, or a bundled
 * offline page when there is no connection. Creating the view also steps a page counter shared
 * through SingletonUtility and, on each multiple of the ads count, tries to show an ad. A
 * WebViewClient hides the progress bar when a page finishes, can restore a saved scroll position
 * after a delay, and hands store-listing links to an outside app.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.AndroidUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DataSingletonHelper;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SettingUtility;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.SingletonUtility;

public class PagerObjectFragment extends Fragment {
	public static final String ARG_OBJECT = "object";
	public static final String ARG_FILE = "file";
    public static final String ARG_IS_CONTINUE_READING = "ARG_IS_CONTINUE_READING";
    private  Context context;
	
	private ProgressBar mProgress;
	
	/**
	 * iReader advances only when an ad was ready and shown, so a page that finds none leaves the
	 * counter on the multiple and the next page tries again.
	 */
	private void showAdsAuto() {		
		if(SingletonUtility.getInstance().startAppAd.isReady()) {
			SingletonUtility.getInstance().startAppAd.showAd();
			SingletonUtility.getInstance().startAppAd.loadAd(); 			
			SingletonUtility.getInstance().iReader += 1;
		} 						
	}	
	
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@SuppressWarnings("deprecation")
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_collection_object, container, false);
        //show ads
        int iCount = DataSingletonHelper.getInstance().getFeedItems().getAdsCount();
        // getAdsCount must be nonzero, since % by zero throws. With a count of 3, iReader 1 and 2
        // step to 2 and 3; at 3 showAdsAuto runs instead.
        if(SingletonUtility.getInstance().iReader % iCount != 0) {
            SingletonUtility.getInstance().iReader = SingletonUtility.getInstance().iReader + 1;
        } else {
            showAdsAuto();
        }

        mProgress = (ProgressBar) rootView.findViewById(R.id.progressBarLoadPage);

        context = rootView.getContext();
        Bundle args = getArguments();
        final String fileLinkPath = args.getString(ARG_FILE);
        // Bundle.getBoolean gives false when the key is absent, so no scroll restore happens then.
        final Boolean isContinueReading = args.getBoolean(ARG_IS_CONTINUE_READING);

        final WebView webView = (WebView) rootView.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        //zoom page

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // From ICE_CREAM_SANDWICH on, pinch zoom works with the on-screen zoom buttons hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
        }
        webView.setWebChromeClient(new WebChromeClient());

        // Wait before restoring the scroll: 1000 ms above ICE_CREAM_SANDWICH, 3000 ms on it and
        // below, so that release uses the newer zoom branch but the longer wait.
        final int iWait;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            iWait = 1000;
        } else {
            iWait = 3000;
        }
        if(AndroidUtility.isInternetConnection(context)) {
            webView.loadUrl(fileLinkPath);
        } else {
            webView.loadUrl("file:///android_asset/nointernet.html");
        }

        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);

                // The delay lets the page lay out before scrolling to the coordinates kept by
                // SettingUtility.
                if (isContinueReading) {
                    new Handler().postDelayed(new Runnable() {
                        // restore the saved scroll position once the page has rendered
                        @Override
                        public void run() {
                            int mX = SettingUtility.getScrollX(context);
                            int mY = SettingUtility.getScrollY(context);
                            webView.scrollTo(mX, mY);
                        }
                    }, iWait);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = true;

                String sAppId = "";
                String sPlayApp1 = "market://details?id=";
                String sPlayApp2 = "https://play.google.com/store/apps/details?id=";

                if(url.contains(sPlayApp1)) {
                    sAppId = url.replace(sPlayApp1, "");
                } else if(url.contains(sPlayApp2)) {
                    sAppId = url.replace(sPlayApp2, "");
                }

                // An id of one character or less counts as no store link, and the WebView's
                // default handling decides; otherwise true is returned so the WebView does not
                // load the link itself.
                if(sAppId.length() > 1) {
                    try {
                        Intent intent= new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(sPlayApp1 + sAppId));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + sAppId));
                        startActivity(intent);
                    }
                } else {
                    flag = super.shouldOverrideUrlLoading(view, url);
                }

                return flag;
            }
        });
        return rootView;
	}

}
