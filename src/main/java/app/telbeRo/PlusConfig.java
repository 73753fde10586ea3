package app.telbeRo;

/**
 * The app activity types GooglePlusClient asks Google+ for (Plus.PlusOptions.addActivityTypes).
 */
class PlusConfig {
	static final String[] ACTIVITY_TYPES = { "http://schemas.google.com/AddActivity" };
}
