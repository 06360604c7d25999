package com.bt.util.logging;

import com.bt.util.logging.base64.BASE64Encoder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.StringTokenizer;

/**
 *  This is a LogDriver which writes an entry to a URL.
 *
 * @see ApplicationServer
 */
public class HTTPLogDriver extends GenericLogDriver {
	// the URL to connect to write to a server for logging.
	private static final String DEFAULT_URL = "http://localhost:8001/LogServlet";

	private String PrimaryUrlString = "";
	private String PrimaryUserName = null;
	private String PrimaryPassword = null;

	/**
	 * An empty string here disables failover; log only tries the second URL when this is
	 * non-empty.
	 */
	private String FailoverUrlString = "";
	private String FailoverUserName = null;
	private String FailoverPassword = null;

	/**
	 *  Method init.
	 *
	 * @param  logArgs  comma separated primary URL, user name, password,
	 *                  failover URL, failover user name and failover password
	 */
	public void init(String logArgs) {
		super.init(logArgs);
		ApplicationServer.getInstance().info("HTTPLogDriver initializing...");

		// A null or empty argument, or one made only of commas, yields no tokens and so selects
		// DEFAULT_URL.
		if (logArgs == null) {
			logArgs = "";
		}

		// StringTokenizer skips empty fields, so "url,,secret" makes secret the primary user name.
		// Positions only line up when every field up to the last one given is non-empty, and no
		// field may contain a comma.
		StringTokenizer st = new StringTokenizer(logArgs, ",");
		// Token 1 - Primary URL
		if (st.hasMoreTokens()) {
			this.PrimaryUrlString = st.nextToken();
		} else {
			ApplicationServer.getInstance().log("No Primary URL provided to HTTPLogDriver.  Using http://localhost:8001/LogServlet");
			this.PrimaryUrlString = DEFAULT_URL;
		}

		// Token 2 - User Name
		if (st.hasMoreTokens()) {
			this.PrimaryUserName = st.nextToken();
		}

		// Token 3 - Password
		if (st.hasMoreTokens()) {
			this.PrimaryPassword = st.nextToken();
		}

		// Token 4 - Failover URL
		if (st.hasMoreTokens()) {
			this.FailoverUrlString = st.nextToken();
		}

		// Token 5 - Failover User Name
		if (st.hasMoreTokens()) {
			this.FailoverUserName = st.nextToken();
		}

		// Token 6 - Failover Password
		if (st.hasMoreTokens()) {
			this.FailoverPassword = st.nextToken();
		}

	}


