package com.bt.util.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * <p>Writes one tab-separated line per entry to a text file: date, time, category id, severity,
 * UMI, standard text, text, then the E2E data (new API) or the PCK and caller ID (old API), and
 * the location.</p>
 * <p>Arguments: <code>fileName[,maxLines[,rotateIntervalMinutes]]</code>. A relative name goes
 * under rootDir. The file is renamed to <code>&lt;name&gt;.&lt;yyyyMMddHHmmss&gt;</code> and a
 * new one started after maxLines lines and every rotateIntervalMinutes (0 or absent: never).</p>
 * <p>No ApplicationServer call is made while the file lock is held: ApplicationServer may write
 * LFAUDIT and LFERROR entries through a driver of this class.</p>
 */
public class TextFileLogDriver extends GenericLogDriver
{
	private static boolean keepFilesOpen = true;
	private static boolean uniqueFileNames = false;
	private static long ioStatsMillis = 0;

	protected static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/** Field names in line order, for new API and old API messages. */
	protected static final String[] NEW_API_FIELDS = {"Date", "Time", "Category", "Severity",
		"UMI", "StdText", "Text", "E2EData", "Location"};
	protected static final String[] OLD_API_FIELDS = {"Date", "Time", "Category", "Severity",
		"UMI", "StdText", "Text", "PCK", "CallerID", "Location"};

	private String fileName;
	private long maxLines;
	private RotateLog rotateThread;

	// guards everything below
	private Object fileLock = new Object();
	private OutputStream out;
	private long linesInFile;
	private long statLines;
	private long statBytes;
	private long statStart;

	/** Read keepFilesOpen, uniqueFileNames and IOStatsInterval (seconds). */
	public static void staticInit()
	{
		keepFilesOpen = !"false".equalsIgnoreCase(
			LoggingFrameworkProperties.get("keepFilesOpen", "true").trim());
		uniqueFileNames = "true".equalsIgnoreCase(
			LoggingFrameworkProperties.get("uniqueFileNames", "false").trim());
		String s = LoggingFrameworkProperties.get("IOStatsInterval", "0").trim();
		try
		{
			ioStatsMillis = Long.parseLong(s) * 1000;
		}
		catch (NumberFormatException e)
		{
			ioStatsMillis = 0;
			ApplicationServer.getInstance().log("IOStatsInterval \"" + s + "\" is not a number; ignored.");
		}
	}

	/** @param logArgs fileName[,maxLines[,rotateIntervalMinutes]] */
	public void init(String logArgs)
	{
		super.init(logArgs);
		// split keeps empty fields, so "a.log,,60" rotates hourly with no line limit
		String[] args = (logArgs == null ? "" : logArgs).split(",");
		String name = args[0].trim().replace('/', File.separatorChar).
			replace('\\', File.separatorChar);
		if (name.length() == 0)
			throw new IllegalArgumentException(getClass().getName() + " needs a file name argument");
		maxLines = number(args, 1);
		long rotateMinutes = number(args, 2);

		if (uniqueFileNames)
		{
			// "logs/app.txt" on server S1 becomes "logs/app_S1.txt"
			int dot = name.lastIndexOf('.');
			if (dot <= name.lastIndexOf(File.separatorChar))
				dot = name.length();
			name = name.substring(0, dot) + "_" +
				ApplicationServer.getInstance().getServerName() + name.substring(dot);
		}
		// resolved as LogDirector resolves the handling file
		String root = LogDirector.getRootDir();
		if (root != null && !new File(name).isAbsolute() && !name.startsWith("."))
			name = root + name;
		fileName = name;

		synchronized (fileLock)
		{
			linesInFile = 0;
			statStart = System.currentTimeMillis();
		}
		if (rotateMinutes > 0)
		{
			rotateThread = new RotateLog(0, rotateMinutes, this, fileName);
			rotateThread.start();
		}
	}

	private static long number(String[] args, int i)
	{
		return i < args.length && args[i].trim().length() > 0 ? Long.parseLong(args[i].trim()) : 0;
	}

	/** Close the file and stop time-based rotation. */
	public void resetDriver()
	{
		RotateLog r = rotateThread;
		rotateThread = null;
		if (r != null)
		{
			r.looping = false;
			r.interrupt();
		}
		synchronized (fileLock)
		{
			closeFile();
		}
	}

	/** Write one line for the entry. */
	public void log(LogEntry anEntry, ILogMessage logMessage)
	{
		// built before the lock: the message may compute its location or filter its text
		String line = buildLogString(anEntry, logMessage) + LINE_SEPARATOR;
		try
		{
			writeMessage(line);
		}
		catch (IOException e)
		{
			ApplicationServer.getInstance().log("When writing the log entry to the text file " +
				fileName + ".", e);
			return;
		}
		checkForRotation(1);
	}

