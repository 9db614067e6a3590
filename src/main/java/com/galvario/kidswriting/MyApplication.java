/*
 * Keeps the app's analytics trackers, one per TrackerName, each made on first request with the
 * fixed property id and reused from a map afterwards.
 */
package com.galvario.kidswriting;

import java.util.HashMap;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

	// You must check and replace PROPERTY_ID before release
	private static final String PROPERTY_ID = "ANALYTICS_PROPERTY_ID_PLACEHOLDER";

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Makes the tracker for a name on its first call and returns that same tracker afterwards.
	 */
	public synchronized Tracker getTracker(TrackerName trackerName) {
		// The method is synchronized, so two threads asking at once still get a single tracker for
		// a name.
		if (!trackers.containsKey(trackerName))
			trackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		return trackers.get(trackerName);
	}
}
