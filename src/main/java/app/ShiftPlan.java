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
