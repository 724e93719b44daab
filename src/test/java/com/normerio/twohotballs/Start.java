/*
 * Launches RotatingBalls through create, start, resume and visible, and drains the main looper. It
 * then prints whether the activity is finishing and the view tree under the content view, one line
 * per view, indented two spaces per level and marked visible or hidden.
 */
package com.normerio.twohotballs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches RotatingBalls as the launcher would and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		RotatingBalls activity = Robolectric.buildActivity(RotatingBalls.class)
				.create().start().resume().visible().get();
		shadowOf(getMainLooper()).idle();
		System.out.println("RotatingBalls running" + (activity.isFinishing() ? " (finishing)" : ""));
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// INVISIBLE and GONE both print as hidden.
		String shown = view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
		System.out.println(indent + view.getClass().getSimpleName() + " " + shown);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
