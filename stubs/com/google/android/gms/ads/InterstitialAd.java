// Stand-in for the Google Mobile Ads interstitial, which is not served: a load makes an ad ready at
// once, and showing it closes it at once, as nothing stays on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i("InterstitialAd", "interstitial " + adUnitId + " loaded, test devices " + request.testDevices);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("InterstitialAd", "interstitial " + adUnitId + " shown");
		// Runs before show() returns; the real ad calls it once the user closes it.
		if (listener != null)
			listener.onAdClosed();
	}
}
