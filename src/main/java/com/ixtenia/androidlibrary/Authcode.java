package com.ixtenia.androidlibrary;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Encodes a token under a key in the "authcode" way: an RC4-style stream keyed by MD5s of the key
 * and a random 4-character salt, over a zero expiry, a check value and the token, sent as the salt
 * followed by Base64 without padding.
 */
public class Authcode {

	static String encode(String token, String key) throws UnsupportedEncodingException {
		String keyHash = MD5.getMD5(key);
		String keyA = MD5.getMD5(keyHash.substring(0, 16));
		String keyB = MD5.getMD5(keyHash.substring(16, 32));
		String salt = MD5.getMD5(String.valueOf(System.nanoTime())).substring(28);
		byte[] cryptKey = (keyA + MD5.getMD5(keyA + salt)).getBytes("UTF-8");
		byte[] data = ("0000000000" + MD5.getMD5(token + keyB).substring(0, 16) + token).getBytes("UTF-8");

		int[] box = new int[256];
		for (int i = 0; i < 256; i++) {
			box[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + box[i] + cryptKey[i % cryptKey.length]) % 256;
			int swap = box[i];
			box[i] = box[j];
			box[j] = swap;
		}
		byte[] out = new byte[data.length];
		for (int n = 0, a = 0, j = 0; n < data.length; n++) {
			a = (a + 1) % 256;
			j = (j + box[a]) % 256;
			int swap = box[a];
			box[a] = box[j];
			box[j] = swap;
			out[n] = (byte) (data[n] ^ box[(box[a] + box[j]) % 256]);
		}
		return salt + Base64.getEncoder().withoutPadding().encodeToString(out);
	}
}
