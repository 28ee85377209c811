/*
 * Shows one ad page in a WebView, using the display and forward URLs from its arguments. Remote
 * http or https URLs load only when the device is online, and otherwise a bundled no-internet page
 * loads. Any other URL loads directly. The progress bar hides when the page finishes loading, and
 * a tap on the surrounding frame opens the forward URL.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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

@SuppressLint("NewApi") public class CustomAdsObjectFragment extends Fragment {
	public static final String ARG_OBJECT = "object";
	public static final String ARG_SHOW_URL = "ARG_SHOW_URL";
	public static final String ARG_FORWARD_URL = "ARG_FORWARD_URL";
	private Context context;
	private ProgressBar mProgress;
	
	@SuppressLint({ "SetJavaScriptEnabled", "DefaultLocale" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_collection_object, container, false);
		View fl = rootView.findViewById(R.id.fl);
		mProgress = (ProgressBar) rootView.findViewById(R.id.progressBarLoadPage);	
		context = rootView.getContext();
		Bundle args = getArguments();
		String showUrl=args.getString(ARG_SHOW_URL);
		final String forwardUrl=args.getString(ARG_FORWARD_URL);
		final WebView webView = (WebView) rootView.findViewById(R.id.webView);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// setDisplayZoomControls needs a newer API, so only newer devices get pinch zoom without
		// the on-screen buttons. Older ones enable built-in zoom and zoom support.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
		}else{
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
		}
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		
		if(!showUrl.toLowerCase().contains("http://") && !showUrl.toLowerCase().contains("https://")){
			webView.loadUrl(showUrl);
		}else{
			if(AndroidUtility.isInternetConnection(context)){
				webView.loadUrl(showUrl);
			}else{ 				
				webView.loadUrl("file:///android_asset/nointernet.html");
			}
		}
		
		// The progress bar also hides when the offline fallback page finishes.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				mProgress.setVisibility(View.GONE);
			}
		});
		
		// The tap is taken on the frame, not the WebView, and the forward URL is handed to
		// AndroidUtility.openLink.
		fl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AndroidUtility.openLink(forwardUrl, webView.getContext());
				
			}
		});
		
		return rootView;
	}

}
