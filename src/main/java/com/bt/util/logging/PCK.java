package com.bt.util.logging;

/**
 * <p>A PCK: the 69-character transaction key of the older API. It is the header
 * <CODE>PCK002069</CODE> followed by the system (16 characters), user (12), sequence (16) and
 * location (16), each padded with spaces or cut to its width.</p>
 */
public class PCK
{
	private static final String HEADER = "PCK002069";

	private String sys;
	private String usr;
	private String seq;
	private String loc;

	/** A PCK with empty fields. */
	public PCK()
	{
		this("", "", "", "");
	}

	/**
	 * Parses the 69-character form; the fields of a shorter text are cut short or empty.
	 *
	 * @param pck the text, e.g. <CODE>PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 </CODE>.
	 */
	public PCK(String pck)
	{
		this(part(pck, 9, 25), part(pck, 25, 37), part(pck, 37, 53), part(pck, 53, 69));
	}

	public PCK(String sys, String usr, String seq, String loc)
	{
		this.sys = sys;
		this.usr = usr;
		this.seq = seq;
		this.loc = loc;
	}

	public PCK(String sys, String usr, String loc, long seq)
	{
		this(sys, usr, Long.toString(seq), loc);
	}

	private static String part(String s, int from, int to)
	{
		if (s == null || s.length() <= from)
			return "";
		return s.substring(from, Math.min(to, s.length()));
	}

	private static void pad(StringBuffer sb, String s, int width)
	{
		if (s == null)
			s = "";
		sb.append(s.length() > width ? s.substring(0, width) : s);
		for (int i = s.length(); i < width; i++)
			sb.append(' ');
	}

	/** The 69-character form. */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(HEADER);
		pad(sb, sys, 16);
		pad(sb, usr, 12);
		pad(sb, seq, 16);
		pad(sb, loc, 16);
		return sb.toString();
	}
}
