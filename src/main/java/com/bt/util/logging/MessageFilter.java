/*
 * Rewrites log messages by message id, using rule lines read from a "MessageFilter.properties"
 * file. Rules groups each rule line under the text before its first comma. filter looks up the
 * lines for an id, creates each named IMessageFilter class once by reflection, caches it in
 * rulesHash and applies the filters in file order, each to the previous one's output. The
 * constructor searches the classpath and then a root directory; load(String) then tries the log
 * handling file's directory, but only when nothing was read before.
 */
package com.bt.util.logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MessageFilter {

    /**
     * Maps each message id to a Vector of its whole rule lines, in the order they were read;
     * loaded tells load(String) whether a file was already read.
     */
    static class Rules {

        private Hashtable ids;
        private boolean loaded;

        /**
         * Search order is the classpath first, then the root directory; once one file is found,
         * the other is not read.
         */
        protected Rules() {
            ids = new Hashtable();
            loaded = false;
            // Look in the classpath for a file called "MessageFilter.properties".
            InputStream inputStream = ClassLoader.getSystemResourceAsStream(RULES_FILE_NAME);
            if (inputStream != null) {
                ApplicationServer.getInstance().info("Reading file \"MessageFilter.properties\" from the classpath.");
                // Found it!
                load(inputStream);
            } else {
                ApplicationServer.getInstance().info("No file \"" + RULES_FILE_NAME + "\" on the classpath.");
                // Look in the root directory for a file called "MessageFilter.properties", by first looking
                // for property "rootDir", then "root_dir", defaulting to the current directory.
                String rootDir = LoggingFrameworkProperties.get("rootDir");
                if (rootDir == null) {
                    rootDir = LoggingFrameworkProperties.get("root_dir", ".");
                }
                String name = rootDir + File.separator + RULES_FILE_NAME;
                // An unreadable or missing file leaves loaded false, so a later load(String) call
                // can still find the file next to the log handling properties.
                if (new File(name).canRead()) {
                    // Found it!
                    try {
                        inputStream = new FileInputStream(name);
                    } catch (IOException e) {
                        ApplicationServer.getInstance().log("Opening message filters file '" + name + "'.", e);
                        // Returning here leaves ids empty and loaded false.
                        return;
                    }
                    ApplicationServer.getInstance().info("Reading message filters from file '" + name + "'.");
                    load(inputStream);
                } else {
                    ApplicationServer.getInstance().info("No file \"" + RULES_FILE_NAME + "\" in current/E2E root directory \"" + rootDir + "\".");
                }
            }
        }

        /**
         * If the constructor already read a file, this returns at once. getParent is null for a
         * bare name such as "logHandling.properties", so nothing is searched then.
         */
        protected void load(String logHandlingPropertiesFileName) {
            if (loaded) {
                return;
            }
            // Look in the same directory as the log-handling properties file,
            // for a file called "MessageFilter.properties".
            String logHandlingFileDir = new File(logHandlingPropertiesFileName).getParent();
            String name = null;
            InputStream inputStream = null;
            if (logHandlingFileDir != null) {
                name = logHandlingFileDir + File.separator + RULES_FILE_NAME;
                if (new File(name).canRead()) {
                    // Found it!
                    try {
                        inputStream = new FileInputStream(name);
                    } catch (IOException e) {
                        ApplicationServer.getInstance().log("Opening message filters file '" + name + "'.", e);
                        return;
                    }
                    ApplicationServer.getInstance().info("Reading message filters from file '" + name + "'.");
                    load(inputStream);
                } else {
                    ApplicationServer.getInstance().info("No file \"" + RULES_FILE_NAME + "\" in same directory as log handling properties file \"" + logHandlingPropertiesFileName + "\".");
                }
            }
        }

        /**
         * Each rule line is kept whole, id included, so loadFilter can split it later; lines for
         * the same id add up. For example, "TEST001,SomeFilter,a" is stored under "TEST001".
         */
        private void load(InputStream inputStream) {
            BufferedReader bufferedReader;
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String line;
                while (null != (line = bufferedReader.readLine())) {
                    line = line.trim();
                    // After trimming, blank lines, lines starting with # and lines with no comma are
                    // skipped.
                    if (line.startsWith("#") || line.length() < 1 || line.indexOf(",") < 0) {
                        continue;
                    }
                    // The id is everything before the first comma, so any space before that comma
                    // stays part of the id.
                    String messageId = line.substring(0, line.indexOf(","));
                    Vector items = (Vector) ids.get(messageId);
                    if (items == null) {
                        items = new Vector();
                        ids.put(messageId, items);
                    }
                    items.addElement(line);
                }
            } catch (IOException e) {
                ApplicationServer.getInstance().log("Reading message filters file.", e);
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // nothing more can be done with this file
                }
            }
            // loaded is set even after a read error, because it follows the try/finally.
            loaded = true;
        }

        public boolean contains(String id) {
            return ids.containsKey(id);
        }

        /**
         * Callers must check contains first; for an unknown id the map lookup gives null and
         * elements() throws.
         */
        public Enumeration getKeys(String id) {
            Vector v = (Vector) ids.get(id);
            return v.elements();
        }
        private static String lastFileRead = null;
        private static final String RULES_FILE_NAME = "MessageFilter.properties";
    }

    private Rules rules = null;
    /**
     * Caches filter instances by their whole rule line, so each line's class is created and
     * initialised once and its instance is reused on later calls. Lines that failed to load are
     * not cached and are retried on each call.
     */
    private Hashtable rulesHash = new Hashtable();

    protected void load(String logHandlingPropertiesFileName) {
        rules.load(logHandlingPropertiesFileName);
    }

    protected MessageFilter() {
        rules = new Rules();
    }

    /**
     * Returns the input unchanged when no rule names this id; otherwise each filter receives the
     * result of the one before it.
     */
    public String filter(String id, String input) {
        if (!rules.contains(id)) {
            return input;
        }
        String result = input;
        IMessageFilter filter;
        Enumeration e = rules.getKeys(id);
        while (e.hasMoreElements()) {
            String rule = (String) e.nextElement();
            filter = null;
            if (rulesHash.containsKey(rule)) {
                filter = (IMessageFilter) rulesHash.get(rule);
            } else {
                filter = loadFilter(rule);
                if (null != filter) {
                    rulesHash.put(rule, filter);
                }
            }
            if (null != filter) {
                result = filter.filter(result);
            }
        }
        return result;
    }

    /**
     * Splits the rule on commas: the first token is the id, the second the class name, and the
     * remaining tokens go to init. StringTokenizer skips empty tokens, so "ID,,Cls" still finds
     * "Cls".
     */
    private IMessageFilter loadFilter(String rule) {
        StringTokenizer st = new StringTokenizer(rule, ",");
        if (!st.hasMoreTokens()) {
            return null;
        }
        // Skip the message id
        st.nextToken();
        if (!st.hasMoreTokens()) {
            return null;
        }
        String className = st.nextToken();
        try {
            // The class needs a no-argument constructor and must implement IMessageFilter. Any
            // failure, including a ClassCastException, is logged and gives null, so that rule is
            // skipped.
            Class c = Class.forName(className);
            IMessageFilter result = (IMessageFilter) c.newInstance();
            result.init(st);
            return result;
        } catch (Exception e) {
            ApplicationServer.getInstance().log("When trying to instantiate message filter class '" + className + "'", e);
            return null;
        }
    }

    /**
     * Runs sample messages through the filters under test ids; what is printed depends on which
     * rules file the constructor finds.
     */
    public static void main(String[] args) throws Exception {

        MessageFilter messageFilter = new MessageFilter();
        messageFilter.load("logHandling.properties");

        String line0 = "This line should not be altered";
        System.out.println(messageFilter.filter("TEST001", line0));

        String line1 = "sample users password=fredbloggs";
        System.out.println(messageFilter.filter("TEST001", line1));

        String line2 = "sample users password=fredbloggs";
        System.out.println(messageFilter.filter("TEST002", line2));

        String line3 = "blahblahPASSWD;6;SECRET;blahblah";
        System.out.println(messageFilter.filter("TEST003", line3));
        System.out.println(messageFilter.filter("TEST004", line3));

        String line4 = "blahblahPASSWD;8;QWERTYUI;blahblah";
        System.out.println(messageFilter.filter("TEST004", line4));

        String line5 = "GMIProxy request : operation=getCustomerDetails&service=com.btexact.cisp.api.CispApiEJB&bindingStyle=document-literal&typeNamespace=com.btexact.cisp.api.CispApiEJBtype%2F&/getCustomerDetails/requestHeader/pck=PCK%3C01069DirectDebit12345US12345678902001071912345678ABCDEFGHIJKLMNOP&/getCustomerDetails/requestHeader/callerid=callerid&/getCustomerDetails/emailName=hello&/getCustomerDetails/password=findthis&";
        System.out.println(messageFilter.filter("TEST005", line5));

        String line6 = "<emailName>sampleuser0001</emailName><password>pass1234</password></getCustomerDetails></theGMIProxyRequest>";
        System.out.println(messageFilter.filter("STAA_00997", line6));

    }
}
