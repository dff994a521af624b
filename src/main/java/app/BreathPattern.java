/*
 * A breathing pattern, stored by SleepStore as Gson JSON and matched by id.
 */
package app;

public final class BreathPattern {
   private String id;

   public final String getId() {
      return id;
   }
}
