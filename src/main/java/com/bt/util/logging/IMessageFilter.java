package com.bt.util.logging;

import java.util.StringTokenizer;

/**
 * A rule of MessageFilter. One instance is made per rule line, given the rest of the line, and
 * then asked to filter every text the rule applies to.
 */
public interface IMessageFilter {

	/**
	 * Read the rule's parameters.
	 * @param st the tokens of the rule line that follow the class name.
	 */
	public void init(StringTokenizer st);

	/**
	 * Return the text with the rule applied.
	 * @param input the text, never null.
	 */
	public String filter(String input);
}
