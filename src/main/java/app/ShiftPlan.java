/*
 * The shift-sleep plan SleepShiftPlanStore keeps as Gson JSON.
 */
package app;

public final class ShiftPlan {
   private final long id;
   private final int bedtimeMinute;
   private final int wakeMinute;
   private final int targetScore;
   private final String scheduleJson;
   private final long createdAt;

   public ShiftPlan(long id, int bedtimeMinute, int wakeMinute, int targetScore, String scheduleJson, long createdAt) {
      this.id = id;
      this.bedtimeMinute = bedtimeMinute;
      this.wakeMinute = wakeMinute;
      this.targetScore = targetScore;
      this.scheduleJson = scheduleJson;
      this.createdAt = createdAt;
   }

   // Bit 32 of the mask means createdAt was left out and takes the current time.
   public ShiftPlan(long id, int bedtimeMinute, int wakeMinute, int targetScore, String scheduleJson, long createdAt, int mask, Object marker) {
      this(id, bedtimeMinute, wakeMinute, targetScore, scheduleJson, (mask & 32) != 0 ? System.currentTimeMillis() : createdAt);
   }

   public final long getId() {
      return id;
   }

   public final int getBedtimeMinute() {
      return bedtimeMinute;
   }

   public final int getWakeMinute() {
      return wakeMinute;
   }
}
