/*
 * Orders seeded sleep logs for seedDemo, passing the second log's date first to compareValues.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.SleepLog;

public final class LogNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((SleepLog)second).getDate(), ((SleepLog)first).getDate());
   }
}