	/**
	 *  This method prepares the URL and parameters before calling postLogMessage.
	 *
	 * @param  anEntry     An LogEntry
	 * @param  logMessage  An LogMessage
	 * @see LogEntry
	 * @see LogMessage
	 */
	public void log(LogEntry anEntry, ILogMessage logMessage) {
		StringBuffer postData = new StringBuffer();
		postData.append("UMI=" + URLEncoder.encode(logMessage.getUMI()));
		postData.append("&Category=" + URLEncoder.encode(anEntry.getCategory().getId()));
		postData.append("&Severity=" + anEntry.getSeverity().toString());

		// StdText and Text are always sent, with an empty value when there is no text.
		postData.append("&StdText=");
		String stdText = anEntry.getMessage();
		if (stdText != null) {
			postData.append(URLEncoder.encode(stdText));
		}

		postData.append("&Text=");
		String additionalText = logMessage.getText();
		if ((null != additionalText) && (additionalText.length() > 0)) {
			postData.append(URLEncoder.encode(additionalText));
		}

		// E2EData replaces PCK and CallerId, so the two field sets are never sent together.
		if (logMessage.isNewAPI()) {
			postData.append("&E2EData=");
			postData.append(URLEncoder.encode(logMessage.getE2EData()));
		} else {
			String pck = logMessage.getPCK();
			if (pck != null) {
				postData.append("&PCK=");
				postData.append(URLEncoder.encode(pck));
			}

			String callerID = logMessage.getCallerID();
			if (callerID != null) {
				callerID = URLEncoder.encode(callerID);
				postData.append("&CallerId=" + callerID);
			}
		}

		// Like UMI and the category id, these six values are encoded without a null check. A null
		// from any of them makes URLEncoder throw before the try below, so neither URL is
		// contacted.
		postData.append("&Location=" + URLEncoder.encode(logMessage.getLocation()));
		postData.append("&MachineName=" + URLEncoder.encode(logMessage.getMachineName()));
		postData.append("&ServerAddress=" + URLEncoder.encode(logMessage.getServerAddress()));
		postData.append("&ServerPort=" + URLEncoder.encode(logMessage.getServerPort()));
		postData.append("&ServerName=" + URLEncoder.encode(logMessage.getServerName()));
		postData.append("&Epoch=" + URLEncoder.encode(logMessage.getEpoch()));
		postData.append("&Retry=" + ((logMessage.isRetry()) ? "TRUE" : "FALSE"));

		String tier = logMessage.getTier();
		if (tier != null) {
			postData.append("&Tier=" + URLEncoder.encode(tier));
		}

		String appContext = logMessage.getAppContext();
		if (appContext != null) {
			postData.append("&AppContext=" + URLEncoder.encode(appContext));
		}

		if (logMessage.isStartInboundMsg()) {
			postData.append("&StartInboundMsg=TRUE");
		}
		if (logMessage.isEndInboundMsg()) {
			postData.append("&EndInboundMsg=TRUE");
		}

		if (logMessage.isStartOutboundMsg()) {
			postData.append("&StartOutboundMsg=TRUE");
		}
		if (logMessage.isEndOutboundMsg()) {
			postData.append("&EndOutboundMsg=TRUE");
		}

		if (logMessage.isStartTimingPeriodMsg()) {
			postData.append("&StartTimingPeriodMsg=TRUE");
		}
		if (logMessage.isEndTimingPeriodMsg()) {
			postData.append("&EndTimingPeriodMsg=TRUE");
		}

		if (logMessage.isFailed()) {
			postData.append("&Failed=TRUE");
		}

		if (logMessage.isAborted()) {
			postData.append("&Aborted=TRUE");
		}

		// If the primary post throws for any reason, the same encoded entry goes to the failover
		// URL. If both fail, or no failover is set, the entry is written to the server log.
		try {
			postLogMessage(postData.toString(), PrimaryUrlString, PrimaryUserName, PrimaryPassword);
		} catch (Exception e1) {
			ApplicationServer.getInstance().log("When writing the log entry to Primary URL: " + e1.toString());

			if (FailoverUrlString.length() > 0) {
				ApplicationServer.getInstance().info("Trying Failover URL.");
				try {
					postLogMessage(postData.toString(), FailoverUrlString, FailoverUserName, FailoverPassword);
				} catch (Exception e2) {
					ApplicationServer.getInstance().log("When writing the log entry to Failover URL: " + e2.toString());
					ApplicationServer.getInstance().log("Entry: " + postData.toString());
				}

			} else {
				ApplicationServer.getInstance().info("Entry: " + postData.toString());
			}
		}
	}

	/**
	 *  The URLConnection set up
	 *
	 * @param  message     The message to be posted to a URL
	 * @param  urlString   A URL string
	 * @param  userName    A user name for the URL
	 * @param  password    A password for the URL
	 * @throws  Exception  if any errors occur
	 */
	private void postLogMessage(String message, String urlString, String userName, String password) throws Exception {
		// create URL
		URL url = new URL(urlString + "?" + message);
		// The encoded entry travels in the query string built above; nothing is written to the
		// request body.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		// send post data to servlet
		connection.setRequestMethod("POST");

		if (userName != null && userName.length() > 0) {
			// A null password is concatenated as the text "null"; the pair uses the platform
			// default charset before Base64.
			String userPassword = userName + ":" + password;
			String userPassEncoding = new BASE64Encoder().encode(userPassword.getBytes());
			connection.setRequestProperty("Authorization", "Basic " + userPassEncoding);
		}

		// wait for response
		InputStream in = connection.getInputStream();
		// Opening the stream above sends the request and waits for the reply. An error status
		// surfaces there as an IOException, which log treats as a failed write.
		in.close();

		connection.disconnect();
	}
}
