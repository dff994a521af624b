/*
 * Used by seedDemo for check-ins; has the same body as CheckinNewestFirst and passes the second
 * date first to bl.d.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import app.ShiftCheckin;
import o.bl;

public final class CheckinOrderByKey implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return bl.d(((ShiftCheckin)second).getDate(), ((ShiftCheckin)first).getDate());
   }
}
