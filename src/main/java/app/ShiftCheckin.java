/*
 * One day's check-in against the shift plan, stored by SleepShiftPlanStore as Gson JSON.
 */
package app;

import java.util.List;

public final class ShiftCheckin {
   private final long id;
   private final String date;
   private final int score;
   private final String mood;
   private final List<String> tags;
   private final String note;
   private final long time;

   public ShiftCheckin(long id, String date, int score, String mood, List<String> tags, String note, long time) {
      this.id = id;
      this.date = date;
      this.score = score;
      this.mood = mood;
      this.tags = tags;
      this.note = note;
      this.time = time;
   }

   public final long getId() {
      return id;
   }

   public final String getDate() {
      return date;
   }

   public final String getMood() {
      return mood;
   }

   public final List<String> getTags() {
      return tags;
   }

   public final String getNote() {
      return note;
   }
}