	/** Append text, which already holds its line separators, to the file. */
	public void writeMessage(String message)
		throws IOException
	{
		byte[] bytes = message.getBytes();
		synchronized (fileLock)
		{
			if (out == null)
			{
				File parent = new File(fileName).getAbsoluteFile().getParentFile();
				if (parent != null)
					parent.mkdirs();
				out = new FileOutputStream(fileName, true);
			}
			try
			{
				out.write(bytes);
				out.flush();
			}
			finally
			{
				if (!keepFilesOpen)
					closeFile();
			}
			statBytes += bytes.length;
		}
	}

	/** Count lines just written; rotate at maxLines and report I/O statistics when due. */
	public void checkForRotation(long linesWritten)
	{
		String error = null;
		String stats = null;
		synchronized (fileLock)
		{
			linesInFile += linesWritten;
			statLines += linesWritten;
			if (maxLines > 0 && linesInFile >= maxLines)
				error = rotate();
			long now = System.currentTimeMillis();
			if (ioStatsMillis > 0 && now - statStart >= ioStatsMillis)
			{
				stats = "TextFileLogDriver " + fileName + ": " + statLines + " lines, " +
					statBytes + " bytes written in " + (now - statStart) / 1000 + " seconds.";
				statLines = statBytes = 0;
				statStart = now;
			}
		}
		if (error != null)
			ApplicationServer.getInstance().log(error);
		if (stats != null)
			ApplicationServer.getInstance().info(stats);
	}

	/** Rotate now; called by RotateLog. */
	public void rotateLog()
	{
		String error;
		synchronized (fileLock)
		{
			error = rotate();
		}
		if (error != null)
			ApplicationServer.getInstance().log(error);
	}

	/** Lines after which the file rotates; Long.MAX_VALUE when it never does. */
	public long getMaxLines()
	{
		return maxLines > 0 ? maxLines : Long.MAX_VALUE;
	}

	/** The tab-separated line for an entry, without a line separator. */
	public String buildLogString(LogEntry anEntry, ILogMessage logMessage)
	{
		String[] values = fieldValues(anEntry, logMessage);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
				sb.append('\t');
			// a tab or line break inside a value would break the one-line format
			sb.append(values[i].replace('\t', ' ').replace('\r', ' ').replace('\n', ' '));
		}
		return sb.toString();
	}

	/** Field values in the order of NEW_API_FIELDS or OLD_API_FIELDS; null becomes "". */
	protected String[] fieldValues(LogEntry anEntry, ILogMessage logMessage)
	{
		String epoch = logMessage.getEpoch();
		Date d = epoch == null ? new Date() : dateFromEpoch(epoch);
		boolean newAPI = logMessage.isNewAPI();
		String[] v = new String[newAPI ? NEW_API_FIELDS.length : OLD_API_FIELDS.length];
		v[0] = formatDateYYYYMMDD(d);
		v[1] = formatTimeHHMMSSMMM(d);
		v[2] = anEntry.getCategory().getId();
		v[3] = String.valueOf(anEntry.getSeverity());
		v[4] = logMessage.getUMI();
		v[5] = anEntry.getMessage();
		v[6] = logMessage.getText();
		int n = 7;
		if (newAPI)
			v[n++] = logMessage.getE2EData();
		else
		{
			v[n++] = logMessage.getPCK();
			v[n++] = logMessage.getCallerID();
		}
		v[n] = logMessage.getLocation();
		for (int i = 0; i < v.length; i++)
			if (v[i] == null)
				v[i] = "";
		return v;
	}

	/** Rename the file with a timestamp suffix. The caller holds fileLock. Returns an error or null. */
	private String rotate()
	{
		closeFile();
		linesInFile = 0;
		File f = new File(fileName);
		if (!f.exists())
			return null;
		String target = fileName + "." + formatDateYYYYMMDDHHMMSS(new Date());
		// a second rotation within the same second must not overwrite the first
		File to = new File(target);
		for (int n = 1; to.exists(); n++)
			to = new File(target + "." + n);
		if (f.renameTo(to))
			return null;
		return "TextFileLogDriver could not rename " + fileName + " to " + to + ".";
	}

	/** The caller holds fileLock. */
	private void closeFile()
	{
		if (out != null)
		{
			try
			{
				out.close();
			}
			catch (IOException e)
			{
				// nothing more can be done with this file
			}
			out = null;
		}
	}
}
