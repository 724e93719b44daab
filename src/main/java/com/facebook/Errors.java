/*
 * Gives the fixed user-facing text for each error kind; LOGIN is the only one.
 */
package com.facebook;

public class Errors {

	public enum ErrorMsg {
		LOGIN("You must log in to Facebook first.");

		private final String message;

		ErrorMsg(String message) {
			this.message = message;
		}
	}

	public static String getError(ErrorMsg error) {
		return error.message;
	}
}
