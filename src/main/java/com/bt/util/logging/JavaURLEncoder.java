package com.bt.util.logging;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes bytes as URL text, one byte per ISO-8859-1 character: letters, digits and
 * <CODE>.-*_</CODE> stay, a space becomes <CODE>+</CODE>, every other byte becomes
 * <CODE>%XX</CODE>. {@link JavaURLDecoder} is the exact inverse.
 */
public class JavaURLEncoder
{
	public static String encode(byte[] bytes)
	{
		return URLEncoder.encode(new String(bytes, StandardCharsets.ISO_8859_1),
			StandardCharsets.ISO_8859_1);
	}
}
