package com.bt.util.logging;

/**
 * Writes one <code>&lt;LogEntry&gt;</code> element per entry, on one line, with one child
 * element per field (the names in TextFileLogDriver's field lists). Arguments and rotation are
 * those of TextFileLogDriver.
 */
public class XMLFileLogDriver extends TextFileLogDriver
{
	/** The XML element for an entry, without a line separator. */
	public String buildLogString(LogEntry anEntry, ILogMessage logMessage)
	{
		String[] values = fieldValues(anEntry, logMessage);
		String[] names = logMessage.isNewAPI() ? NEW_API_FIELDS : OLD_API_FIELDS;
		StringBuffer sb = new StringBuffer("<LogEntry>");
		for (int i = 0; i < values.length; i++)
		{
			sb.append('<').append(names[i]).append('>');
			escape(sb, values[i]);
			sb.append("</").append(names[i]).append('>');
		}
		return sb.append("</LogEntry>").toString();
	}

	/** Append text escaped for element content; line breaks and tabs become references. */
	private static void escape(StringBuffer sb, String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '&')
				sb.append("&amp;");
			else if (c == '"')
				sb.append("&quot;");
			else if (c == '\'')
				sb.append("&apos;");
			else if (c == '\t' || c == '\n' || c == '\r')
				sb.append("&#").append((int)c).append(';');
			else if (c < ' ')
				sb.append(' '); // not allowed in XML 1.0
			else
				sb.append(c);
		}
	}
}
