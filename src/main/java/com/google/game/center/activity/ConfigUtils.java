package com.google.game.center.activity;

import android.os.Build;

public class ConfigUtils {

	/**
	 * The ad library runs only from Gingerbread (API 9) on.
	 */
	public static boolean chekAplicationVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
