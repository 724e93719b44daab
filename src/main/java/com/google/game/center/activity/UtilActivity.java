/*
 * Game activity that, after Cocos2dxActivity's own onCreate has run, stores itself in both static
 * app holders and then starts analytics and ads with it.
 */
package com.google.game.center.activity;

import android.os.Bundle;

import com.base.instance.BaseInstance;
import com.google.ads.ADSHelper;
import com.google.analytics.GoogleAnalyticsApp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UtilActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseInstance.app = this;
		NativeUtils.app = this;
		new GoogleAnalyticsApp(this);
		new ADSHelper(this);
	}
}
