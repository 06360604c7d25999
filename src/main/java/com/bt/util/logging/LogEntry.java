package com.bt.util.logging;

/**
 * A log entry: where it comes from, its category and severity, and the standard text of the
 * message (null when there is none).
 */
public class LogEntry {

	private String source;
	private LogCategory category;
	private LogSeverity severity;
	private String message;

	public LogEntry(String source, LogCategory category, LogSeverity severity, String message) {
		this.source = source;
		this.category = category;
		this.severity = severity;
		this.message = message;
	}

	public String getSource() {
		return source;
	}

	public LogCategory getCategory() {
		return category;
	}

	public LogSeverity getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}
}
