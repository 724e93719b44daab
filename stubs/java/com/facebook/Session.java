// Stand-in for the Facebook SDK (a sign-in service, not served here): a local session, opened
// when the person logs in.
package com.facebook;

public class Session {

	private final String accessToken;
	private final String userId;

	public Session(String accessToken, String userId) {
		this.accessToken = accessToken;
		this.userId = userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getUserId() {
		return userId;
	}
}
