/*
 * Orders check-ins for loadCheckins, passing the second item's date before the first's to bl.d.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import app.ShiftCheckin;
import o.bl;

public final class CheckinNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return bl.d(((ShiftCheckin)second).getDate(), ((ShiftCheckin)first).getDate());
   }
}
