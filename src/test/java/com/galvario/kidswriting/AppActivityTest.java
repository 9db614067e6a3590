/*
 * Launches the manifest's launcher activity under Robolectric, calls AppWrapper's static entry
 * points, and checks what they caused through the stubs' tagged log lines, toasts, started intents
 * and the banner's visibility. Each test starts a fresh activity and idles the main looper before
 * asserting, which runs whatever was queued on it. Counts of log lines and toasts rely on
 * Robolectric clearing its shadows between tests.
 */
package com.galvario.kidswriting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.galvario.kids.writing.educational.game.R;
import com.galvario.kidswriting.MyApplication.TrackerName;
import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private static final String MARKET = "market://details?id=com.galvario.kids.writing.educational.game";

	/** Starts the manifest's launcher activity, as Android does. */
	private static ActivityController<? extends Activity> launch() throws Exception {
		// Finding the class through the launch intent also checks that the manifest declares a
		// launcher activity; setup() takes it through create, start and resume.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galvario.kids.writing.educational.game");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	/**
	 * Fails with ClassCastException if the launcher is not AppActivity.
	 */
	private static AppActivity start() throws Exception {
		return (AppActivity) launch().get();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	private static View banner(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of content is the FrameLayout set by Cocos2dxActivity; the banner is expected as
		// the first child of the ViewGroup at index 1.
		return ((ViewGroup) content.getChildAt(1)).getChildAt(0);
	}

	@Test
	public void startsFromManifest() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		MyApplication application = (MyApplication) controller.get().getApplication();
		// Getting the same object twice shows the tracker is cached per name.
		assertSame(application.getTracker(TrackerName.APP_TRACKER), application.getTracker(TrackerName.APP_TRACKER));
		assertEquals(View.INVISIBLE, banner(controller.get()).getVisibility());
		// Launch loads exactly one interstitial.
		assertEquals(1, logs("InterstitialAd").size());
		assertTrue(logs("AppEventsLogger").get(0).endsWith("FACEBOOK_APP_ID_PLACEHOLDER"));
		// Pausing then stopping must give one start and one stop report for AppActivity, in that
		// order.
		controller.pause().stop();
		String name = AppActivity.class.getName();
		assertEquals(List.of("start " + name, "stop " + name), logs("GoogleAnalytics"));

		AppWrapper.showOneMore();
		ShadowLooper.idleMainLooper();
		assertEquals(controller.get().getString(R.string.one_more), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marketLinksOpenWhenOnline() throws Exception {
		AppActivity activity = start();
		AppWrapper.showRateMe();
		AppWrapper.showMoreGames();
		AppWrapper.showProGame();
		ShadowLooper.idleMainLooper();
		// The latest started activity comes first.
		assertEquals(MARKET + ".pro", shadowOf(activity).getNextStartedActivity().getDataString());
		// More games opens the URI held in the first_step_apps string.
		assertEquals(activity.getString(R.string.first_step_apps), shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void marketLinksToastWhenOffline() throws Exception {
		AppActivity activity = start();
		// With no active network all three calls toast instead of starting an activity, so the
		// toast count is 3.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		AppWrapper.showRateMe();
		AppWrapper.showMoreGames();
		AppWrapper.showProGame();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialShowsReadyAdThenLoadsNextOrLoadsWhenNoneReady() throws Exception {
		AppActivity activity = start();
		AppWrapper.showInterstitialAd();
		ShadowLooper.idleMainLooper();
		List<String> log = logs("InterstitialAd");
		// The three lines are the launch load, then shown, then a new load, since the stub closes
		// the ad inside show().
		assertEquals(3, log.size());
		assertTrue(log.get(1).endsWith(" shown") && log.get(2).contains(" loaded"));

		// Reflection puts in an interstitial that never loaded; renaming the private field
		// interstitial breaks this test.
		Field field = AppActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd notReady = new InterstitialAd(activity);
		field.set(activity, notReady);
		AppWrapper.showInterstitialAd();
		ShadowLooper.idleMainLooper();
		assertTrue(notReady.isLoaded());
		// The ad is not ready, so it is loaded rather than shown: one more loaded line takes the
		// count from 3 to 4.
		assertEquals(4, logs("InterstitialAd").size());
	}

	@Test
	public void bannerShowsAndHidesOnce() throws Exception {
		View banner = banner(start());
		// Each state is asked for twice; the four calls together may leave only one AppActivity
		// log line.
		for (int visibility : new int[] { View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE }) {
			if (visibility == View.VISIBLE)
				AppWrapper.showAdView();
			else
				AppWrapper.hideAdView();
			ShadowLooper.idleMainLooper();
			assertEquals(visibility, banner.getVisibility());
		}
		assertEquals(1, logs("AppActivity").size());
	}

	@Test
	public void analyticsSendsOneEventOnAppTracker() throws Exception {
		start();
		AppWrapper.analyticsSendEvent("lesson", "finished", "A", 3);
		// The stub Tracker logs the property id and then the hit map in insertion order, so this
		// string also fixes the key order and the value sent as text.
		assertEquals(List.of("ANALYTICS_PROPERTY_ID_PLACEHOLDER {type=event, category=lesson, action=finished, label=A, value=3}"),
				logs("Tracker"));
	}

	@Test
	public void isTiengVietOnlyUnderVietnamese() {
		// The default locale is global to the JVM, so it is restored even when an assertion fails.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("vi", "VN"));
			assertTrue(AppWrapper.isTiengViet());
			Locale.setDefault(Locale.FRANCE);
			assertFalse(AppWrapper.isTiengViet());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void callsBeforeAnyActivityDoNothing() {
		// With no saved context, every call below must return without toasting, logging or loading
		// anything.
		AppWrapper.saveCurrentContext(null);
		AppWrapper.showRateMe();
		AppWrapper.showMoreGames();
		AppWrapper.showProGame();
		AppWrapper.showOneMore();
		AppWrapper.showInterstitialAd();
		AppWrapper.showAdView();
		AppWrapper.hideAdView();
		AppWrapper.analyticsSendEvent("lesson", "finished", "A", 3);
		ShadowLooper.idleMainLooper();
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(logs("AppActivity").isEmpty() && logs("InterstitialAd").isEmpty() && logs("Tracker").isEmpty());
	}
}
