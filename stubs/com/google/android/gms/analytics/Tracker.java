// Stand-in for the Google Analytics tracker, which is not served: it logs each hit.
package com.google.android.gms.analytics;

import java.util.Map;

import android.util.Log;

public class Tracker {

	private final String propertyId;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	public void send(Map<String, String> hit) {
		// Only logs; the real tracker dispatches the hit.
		Log.i("Tracker", propertyId + " " + hit);
	}
}
