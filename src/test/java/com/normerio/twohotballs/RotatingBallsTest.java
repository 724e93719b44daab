/*
 * Checks how RotatingBalls wires itself up at start and how it handles the back key according to
 * the three BackButtonEvent flags. On the main menu, back opens the store when more-apps is set,
 * stays in the app when featured-app is set, and finishes when neither is set. Off the main menu
 * it opens nothing and does not finish.
 */
package com.normerio.twohotballs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.base.instance.BaseInstance;
import com.event.back.button.BackButtonEvent;
import com.google.android.gms.ads.AdView;
import com.google.game.center.activity.NativeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotatingBallsTest {

	private RotatingBalls activity;

	@Before
	public void launch() {
		// isShowWithBack is static and outlives each activity, so it is reset before launch to
		// keep one test's value out of the next.
		RotatingBalls.isShowWithBack = false;
		activity = Robolectric.setupActivity(RotatingBalls.class);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * The BackButtonEvent flags are static too, so every back test sets all three.
	 */
	private void flags(boolean mainMenu, boolean moreApp, boolean featuredApp) {
		BackButtonEvent.setMainMenuDelegate(mainMenu);
		BackButtonEvent.setShowMoreAppVariable(moreApp);
		BackButtonEvent.setShowFeaturedAppVariable(featuredApp);
	}

	private void back(int action) {
		activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startJoinsTheActivityAndAttachesAHiddenBanner() {
		assertSame(activity, BaseInstance.app);
		assertSame(activity, NativeUtils.app);
		View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void backOnMainMenuWithMoreAppsOpensTheStoreAndPassesTheNextEvent() {
		flags(true, true, false);
		back(KeyEvent.ACTION_DOWN);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The publisher comes from the second dot-separated part of the package name, so a package
		// starting com.normerio gives pub:normerio.
		assertEquals("market://search?q=pub:normerio", store.getDataString());
		assertTrue(RotatingBalls.isShowWithBack);
		// The key-up after a handled key-down must only clear isShowWithBack and start nothing
		// more.
		back(KeyEvent.ACTION_UP);
		assertFalse(RotatingBalls.isShowWithBack);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backOnMainMenuWithFeaturedAppTellsTheGameOnTheGlThread() {
		flags(true, false, true);
		back(KeyEvent.ACTION_DOWN);
		assertTrue(RotatingBalls.isShowWithBack);
		// The native call is queued for the GL thread; after idling, the activity must still not
		// be finishing.
		shadowOf(getMainLooper()).idle();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOnMainMenuWithNeitherFlagFinishes() {
		flags(true, false, false);
		back(KeyEvent.ACTION_DOWN);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOffTheMainMenuKeepsDefaultHandling() {
		// With mainMenu false, the more-apps and featured-app flags must have no effect.
		flags(false, true, true);
		back(KeyEvent.ACTION_DOWN);
		shadowOf(getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(RotatingBalls.isShowWithBack);
		assertFalse(activity.isFinishing());
	}
}
