/*
 * Checks the custom dialog's texts and buttons under Robolectric. The first dialog gets left and
 * right listeners and a null center listener. The second gets empty texts and only a center
 * button. The assertions expect a button and its matching dialog_view_* view to show only when the
 * button was given a listener. They also expect empty title and message to fall back to the app's
 * dialog_title and dialog_message strings.
 */
package com.elririo.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.normerio.twoballgameone.R;
import com.normerio.twohotballs.RotatingBalls;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlerDialogMessageTest {

	/**
	 * Reads a view's text by id and assumes the view is a TextView; Buttons qualify, since Button
	 * extends TextView.
	 */
	private static String text(AlerDialogMessage dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTextsAndOnlyTheButtonsWithListeners() {
		// setupActivity takes the activity through create, start and resume, so the dialog has a
		// live window to attach to.
		RotatingBalls activity = Robolectric.setupActivity(RotatingBalls.class);
		final List<String> clicks = new ArrayList<String>();
		AlerDialogMessage dialog = new AlerDialogMessage(activity);
		dialog.setTitle("Quit");
		dialog.setMessage("Leave the game?");
		dialog.setLeftButton("No", v -> clicks.add("no"));
		// The text is given but the listener is null, and the assertions below expect this button
		// and its center view to be GONE.
		dialog.setCenterButton("Later", null);
		dialog.setRightButton("Yes", v -> clicks.add("yes"));
		dialog.show();

		assertEquals("Quit", text(dialog, R.id.dialog_title));
		assertEquals("Leave the game?", text(dialog, R.id.dialog_message));
		assertEquals("No", text(dialog, R.id.dialog_left_button));
		assertEquals("Yes", text(dialog, R.id.dialog_right_button));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_left_button).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_view_left).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_right_button).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_view_right).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_center_button).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_view_center).getVisibility());
		// Only the right button is clicked, so only its listener may run and clicks must end up as
		// just [yes].
		dialog.findViewById(R.id.dialog_right_button).performClick();
		assertEquals(List.of("yes"), clicks);

		AlerDialogMessage plain = new AlerDialogMessage(activity);
		// Empty strings rather than unset values; the last two assertions expect the resource
		// defaults to replace them.
		plain.setTitle("");
		plain.setMessage("");
		plain.setCenterButton("OK", v -> clicks.add("ok"));
		plain.show();
		assertEquals(View.GONE, plain.findViewById(R.id.dialog_left_button).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.dialog_right_button).getVisibility());
		assertEquals(View.VISIBLE, plain.findViewById(R.id.dialog_center_button).getVisibility());
		assertEquals(activity.getString(R.string.dialog_title), text(plain, R.id.dialog_title));
		assertEquals(activity.getString(R.string.dialog_message), text(plain, R.id.dialog_message));
	}
}
