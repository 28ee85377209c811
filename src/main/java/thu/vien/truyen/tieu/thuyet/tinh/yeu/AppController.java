package thu.vien.truyen.tieu.thuyet.tinh.yeu;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley queue, whose disk cache keeps the feed for the next
 * start.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Null until the system has run onCreate, so getInstance must not be used before the
		// Application exists.
		mInstance = this;
	}

	public static AppController getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// Built on first use, so every request shares one queue and one disk cache for the life of
		// the process.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}
}
