package com.event.back.button;

public class BackButtonEventNative {

	/**
	 * Tells the game's native code that the back button was pressed; call it on the GL thread.
	 */
	public static native void didPressBackBattonNative();
}
