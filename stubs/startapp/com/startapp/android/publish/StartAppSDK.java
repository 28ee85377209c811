/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): the members the app calls,
 * nothing more.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	/**
	 * Does nothing, where StartApp's init sets up the SDK.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
