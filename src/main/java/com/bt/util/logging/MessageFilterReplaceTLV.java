package com.bt.util.logging;

import java.util.StringTokenizer;

public class MessageFilterReplaceTLV implements IMessageFilter {

    private String target = "";
    private String character = "X";

    public void init(StringTokenizer params) {
        if (params.hasMoreTokens()) {
            target = params.nextToken();
        }
        if (params.hasMoreTokens()) {
            character = params.nextToken();
        }
    }

    /**
     * Expects "target;length;value". For "PASSWD;6;SECRET;": lenStr is "6", endOfFirst =
     * pos+6+1+1+1, and "SECRET" becomes "XXXXXX". With no ";" after the length, or a
     * non-numeric length, nothing is masked. A value shorter than its length is masked to the end.
     */
    public String filter(String input) {
        if (target.length() < 1) {
            return input;
        }
        int pos = -1;
        if ((pos = input.indexOf(target)) < 0) {
            return input;
        }
        int endOfTarget = pos + target.length();
        // Skips the single separator character after the target.
        endOfTarget++;
        int length = 0;
        if (input.indexOf(";", endOfTarget) < 0) {
            return input;
        }
        String lenStr = input.substring(endOfTarget, input.indexOf(";", endOfTarget));
        try {
            length = Integer.parseInt(lenStr);
        } catch (Exception e) {
            length = 0;
        }
        String obscure = "";
        for (int i = 0; i < length; i++) {
            obscure += character;
        }
        int endOfFirst = pos + target.length() + 1 + lenStr.length() + 1;
        return (input.substring(0, endOfFirst)) + (obscure) + (input.substring(Math.min(endOfFirst + length, input.length())));
    }
}
