package com.obvelor.ui.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A class offering date formatting for this application, using the short
 * date and time format of the default locale.
 * 
 */
public final class DateFormatter {

   /**
    * The formatter which can be used throughout the application
    */
   private static final DateFormat FORMATTER = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
   
   /**
    * formats the date
    * @param d
    * @return formatted date and time
    */
   public static String format(Date d) {
      // The locale is fixed when the class loads, so later changes to the default locale are not
      // applied.
      return FORMATTER.format(d);
   }
}
