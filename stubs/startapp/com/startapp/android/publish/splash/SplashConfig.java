/*
 * Stand-in for the StartApp ad SDK's splash settings (an ad service, not rebuilt here).
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme {
		USER_DEFINED
	}

	/**
	 * Ignores the theme, unlike StartApp's SplashConfig, which keeps it.
	 */
	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setCustomScreen(int customScreen) {
		return this;
	}
}
