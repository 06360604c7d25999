package com.bt.util.logging;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Decodes the text of {@link JavaURLEncoder} back to its bytes; <CODE>+</CODE> is a space.
 * Malformed escapes throw IllegalArgumentException.
 */
public class JavaURLDecoder
{
	public static byte[] decode(String s)
	{
		return URLDecoder.decode(s, StandardCharsets.ISO_8859_1).
			getBytes(StandardCharsets.ISO_8859_1);
	}
}
