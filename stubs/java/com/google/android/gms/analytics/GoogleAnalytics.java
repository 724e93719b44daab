// Stand-in for Google Analytics (no analytics server here): hits wait in a local queue, and a
// dispatch writes them to the log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;
	final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	public void setLocalDispatchPeriod(int seconds) {
		Log.i("Analytics", "local dispatch period " + seconds + " s");
	}

	public void dispatchLocalHits() {
		for (Map<String, String> hit : hits) {
			Log.i("Analytics", "hit " + hit);
		}
		hits.clear();
	}
}
