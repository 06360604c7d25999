package com.bt.util.logging;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Properties;

/**
 * <p>A message handler whose definitions are in a properties file, in the same form as a
 * {@link MessagesBundle}'s.</p>
 *
 * <p>A relative name is resolved as the LogDirector resolves the log handling file: a name that
 * is absolute or starts with "." is used as it is, any other goes under rootDir.</p>
 */
public class MessagesFile extends MessagesBundle
{
	/**
	 * A missing or unreadable file is reported, not thrown; the handler then has no definitions.
	 *
	 * @param fileName the properties file, e.g. "logMessages.properties".
	 */
	public MessagesFile(String fileName)
	{
		super(fileName, load(fileName));
	}

	private static Properties load(String fileName)
	{
		Properties p = new Properties();
		String f = fileName == null ? "" :
			fileName.replace('/', File.separatorChar).replace('\\', File.separatorChar);
		if (!new File(f).isAbsolute() && !f.startsWith("."))
		{
			// Before the first file load the LogDirector has no rootDir yet; it would take it
			// from these properties.
			String root = LogDirector.getRootDir();
			if (root == null)
			{
				root = LoggingFrameworkProperties.get("rootDir",
					LoggingFrameworkProperties.get("root_dir"));
				root = root == null ? "" : root + File.separator;
			}
			f = root + f;
		}
		try
		{
			InputStream in = new FileInputStream(f);
			try
			{
				p.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			ApplicationServer.getInstance().log("Messages file \"" + f + "\" could not be read ("
				+ e + "), so it holds no message definitions.");
		}
		return p;
	}

	/** Saves the handler as its file name, as given. */
	protected Object writeReplace()
	{
		return new SF(name);
	}

	/** The serialized form of a MessagesFile: the file name as given. */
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

		/** Reloads the file. */
		private Object readResolve()
		{
			return new MessagesFile(name);
		}
	}
}
