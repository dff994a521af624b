/*
 * Orders sessions for loadSessions, passing the second session's start time first to bl.d.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import java.util.Comparator;

import app.SleepSession;
import o.bl;

public final class SessionNewestFirst implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return bl.d(((SleepSession)second).getStartTime(), ((SleepSession)first).getStartTime());
   }
}
