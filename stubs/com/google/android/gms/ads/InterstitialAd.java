/*
 * Stand-in for the ad service's full-screen ad (com.google.android.gms.ads.InterstitialAd): it logs
 * each request under the tag "Ads" with its ad unit id; no ad ever loads, so isLoaded() answers
 * false and show() is never reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested for " + adUnitId);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
