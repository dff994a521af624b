/*
 * Date keys relative to today.
 */
package app;

import java.util.Calendar;

public final class DateFormats {
   public static final DateFormats INSTANCE = new DateFormats();

   // The date n days before today as "yyyy-MM-dd".
   public final String daysAgo(int n) {
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.DAY_OF_YEAR, -n);
      return ShiftCalendar.INSTANCE.dateKey(calendar.getTimeInMillis());
   }
}
