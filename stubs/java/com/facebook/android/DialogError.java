// Stand-in for the Facebook SDK (a sign-in service, not served here): a dialog that failed.
package com.facebook.android;

public class DialogError extends Throwable {
}
