// Stand-in for the Facebook SDK (a sign-in service, not served here): holds the Facebook it runs
// requests for.
package com.facebook.android;

public class AsyncFacebookRunner {

	final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}
}
