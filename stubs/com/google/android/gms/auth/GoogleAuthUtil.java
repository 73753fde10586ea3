// Stand-in for Google Play services' GoogleAuthUtil (sign-in service): the ID token of the chosen
// account is the system property "stub.google.token".
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {
	public static String getToken(Context context, String accountName, String scope)
			throws IOException, UserRecoverableAuthException, GoogleAuthException {
		String token = System.getProperty("stub.google.token", "");
		if (accountName == null || token.length() == 0) {
			throw new GoogleAuthException("no token for " + accountName);
		}
		return token;
	}
}
