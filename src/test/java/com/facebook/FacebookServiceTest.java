/*
 * Drives FacebookService against the stub Facebook SDK, answering each login by clicking the
 * stub's Log in or Cancel dialog. One shared events list records listener callbacks in order, and
 * the assertions index into it, so a missing or extra callback shifts every later check. The tests
 * cover cancel, login and logout, invites that must fail before a login, and feed posts that
 * succeed only with a session and report false when the Graph answers with an error.
 */
package com.facebook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.android.Facebook;
import com.normerio.twoballgameone.R;
import com.normerio.twohotballs.RotatingBalls;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FacebookServiceTest {

	private RotatingBalls activity;
	private FacebookService service;
	private final List<String> events = new ArrayList<String>();

	private final FacebookService.FacebookLoginListener loginListener = new FacebookService.FacebookLoginListener() {
		public void onFacebookLoginSucceeded(String userId) { events.add("login " + userId); }
		public void onFacebookLoginCancelled() { events.add("cancelled"); }
		public void onFacebookLoginFailed() { events.add("failed"); }
	};

	private final FacebookService.OnInviteListener inviteListener = new FacebookService.OnInviteListener() {
		public void onComplete(List<String> friendIds, String requestId) { events.add("invited " + friendIds + " " + requestId); }
		public void onCancel() { events.add("invite cancelled"); }
		public void onException(Throwable e) { events.add("exception " + e); }
		public void onFail(String reason) { events.add("fail " + reason); }
	};

	@Before
	public void setUp() {
		// AsyncTasks run inline on the calling thread instead of a background executor, so their
		// work has finished before the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.setupActivity(RotatingBalls.class);
		service = new FacebookService(activity);
	}

	/**
	 * Starts a login, clicks the given button on the dialog that login just opened, then drains
	 * the main looper so posted callbacks have run before the caller checks events.
	 */
	private void answerLogin(int button) {
		service.login(activity, loginListener);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void loginCancelLoginAndLogout() {
		// In the stub, the negative button calls dialog.cancel, and the cancel listener reports
		// onCancel; the service should then report cancelled and stay logged out.
		answerLogin(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("cancelled"), events);
		assertFalse(service.isLoggedIn());

		answerLogin(AlertDialog.BUTTON_POSITIVE);
		assertTrue(service.isLoggedIn());
		// The stub's user id is random, 100000000 plus nextInt(900000000), so anything from
		// 100000000 to 999999999; that is why it is compared with the session's id rather than
		// hard-coded.
		assertEquals(service.facebook.getSession().getUserId(), service.getUserId());
		// Index 1, because index 0 still holds the earlier cancelled entry.
		assertEquals("login " + service.getUserId(), events.get(1));
		assertEquals(service.facebook.getSession().getAccessToken(), service.getAccessToken());

		service.logout(new FacebookService.FacebookLogoutListener() {
			public void onFacebookLogoutSucceeded() { events.add("logged out"); }
			public void onFacebookLogoutFailed() { events.add("logout failed"); }
		});
		shadowOf(getMainLooper()).idle();
		assertEquals("logged out", events.get(2));
		assertFalse(service.isLoggedIn());
	}

	@Test
	public void inviteNeedsLoginThenReportsFriendsOrCancel() {
		// Before any login, the invite must fail at once with the LOGIN text.
		service.invite(activity, "Play with me", inviteListener);
		assertEquals(List.of("fail " + Errors.getError(Errors.ErrorMsg.LOGIN)), events);
		answerLogin(AlertDialog.BUTTON_POSITIVE);

		service.invite(activity, "Play with me", inviteListener);
		assertTrue(service.mDialog.isShowing());
		// Expects the invite dialog's window to carry FLAG_FULLSCREEN.
		assertTrue((service.mDialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		((EditText) service.mDialog.findViewById(android.R.id.edit)).setText("1001, 1002");
		// Send is clicked under a Persian default locale, which is restored right after; the regex
		// below then requires ASCII digits in the reported request id.
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("fa"));
		service.mDialog.findViewById(android.R.id.button1).performClick();
		Locale.setDefault(locale);
		// The stub splits "1001, 1002" on commas and whitespace into to[0]=1001 and to[1]=1002,
		// and the test expects the service to pass these on as a list in that order.
		assertTrue(events.get(2).matches("invited \\[1001, 1002\\] \\d+"));
		// Expects the service to drop its dialog reference once the invite completes.
		assertNull(service.mDialog);

		service.invite(activity, "Play with me", inviteListener);
		// The stub's Cancel button calls cancel, whose listener completes with
		// FacebookOperationCanceledException; the service should turn that into onCancel.
		service.mDialog.findViewById(android.R.id.button2).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("invite cancelled", events.get(3));
	}

	@Test
	public void publishPostsLinkTitleAndShareTextOnlyWhenLoggedIn() {
		List<Boolean> results = new ArrayList<Boolean>();
		service.publishMessage("https://example.com/game", "Two Hot Balls", results::add);
		shadowOf(getMainLooper()).idle();
		// With no session the post must report false.
		assertEquals(List.of(false), results);

		answerLogin(AlertDialog.BUTTON_POSITIVE);
		service.publishMessage("https://example.com/game", "Two Hot Balls", results::add);
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of(false, true), results);
		// Finds the stub's log line for the feed POST to check which params the service sent.
		String post = ShadowLog.getLogsForTag("Facebook").stream()
				.filter(l -> l.msg.startsWith("POST /me/feed")).findFirst().get().msg;
		assertTrue(post.contains("link=https://example.com/game"));
		assertTrue(post.contains("name=Two Hot Balls"));
		assertTrue(post.contains("message=" + activity.getString(R.string.facebook_share)));

		// Replaces the SDK with one whose session always counts as valid and whose request always
		// answers with a Graph error. The stub's Util.parseJson turns that answer into a
		// FacebookError, so the service must report false.
		service.facebook = new Facebook("app") {
			public boolean isSessionValid() { return true; }
			public String request(String path, Bundle params, String method) {
				return "{\"error\":{\"message\":\"Duplicate status message\"}}";
			}
		};
		service.publishMessage("https://example.com/game", "Two Hot Balls", results::add);
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of(false, true, false), results);
	}
}
