package com.base.instance;

import android.app.Activity;

/**
 * Holds the running activity; UtilActivity sets app when it is created.
 */
public class BaseInstance {

	public static Activity app;
}
