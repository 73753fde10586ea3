// Stand-in for Google Play services' UserRecoverableAuthException (sign-in service).
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
	public UserRecoverableAuthException(String message) {
		super(message);
	}
}
