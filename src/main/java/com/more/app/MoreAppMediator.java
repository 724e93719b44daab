package com.more.app;

import android.content.Intent;
import android.net.Uri;

import com.base.instance.BaseInstance;

public class MoreAppMediator {

	/**
	 * Opens the store's list of the publisher's other apps; the publisher is named in the package.
	 */
	public static void showMoreAppUsingBackButton() {
		String publisher = BaseInstance.app.getPackageName().split("\\.")[1];
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher));
		BaseInstance.app.startActivity(intent);
	}
}
