/*
 * Static entry points that forward each call to the activity stored by saveCurrentContext, which
 * AppActivity.onCreate calls. Any call made before that is silently ignored.
 */
package com.galvario.kidswriting;

import java.util.Locale;

public class AppWrapper {

	/**
	 * Holds the activity registered last, replaced on every onCreate.
	 */
	static private AppActivity context;

	public static final void saveCurrentContext(AppActivity context) {
		AppWrapper.context = context;
	}

	public static final void showMoreGames() {

		if (context != null)
			context.showMoreGames();
	}

	public static final void showRateMe() {
		if (context != null)
			context.showRateMe();
	}

	public static final void showProGame() {

		if (context != null)
			context.showProGame();
	}

	public static final void showOneMore() {
		if (context != null)
			context.showOneMore();
	}

	public static final void showInterstitialAd() {
		if (context != null)
			context.showInterstitialAd();
	}

	public static final void analyticsSendEvent(String category, String action,
			String label, int value) {
		if (context != null)
			context.analyticsSendEvent(category, action, label, value);
	}

	/**
	 * The display name is given in the default locale's language, so this is true only when it
	 * matches the fixed string exactly.
	 */
	public static final boolean isTiengViet() {
		return Locale.getDefault().getDisplayLanguage().contentEquals("Tiếng Việt");
	}

	public static final void hideAdView() {
		if (context != null)
			context.hideAdView();
	}

	public static final void showAdView() {
		if (context != null)
			context.showAdView();
	}

}
