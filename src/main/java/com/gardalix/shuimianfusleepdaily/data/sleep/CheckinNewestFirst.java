/*
 * Orders check-ins for loadCheckins, passing the second item's date before the first's to
 * compareValues.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.ShiftCheckin;

public final class CheckinNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((ShiftCheckin)second).getDate(), ((ShiftCheckin)first).getDate());
   }
}
