package com.bt.util.logging;

import java.util.Enumeration;

/**
 * Type safe enumeration of log categories required for the loggers.
 *
 */
public final class LogCategory implements Comparable {


   // instance fields
   
   private String id;
   private String msg;
   /** ordinal */
   public final int ord;
   private LogCategory prev;
   private LogCategory next;
   
   
   /**
    * These must stay declared above the constants at the end. Static initializers run in text
    * order, so if moved below, they would reset first, last and the count after the categories
    * were linked.
    */
   private static int upperBound = 0;
   private static LogCategory first = null;
   private static LogCategory last = null;
    private LogSeverity minSeverity = LogSeverity.INFO;

    protected LogSeverity getMinSeverity() {
        return minSeverity;
    }

    public void setMinSeverity(LogSeverity minSeverity) {
        this.minSeverity = minSeverity;
    }

    /**
     * The class is final, so this is reachable only within the package; such categories follow
     * LFAUDIT in ord and size.
     */
    protected LogCategory(String anID)
    {
        this(anID, "User defined category");
    }

    /**
     * ord counts from 0 in creation order, so A is 0 and LFAUDIT is 15. Each new category is
     * appended to the end of the list.
     */
    private LogCategory(String anID, String aMsg)
    {
        id = anID;
        msg = aMsg;
        ord = upperBound++;
        if (first == null)
            first = this;
        if (last != null)
        {
            prev = last;
            last.next = this;
        }
        last = this;
    }

    public static Enumeration elements()
    {
        return new Enumeration()
        {
            private LogCategory e_curr = first;

            public boolean hasMoreElements()
            {
                return (e_curr != null);
            }

            // Call only after hasMoreElements is true; past the last category e_curr is null and
            // this throws NullPointerException.
            public Object nextElement()
            {
                LogCategory c = e_curr;
                e_curr = e_curr.next();
                return c;
            }
        };
    }

    /**
     * Returns the id of the category.
     *
     * @return a <CODE>String</CODE> holding the category id
     */
    public String getId()
    {
        return id;
    }

    /** render the category as a <CODE>String</CODE>
     *
     * @return a <CODE>String</CODE> description of the category
     *
     */
    public String toString()
    {
        // Returns the description, e.g. "Audit" for A; getId gives "A".
        return msg;
    }

    /** the total number of categories
     *
     */
    public static int size()
    {
        return upperBound;
    }

    /** The first category
     *
     */
    public static LogCategory first()
    {
        return first;
    }

    /** The last category
     *
     */
    public static LogCategory last()
    {
        return last;
    }

    /** The category before this in order
     */
    public LogCategory prev()
    {
        return prev;
    }

    /** The category after this in order
     */
    public LogCategory next()
    {
        return next;
    }

    /**
     * This is a linear, case-sensitive scan in creation order. With duplicate ids the earliest
     * wins, and an unknown or null id returns null.
     */
    public static LogCategory logCategoryWithId( String s )
    {
        Enumeration e = elements();
        while ( e.hasMoreElements() )
        {
            LogCategory lc = (LogCategory)e.nextElement();
            if ( lc.id.equals( s ) )
            {
                return lc;
            }
        }
        return null;
    }

    /*
     ** Implements compareTo in Comparable, ordering by id.
     ** @param obj must be a LogCategory
     ** return int the result of the compare
     */
    public int compareTo(Object lc)
    {
        // Orders by id text, not by ord, so "D" sorts before "E" though D was created later. Any
        // other type raises ClassCastException.
        LogCategory lc1 = (LogCategory)lc;
        return id.compareTo(lc1.getId());
    }

   public static final LogCategory A = new LogCategory("A", "Audit");             //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory B = new LogCategory("B", "Business Error");    //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory E = new LogCategory("E", "Component Error");   //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory I = new LogCategory("I", "Interface Error");   //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory R = new LogCategory("R", "Recovery");          //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory X = new LogCategory("X", "Frequency");         //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory T = new LogCategory("T", "Test Log");          //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory D = new LogCategory("D", "Debug");             //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory PSI = new LogCategory("PSI", "Start Inbound Call");     //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory PSO = new LogCategory("PSO", "Start Outbound Call");    //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory PS = new LogCategory("PS", "Start Timing Period");      //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory PEI = new LogCategory("PEI", "End Inbound Call");       //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory PEO = new LogCategory("PEO", "End Outbound Call");      //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory PE = new LogCategory("PE", "End Timing Period");        //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory LFERROR = new LogCategory("LFERROR", "Logging Framework Error"); // for errors that occur in the LogDrivers //$NON-NLS-1$ //$NON-NLS-2$
   public static final LogCategory LFAUDIT = new LogCategory("LFAUDIT", "Logging Framework Audit"); // for auditing calls to the LogDrivers //$NON-NLS-1$ //$NON-NLS-2$
}
