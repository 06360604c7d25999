package com.bt.util.logging;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * <p>A message handler that looks up each message id in a resource bundle on the class path and
 * logs the message through the LogDirector.</p>
 *
 * <p>Each definition maps a message id to <CODE>&lt;category id&gt;,&lt;severity id&gt;,&lt;standard
 * text&gt;</CODE>, e.g. <CODE>00001=A,INFO,Order received</CODE>.</p>
 */
public class MessagesBundle implements IMessageHandler
{
	/** The name given to the constructor; it is all that is saved. */
	protected String name;

	/** Message id to definition; empty when the source is missing. */
	private Properties definitions;

	/**
	 * A missing bundle is reported, not thrown; the handler then has no definitions.
	 *
	 * @param baseName the resource bundle base name, e.g. "Layer1Messages".
	 */
	public MessagesBundle(String baseName)
	{
		this(baseName, new Properties());
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(baseName);
			for (Enumeration e = bundle.getKeys(); e.hasMoreElements();)
			{
				String key = (String)e.nextElement();
				definitions.put(key, bundle.getString(key));
			}
		}
		catch (MissingResourceException mre)
		{
			ApplicationServer.getInstance().log("Messages bundle \"" + baseName
				+ "\" not found, so it holds no message definitions.");
		}
	}

	/** For subclasses that read their definitions from elsewhere. */
	protected MessagesBundle(String name, Properties definitions)
	{
		this.name = name;
		this.definitions = definitions;
	}

	/**
	 * <p>Logs the message with the category, severity and standard text of its definition.</p>
	 *
	 * <p>A category set on a <CODE>LogMessage</CODE> wins: the performance categories (PSI, PSO,
	 * PS, PEI, PEO, PE) take severity INFO; any other (E, B, I for errors) takes the definition's
	 * severity, or WARNING without one. A message with neither a category nor a valid definition
	 * is reported and not logged.</p>
	 *
	 * @param logMessage the message to be logged.
	 */
	public void log(ILogMessage logMessage)
	{
		// a message with no message id, such as the pipe listener's, is looked up by its UMI
		String id = logMessage.getMessageID() != null ? logMessage.getMessageID() : logMessage.getUMI();
		String def = id == null ? null : definitions.getProperty(id);
		LogCategory category = null;
		LogSeverity severity = null;
		String text = null;
		int c1 = def == null ? -1 : def.indexOf(',');
		int c2 = c1 < 0 ? -1 : def.indexOf(',', c1 + 1);
		if (c2 >= 0)
		{
			category = LogCategory.logCategoryWithId(def.substring(0, c1).trim());
			try
			{
				severity = LogSeverity.logSeverityWithId(def.substring(c1 + 1, c2).trim());
			}
			catch (IllegalArgumentException e)
			{
				// reported below as a bad definition
			}
			text = def.substring(c2 + 1);
			if (category == null || severity == null)
				category = null;
		}
		LogCategory given = logMessage instanceof LogMessage ?
			((LogMessage)logMessage).getCategory() : null;
		if (given != null)
		{
			if (given.ord >= LogCategory.PSI.ord && given.ord <= LogCategory.PE.ord)
				severity = LogSeverity.INFO;
			else if (category == null)
				severity = LogSeverity.WARNING;
			category = given;
		}
		if (category == null)
		{
			ApplicationServer.getInstance().log("Message \"" + id + "\" has "
				+ (def == null ? "no definition" : "a bad definition \"" + def + "\"")
				+ " in " + name + ", so it is not logged.");
			return;
		}
		LogDirector.log(new LogEntry(name, category, severity, text), logMessage);
	}

	/** Saves the handler as its name only. */
	protected Object writeReplace()
	{
		return new SF(name);
	}

	/** The serialized form of a MessagesBundle: the bundle name. */
	public static class SF implements Externalizable
	{
		private static final long serialVersionUID = 1L;

		private String name;

		public SF()
		{
		}

		SF(String name)
		{
			this.name = name;
		}

		public void writeExternal(ObjectOutput out) throws IOException
		{
			out.writeObject(name);
		}

		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
		{
			name = (String)in.readObject();
		}

		/** Reloads the bundle. */
		private Object readResolve()
		{
			return new MessagesBundle(name);
		}
	}
}
