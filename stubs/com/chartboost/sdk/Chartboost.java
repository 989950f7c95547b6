/*
 * Stand-in for the Chartboost ad SDK, which is not rebuilt here: only the members that
 * LevelPackSelActivity calls. It shows no ad.
 */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost instance = new Chartboost();

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void startSession() {
	}

	public void showInterstitial() {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** True only when an interstitial was on screen and is now closed; none ever is. */
	public boolean onBackPressed() {
		return false;
	}
}
