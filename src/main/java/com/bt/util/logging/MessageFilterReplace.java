/*
 * Replaces the first occurrence of a target string with fixed replacement text, both taken from
 * the rule's parameters.
 */
package com.bt.util.logging;

import java.util.StringTokenizer;

public class MessageFilterReplace implements IMessageFilter {

    private String target = "";
    private String characters = "";

    public void init(StringTokenizer params) {
        if (params.hasMoreTokens()) {
            target = params.nextToken();
        }
        if (params.hasMoreTokens()) {
            characters = params.nextToken();
        }
    }

    public String filter(String input) {
        int pos = -1;
        // An empty target matches at position 0, so the replacement text is put in front of the
        // input.
        if ((pos = input.indexOf(target)) < 0) {
            return input;
        }
        return (input.substring(0, pos)) + (characters) + (input.substring(pos + target.length()));
    }
}
