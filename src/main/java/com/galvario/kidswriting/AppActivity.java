/*
 * Hosts the game's activity and adds the ad, store-link and analytics services the game calls
 * into. onCreate registers the instance with AppWrapper, lays a hidden banner over the bottom of
 * the screen and starts loading the first interstitial. The public show and hide methods only send
 * a message code to the handler, whose callback does the UI work. Store and more-games links open
 * only while a network is connected; otherwise a short toast appears. onStart and onStop report
 * the lifecycle to Google Analytics, and onResume activates Facebook app events.
 */
package com.galvario.kidswriting;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.galvario.kids.writing.educational.game.R;
import com.galvario.kidswriting.MyApplication.TrackerName;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	
	// You must check and replace FB_APP_ID before release
	private static final String FB_APP_ID 			= "FACEBOOK_APP_ID_PLACEHOLDER";
	
	// You must check and replace AD_BANNER_ID before release

	private static final String AD_BANNER_ID 		= "ADMOB_BANNER_UNIT_ID_PLACEHOLDER";

	// You must check and replace AD_FULL_ID before release
	private static final String AD_FULL_ID 			= "ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER";

	/**
	 * Each request method sends one of these codes and handleMessage switches on it, so the values
	 * must stay distinct.
	 */
	private static final int MESSAGE_RATE_ME 		= 1003;
	private static final int MESSAGE_MORE_GAME		= 1004;
	private static final int MESSAGE_SHOW_INTERSTITIAL	= 1005;
	private static final int MESSAGE_ONE_MORE   = 1006;
	private static final int MESSAGE_PRO_GAME   = 1007;
	private static final int MESSAGE_SHOW_BANNER=1008;
	private static final int MESSAGE_HIDE_BANNER=1009;
	/**
	 * Base context saved in onCreate and used for toasts and app-event activation; being static,
	 * it holds the context of the most recently created activity.
	 */
	private static Context context;
	
	/**
	 * Built during field initialization, so it binds to the looper of the thread constructing the
	 * activity, and every message is handled on that thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_RATE_ME:
				if (isOnline()) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ getPackageName()));
					AppActivity.this.startActivity(intent);
				} else {
					Toast.makeText(AppActivity.context, R.string.no_connection, Toast.LENGTH_SHORT).show();
				}
				break;
			case MESSAGE_ONE_MORE:
				Toast.makeText(AppActivity.context, R.string.one_more, Toast.LENGTH_SHORT).show();
				break;
			case MESSAGE_MORE_GAME:
				if (isOnline()) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.first_step_apps)));
					AppActivity.this.startActivity(intent);
				} else {
					Toast.makeText(AppActivity.context, R.string.no_connection, Toast.LENGTH_SHORT).show();
				}
				break;
			case MESSAGE_PRO_GAME:
				if (isOnline()) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ getPackageName() + ".pro"));
					AppActivity.this.startActivity(intent);
				} else {
					Toast.makeText(AppActivity.context, R.string.no_connection, Toast.LENGTH_SHORT).show();
				}
				break;
			case MESSAGE_SHOW_INTERSTITIAL:
				// When no ad is ready, this call shows nothing and only starts a new load, so a
				// later call may succeed.
				if (interstitial.isLoaded()) {
					interstitial.show();
			    } else {
			    	requestNewInterstitial();
			    }
				break;
			case MESSAGE_SHOW_BANNER:
				// Acts only from INVISIBLE, the state onCreate sets, so show and hide toggle
				// between INVISIBLE and VISIBLE.
				if(adView.getVisibility() == View.INVISIBLE)
					adView.post(new Runnable() {
						
						@Override
						public void run() {
							Log.v("AppActivity","Ad Banner Visisble");
							adView.setVisibility(View.VISIBLE);
						}
					});
				break;
			case MESSAGE_HIDE_BANNER:
				if(adView.getVisibility() == View.VISIBLE)
					adView.post(new Runnable() {
						
						@Override
						public void run() {
							adView.setVisibility(View.INVISIBLE);
						}
					});
				break;
			default:
				break;
			}
			return true;
		}
	});
	
	private AdView adView;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	private static final boolean isFreeGame = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppWrapper.saveCurrentContext(this);
		context = this.getBaseContext();
		//Setting Ad
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_BANNER_ID);
		LinearLayout adLayout = new LinearLayout(this);
		
		// The wrapper fills the window and pins the banner bottom-centre, added over the content
		// the superclass already set.
		ViewGroup.LayoutParams adParams = 
			    new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		adLayout.setLayoutParams(adParams);
		adLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		adLayout.addView(adView);
		addContentView(adLayout, adParams);
		
		// Create an ad request. Check logcat output for the hashed device ID to
	    // get test ads on a physical device.
	    adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
	        .build();
	    // The banner loads while invisible so showAdView can reveal it without waiting for a
	    // request.
	    adView.loadAd(adRequest);
		adView.setVisibility(View.INVISIBLE);
		
		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(AD_FULL_ID);
	    // Create ad request.
	    requestNewInterstitial();
		// Set after the first load request; each close starts loading the next interstitial so one
		// is usually ready for the next show.
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		    	requestNewInterstitial();
		    }
		});
		// Obtain the shared Tracker instance.
	    MyApplication application = (MyApplication) getApplication();
	    application.getTracker(TrackerName.APP_TRACKER);
	    
	    
	}
	
    
    @Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics sees when the activity is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(context, FB_APP_ID);
	}

    @Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
    
    /**
     * All request methods only queue a message and return at once; the effect happens later on the
     * handler's thread.
     */
    public void showMoreGames(){
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_MORE_GAME);
	}
	public void showRateMe(){
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_RATE_ME);
	}
	
	public void showProGame(){
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_PRO_GAME);
	}
	public void showInterstitialAd(){
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_SHOW_INTERSTITIAL);
	}
	
	public void showOneMore() {
		
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_ONE_MORE);
	}
	/**
	 * Unlike the other requests, this is not routed through the handler and sends the event on the
	 * caller's thread.
	 */
	public void analyticsSendEvent(String category,String action,String label,int value){
		 Tracker t = ((MyApplication)getApplication()).getTracker(
			      MyApplication.TrackerName.APP_TRACKER);

        t.send(new HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setValue(value)
            .build());
       
	}
	
	public void showAdView() {
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_SHOW_BANNER);
		
	}
	public void hideAdView() {
		if(handler!=null)
			handler.sendEmptyMessage(MESSAGE_HIDE_BANNER);
		
	}
	
	/**
	 * Returns true only when an active network exists and reports itself connected; with no active
	 * network the info is null and the result is false.
	 */
	private boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getBaseContext()
	                            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Builds a fresh request on every call, used both on demand from the handler and after each
	 * close.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
        .build();
		  interstitial.loadAd(adRequest);
	  }
	
}
