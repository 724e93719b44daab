// Stand-in for the Facebook SDK (a sign-in service; Facebook's servers can't be reached here):
// authorize asks Log in or Cancel in a plain dialog and opens a local session, and requests are
// answered by a local Graph that knows "me" and keeps what is posted to "/me/feed".
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Session;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	private final String appId;
	private volatile Session session;
	private final List<Bundle> feed = new ArrayList<Bundle>();

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * activityCode is ignored here, unlike the SDK, which uses it as the request code of the login
	 * activity it starts.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, final DialogListener listener) {
		new AlertDialog.Builder(activity)
				.setTitle("Facebook")
				.setMessage("Log in to " + appId + " to allow " + Arrays.toString(permissions) + "?")
				.setPositiveButton("Log in", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						session = new Session(UUID.randomUUID().toString(),
								Long.toString(100000000L + new Random().nextInt(900000000)));
						Bundle values = new Bundle();
						values.putString("access_token", session.getAccessToken());
						listener.onComplete(values);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						listener.onCancel();
					}
				})
				.show();
	}

	public Session getSession() {
		return session;
	}

	public boolean isSessionValid() {
		return session != null;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccessToken() {
		return session == null ? null : session.getAccessToken();
	}

	public String request(String graphPath) throws MalformedURLException, IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String method)
			throws FileNotFoundException, MalformedURLException, IOException {
		Log.i("Facebook", method + " " + graphPath + " " + params);
		Session current = session;
		JSONObject answer = new JSONObject();
		try {
			if (current == null) {
				answer.put("error", new JSONObject().put("message", "An active access token is required")
						.put("type", "OAuthException"));
			} else if (graphPath.equals("me") && method.equals("GET")) {
				answer.put("id", current.getUserId());
			} else if (graphPath.equals("/me/feed") && method.equals("POST")) {
				synchronized (feed) {
					feed.add(new Bundle(params));
					answer.put("id", current.getUserId() + "_" + feed.size());
				}
			} else {
				answer.put("error", new JSONObject().put("message", "Unknown path " + graphPath)
						.put("type", "GraphMethodException"));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return answer.toString();
	}

	/**
	 * Only the local session is dropped and the context goes unused, unlike the SDK, which also
	 * clears its stored token and cookies.
	 */
	public void logout(Context context) throws MalformedURLException, IOException {
		session = null;
	}
}
