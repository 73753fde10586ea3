/*
 * Hashes strings to MD5 digests as lower-case hex; Authcode builds its keys, salt and check value
 * from these.
 */
package com.ixtenia.androidlibrary;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/** The MD5 digest of the UTF-8 bytes, as 32 lower-case hex digits. */
	public static String getMD5(String source) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"))) {
				// Masking with 0xff keeps negative bytes from formatting as sign-extended ints,
				// and %02x pads each byte to two digits, so the result is always 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// MD5 and UTF-8 are present on every Java platform, so this branch is not expected; it
			// is rethrown unchecked so callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
