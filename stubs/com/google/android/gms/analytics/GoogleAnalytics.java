// Stand-in for Google Analytics, which is not served: it logs what it would report.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Context application;

	private GoogleAnalytics(Context application) {
		this.application = application;
	}

	/** One instance per application. */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		Context application = context.getApplicationContext();
		// Replaced when the application changes; the real getInstance keeps one singleton.
		if (instance == null || instance.application != application)
			instance = new GoogleAnalytics(application);
		return instance;
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker(propertyId);
	}

	public void reportActivityStart(Activity activity) {
		Log.i("GoogleAnalytics", "start " + activity.getClass().getName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i("GoogleAnalytics", "stop " + activity.getClass().getName());
	}
}
