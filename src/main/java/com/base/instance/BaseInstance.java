package com.base.instance;

import android.app.Activity;

/**
 * Holds the running activity; UtilActivity sets app when it is created.
 */
public class BaseInstance {

	public static Activity app;
	private static BaseInstance instance;

	public static BaseInstance sharedInstance() {
		if (instance == null) {
			instance = new BaseInstance();
		}
		return instance;
	}
}
