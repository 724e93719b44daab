package com.google.game.center.activity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds the running activity, whose GL thread runs the calls into the game's native code.
 */
public class NativeUtils {

	public static Cocos2dxActivity app;
}
