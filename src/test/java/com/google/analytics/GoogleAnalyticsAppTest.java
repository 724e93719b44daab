/*
 * Checks that GoogleAnalyticsApp logs hits under the Analytics tag in call order. Events should
 * carry a screen name only after sendView has set one, and setDispatchPeriod should log its
 * period. Exactly five lines are expected: three events, one screen view and the period line, so
 * dispatch adds none.
 */
package com.google.analytics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.normerio.twohotballs.RotatingBalls;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsAppTest {

	@Test
	public void eventsAreDispatchedWithTheScreenSetBeforeThem() {
		// The activity is launched first so that analytics are set up before the static calls
		// below.
		Robolectric.setupActivity(RotatingBalls.class);
		GoogleAnalyticsApp.sendEvent("game", "start", "level1", 1);
		GoogleAnalyticsApp.sendEvent("score", "end", "level2", 20);
		GoogleAnalyticsApp.sendView("menu");
		GoogleAnalyticsApp.sendEvent("menu", "tap", "play", 3);
		GoogleAnalyticsApp.dispatch();
		GoogleAnalyticsApp.setDispatchPeriod(30);
		// Drains the main looper so hits queued there are logged before the logs are read.
		shadowOf(getMainLooper()).idle();

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
		assertEquals(5, logs.size());
		String first = logs.get(0).msg, second = logs.get(1).msg, view = logs.get(2).msg, third = logs.get(3).msg;
		assertTrue(first.contains("category=game") && first.contains("action=start")
				&& first.contains("label=level1") && first.contains("value=1"));
		assertTrue(second.contains("category=score") && second.contains("value=20"));
		assertFalse(first.contains("screenName") || second.contains("screenName"));
		assertTrue(view.contains("hitType=screenview") && view.contains("screenName=menu"));
		assertTrue(third.contains("category=menu") && third.contains("screenName=menu"));
		assertEquals("local dispatch period 30 s", logs.get(4).msg);
	}
}
