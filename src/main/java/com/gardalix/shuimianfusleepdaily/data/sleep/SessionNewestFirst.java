/*
 * Orders sessions for loadSessions, passing the second session's start time first to
 * compareValues.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.SleepSession;

public final class SessionNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((SleepSession)second).getStartTime(), ((SleepSession)first).getStartTime());
   }
}
