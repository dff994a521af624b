/*
 * Orders sleep logs for loadLogs, passing the second log's date before the first's to
 * compareValues.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.SleepLog;

public final class SleepLogNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((SleepLog)second).getDate(), ((SleepLog)first).getDate());
   }
}
