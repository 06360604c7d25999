/*
 * Masks a fixed number of characters after the first occurrence of a keyword, using a mask string
 * that init builds once from a count and a fill string.
 */
package com.bt.util.logging;

import java.util.StringTokenizer;

public class MessageFilterReplaceAfterKeyword implements IMessageFilter {

    private String target = "";
    private int length = 0;
    private String character = "X";
    private String obscure = "";

    public void init(StringTokenizer params) {
        if (params.hasMoreTokens()) {
            target = params.nextToken();
        }
        if (params.hasMoreTokens()) {
            String temp = params.nextToken();
            try {
                length = Integer.parseInt(temp);
            } catch (Exception e) {
                // A length that is not a number becomes 0, so the mask is empty and filter returns
                // the input unchanged.
                length = 0;
            }
        }
        if (params.hasMoreTokens()) {
            character = params.nextToken();
        }
        // The fill token may be longer than one character. For example, with "**" and length 3 the
        // mask is "******", yet only 3 characters are removed.
        for (int i = 0; i < length; i++) {
            obscure += character;
        }
    }

    public String filter(String input) {
        int pos = -1;
        if ((pos = input.indexOf(target)) < 0) {
            return input;
        }
        // Keeps the target and overwrites the next length characters. For example, target
        // "PASSWD=", length 6: "PASSWD=SECRET;" becomes "PASSWD=XXXXXX;", and "PASSWD=SEC"
        // becomes "PASSWD=XXXXXX".
        return (input.substring(0, pos + target.length())) + (obscure) + (input.substring(Math.min(pos + target.length() + length, input.length())));
    }
}
