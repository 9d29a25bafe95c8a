/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView): it holds the
 * banner's place in a layout, logs each request under the tag "Ads" and never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner requested");
	}
}
