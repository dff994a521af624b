/*
 * A recorded sleep session, stored by SleepStore as Gson JSON.
 */
package app;

public final class SleepSession {
   private long startTime;

   public final long getStartTime() {
      return startTime;
   }
}
