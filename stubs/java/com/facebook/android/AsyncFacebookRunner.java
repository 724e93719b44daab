// Stand-in for the Facebook SDK (a sign-in service, not served here): FacebookService only creates
// it; its requests go through Facebook.request.
package com.facebook.android;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
	}
}
