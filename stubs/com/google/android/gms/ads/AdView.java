// Stand-in for the Google Mobile Ads banner, which is not served: a grey bar of the ad's size that
// loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public class AdView extends View {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(adSize.heightDp * density)));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Fetches and shows nothing, unlike the real banner; it only logs the request.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner " + adUnitId + " loaded, test devices " + request.testDevices);
	}
}
