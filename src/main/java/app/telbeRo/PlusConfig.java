package app.telbeRo;

/**
 * The Google+ settings the client asks for.
 */
class PlusConfig {
	/** The app activity types the client may write to the user's Google+ stream. */
	static final String[] ACTIVITY_TYPES = { "http://schemas.google.com/AddActivity" };
}
