package com.bt.util.logging.base64;

import java.util.Base64;

/**
 * Encodes bytes in the standard Base64 alphabet, padded and on one line (as an HTTP Basic
 * authorization header needs).
 */
public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
