/*
 * Process-wide holder for shared state, chiefly a StartApp ad loaded once. initializeInstance must
 * run before startAppAd or context are read, or they stay null; adsType and bLoaded start at 0.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import android.content.Context;

import com.startapp.android.publish.StartAppAd;

public class SingletonUtility {
	
	private static SingletonUtility INSTANCE = null;
	public StartAppAd startAppAd;
	public int iReader;
	public int adsType;
	public int bLoaded;
	public Context context;

	protected SingletonUtility() {
			}

	/**
	 * Calling this again replaces the ad object and starts a new load.
	 */
	public static void initializeInstance(Context mContext) {
		getInstance().context = mContext;
		getInstance().iReader = 1;
		getInstance().startAppAd = new StartAppAd(mContext);
		getInstance().startAppAd.loadAd();
	}

	public static SingletonUtility getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SingletonUtility();
		}
		return INSTANCE;
	}
}
