// Stand-in for the Facebook SDK (a sign-in service, not served here): the person cancelled.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
