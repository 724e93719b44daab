/*
 * Checks ADSHelper's static JNI entry points against the stub ad SDK, finding the banner as the
 * first child of the activity's content view. The banner test expects the banner shown only when
 * both arguments are true. The interstitial test counts the stub's "requested" log lines to see
 * when a new interstitial load starts.
 */
package com.google.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.normerio.twohotballs.RotatingBalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADSHelperTest {

	private RotatingBalls activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(RotatingBalls.class);
		// Idling runs the stub's posted load, so an interstitial is already loaded before a test
		// calls show.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void bannerShowsOnlyWhenVisibleOnTop() {
		View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ADSHelper.setVisibleAdmobJNI(true, true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(ADSHelper.isBanerViewShowed());
		ADSHelper.setVisibleAdmobJNI(true, false);
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(ADSHelper.isBanerViewShowed());
		ADSHelper.setVisibleAdmobJNI(false, true);
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(ADSHelper.isBanerViewShowed());
	}

	private long requests() {
		return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.contains("requested")).count();
	}

	@Test
	public void interstitialShowsOrLoadsAndSecondaryShowsOnceMoreAfterClose() {
		ADSHelper.showIntertitialJNI();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		long before = requests();
		// The stub clears loaded on show, so this second call while the first ad is up opens no
		// new dialog; the expected count shows it starts one new load instead.
		ADSHelper.showIntertitialJNI();
		assertSame(first, ShadowDialog.getLatestDialog());
		assertEquals(before + 1, requests());
		shadowOf(getMainLooper()).idle();

		// Expects the secondary call to open a new dialog, not the first one.
		ADSHelper.showIntertitialSecondaryJNI();
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		before = requests();
		// Dismissing fires the stub's onAdClosed; the count must rise by exactly one, so the close
		// starts one new load.
		second.dismiss();
		shadowOf(getMainLooper()).idle();
		assertEquals(before + 1, requests());
		ADSHelper.showIntertitialJNI();
		Dialog third = ShadowDialog.getLatestDialog();
		assertNotSame(second, third);
		// Closing this main ad must start no further load, so the count stays at before + 1.
		third.dismiss();
		shadowOf(getMainLooper()).idle();
		assertEquals(before + 1, requests());
	}
}
