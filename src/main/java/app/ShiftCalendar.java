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
}
