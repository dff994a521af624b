/*
 * Used by seedDemo for check-ins; has the same body as CheckinNewestFirst and passes the second
 * date first to compareValues.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.ShiftCheckin;

public final class CheckinOrderByKey implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((ShiftCheckin)second).getDate(), ((ShiftCheckin)first).getDate());
   }
}
