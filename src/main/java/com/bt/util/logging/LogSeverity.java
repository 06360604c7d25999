package com.bt.util.logging;

import java.util.Enumeration;

/**
 * Type safe enumeration of log severities. A higher ord is more severe.
 *
 */
public final class LogSeverity {

   private String id;
   /** ordinal */
   public final int ord;
   private LogSeverity next;

   /**
    * These must stay declared above the constants at the end, as in LogCategory.
    */
   private static int upperBound = 0;
   private static LogSeverity first = null;
   private static LogSeverity last = null;

   private LogSeverity(String anID)
   {
       id = anID;
       ord = upperBound++;
       if (first == null)
           first = this;
       if (last != null)
           last.next = this;
       last = this;
   }

   public static Enumeration elements()
   {
       return new Enumeration()
       {
           private LogSeverity e_curr = first;

           public boolean hasMoreElements()
           {
               return (e_curr != null);
           }

           public Object nextElement()
           {
               LogSeverity s = e_curr;
               e_curr = e_curr.next;
               return s;
           }
       };
   }

   /** The id, e.g. "WARNING". */
   public String toString()
   {
       return id;
   }

   /**
    * A linear, case-sensitive scan.
    *
    * @throws IllegalArgumentException for an unknown or null id
    */
   public static LogSeverity logSeverityWithId( String s )
   {
       Enumeration e = elements();
       while ( e.hasMoreElements() )
       {
           LogSeverity ls = (LogSeverity)e.nextElement();
           if ( ls.id.equals( s ) )
           {
               return ls;
           }
       }
       throw new IllegalArgumentException("Unknown log severity \"" + s + "\"");
   }

   public static final LogSeverity INFO = new LogSeverity("INFO");         //$NON-NLS-1$
   public static final LogSeverity WARNING = new LogSeverity("WARNING");   //$NON-NLS-1$
   public static final LogSeverity ERROR = new LogSeverity("ERROR");       //$NON-NLS-1$
   public static final LogSeverity CRITICAL = new LogSeverity("CRITICAL"); //$NON-NLS-1$
}
