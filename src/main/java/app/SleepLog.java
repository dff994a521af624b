/*
 * One night's sleep log, stored by SleepStore as Gson JSON.
 */
package app;

import java.util.List;

public final class SleepLog {
   private final long id;
   private final String date;
   private final long bedTime;
   private final long asleepAt;
   private final long wakeAt;
   private final int wakeUps;
   private final int quality;
   private final List<String> tags;

   public SleepLog(long id, String date, long bedTime, long asleepAt, long wakeAt, int wakeUps, int quality, List<String> tags) {
      this.id = id;
      this.date = date;
      this.bedTime = bedTime;
      this.asleepAt = asleepAt;
      this.wakeAt = wakeAt;
      this.wakeUps = wakeUps;
      this.quality = quality;
      this.tags = tags;
   }

   public final String getDate() {
      return date;
   }

   public final int getQuality() {
      return quality;
   }
}
