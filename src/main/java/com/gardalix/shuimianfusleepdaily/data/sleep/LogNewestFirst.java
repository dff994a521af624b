/*
 * Orders seeded sleep logs for seedDemo, passing the second log's date first to bl.d.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import app.SleepLog;
import o.bl;

public final class LogNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return bl.d(((SleepLog)second).getDate(), ((SleepLog)first).getDate());
   }
}
