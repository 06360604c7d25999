package com.bt.util.logging;

import java.util.StringTokenizer;

public class MessageFilterReplaceAfterKeywordUntil implements IMessageFilter {

    private String target = "";
    private String until = "";
    private String character = "X";
    private String obscure = "";

    public void init(StringTokenizer params) {
        if (params.hasMoreTokens()) {
            target = params.nextToken();
        }
        if (params.hasMoreTokens()) {
            until = params.nextToken();
        }
        if (params.hasMoreTokens()) {
            character = params.nextToken();
        }
    }

    /**
     * Masks the characters between the first target and the next until, one for one. For example,
     * target "password=", until "&": "password=findthis&" becomes "password=XXXXXXXX&". With no
     * until after the target, the characters up to the end are masked.
     */
    public String filter(String input) {
        int pos = -1;
        if ((pos = input.indexOf(target)) < 0) {
            return input;
        }
        int endOfTarget = pos + target.length();
        int untilPos = input.indexOf(until, endOfTarget);
        if (untilPos < 0) {
            untilPos = input.length();
        }
        // Reset on every call because the mask length varies.
        obscure = "";
        for (int i = 0; i < (untilPos - endOfTarget); i++) {
            obscure += character;
        }
        return (input.substring(0, pos + target.length())) + (obscure) + (input.substring(untilPos));
    }
}
