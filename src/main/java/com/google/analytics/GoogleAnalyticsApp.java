/*
 * Sends events and screen views to Google Analytics through one shared tracker. The constructor
 * must run first, because it stores the activity and creates the tracker in static fields. Every
 * static method then uses that activity's UI thread to do its work.
 */
package com.google.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsApp {

	static GoogleAnalytics analytics = null;
	static Tracker tracker = null;

	protected static Activity app;

	/**
	 * A later construction replaces the static activity and tracker for all callers.
	 */
	public GoogleAnalyticsApp(Activity cocos2dxActivity) {
		app = cocos2dxActivity;
		analytics = GoogleAnalytics.getInstance(app);
    	
    	  tracker = analytics.newTracker("UA-00000000-0");
	}

	 public static void sendEvent(final String category, final String action, final String label, final long value) { 
	    	app.runOnUiThread(new Runnable() {
	    		@Override
	    		public void run() {
					  tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
	    		}
	    	});
	    }
	    
	 public static void sendView(final String appScreen) { 
	    	app.runOnUiThread(new Runnable() {
	    		@Override
	    		public void run() {
	    			// The screen name is kept for later hits and sent with a screen-view hit.
	    			tracker.setScreenName(appScreen);
	    			tracker.send(new HitBuilders.ScreenViewBuilder().build());
	    		}
	    	});
	    }
    
    /**
     * Sets how often queued hits are sent automatically, in seconds.
     */
    public static void setDispatchPeriod(final int time) {
    	app.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			GoogleAnalytics.getInstance(app).setLocalDispatchPeriod(time);
    		}
    	});
    }
    
    public static void dispatch() {
    	app.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// Sends the queued hits now instead of waiting for the dispatch period.
    			GoogleAnalytics.getInstance(app).dispatchLocalHits();
    		}
    	});
    }
}
