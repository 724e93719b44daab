package com.event.back.button;

/**
 * The back button's state on the game's side; the game's native code sets it through the setters.
 */
public class BackButtonEvent {

	private static boolean mainMenu = false;
	private static boolean showMoreApp = false;
	private static boolean showFeaturedApp = false;

	public static boolean isMainMenuDelegate() {
		return mainMenu;
	}

	public static void setMainMenuDelegate(boolean value) {
		mainMenu = value;
	}

	public static boolean getShowMoreAppVariable() {
		return showMoreApp;
	}

	public static void setShowMoreAppVariable(boolean value) {
		showMoreApp = value;
	}

	public static boolean getShowFeaturedAppVariable() {
		return showFeaturedApp;
	}

	public static void setShowFeaturedAppVariable(boolean value) {
		showFeaturedApp = value;
	}
}
