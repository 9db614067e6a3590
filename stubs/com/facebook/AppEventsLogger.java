// Stand-in for the Facebook SDK's app events, which cannot be had here: it logs the activation.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
		// Only logs here; the real SDK reports the activation to Facebook.
		Log.i("AppEventsLogger", "activated " + context.getPackageName() + " with app id " + applicationId);
	}
}
