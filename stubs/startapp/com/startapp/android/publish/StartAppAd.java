/*
 * Stand-in for the StartApp ad SDK's interstitial (an ad service, not rebuilt here): loadAd makes
 * an ad ready and showAd uses it up; it counts the ads shown and keeps the last splash config asked
 * for, so a run can see the app's ad rules at work.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	public static int shown;
	public static SplashConfig lastSplash;
	private boolean ready;

	public StartAppAd(Context context) {
	}

	/**
	 * Only records the config, where StartApp's SDK shows a splash screen.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
		lastSplash = config;
	}

	public void loadAd() {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		if (ready) {
			ready = false;
			shown++;
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
