/*
 * Two platform helpers: a connectivity check, and opening a link in whatever app handles it.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AndroidUtility {

	public static boolean isInternetConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns false both when there is no active network and when one exists but is not
		// connected.
		return info != null && info.isConnected();
	}

	public static void openLink(String link, Context context) {
		// ACTION_VIEW chooses the handling app by the URI's scheme, such as a browser for an https
		// link.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
