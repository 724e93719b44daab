// Stand-in for the Facebook SDK (a sign-in service, not served here): a Graph error answer.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
