/*
 * Turns times into the "yyyy-MM-dd" date keys that plans and check-ins use.
 */
package app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ShiftCalendar {
   public static final ShiftCalendar INSTANCE = new ShiftCalendar();

   public final String dateKey(long millis) {
      return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
   }

   // Bit 1 of the mask means millis was left out and the current time is used.
   public static String dateKey$default(ShiftCalendar calendar, long millis, int mask, Object marker) {
      if ((mask & 1) != 0) {
         millis = System.currentTimeMillis();
      }

      return calendar.dateKey(millis);
   }
}
