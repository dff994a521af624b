/*
 * The app's key-value settings, backed by one SharedPreferences file that the Application class
 * opens through init before any store reads or writes.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
   public static final Prefs INSTANCE = new Prefs();
   private SharedPreferences prefs;

   public final void init(Context context) {
      prefs = context.getSharedPreferences("sleep_daily_prefs", Context.MODE_PRIVATE);
   }

   public final String getString(String key, String def) {
      return prefs.getString(key, def);
   }

   public final void putString(String key, String value) {
      prefs.edit().putString(key, value).apply();
   }

   public final int getInt(String key, int def) {
      return prefs.getInt(key, def);
   }

   public final void putInt(String key, int value) {
      prefs.edit().putInt(key, value).apply();
   }

   public final long getLong(String key, long def) {
      return prefs.getLong(key, def);
   }

   public final void putLong(String key, long value) {
      prefs.edit().putLong(key, value).apply();
   }

   public final boolean getBoolean(String key, boolean def) {
      return prefs.getBoolean(key, def);
   }

   public final void putBoolean(String key, boolean value) {
      prefs.edit().putBoolean(key, value).apply();
   }

   public final void remove(String key) {
      prefs.edit().remove(key).apply();
   }
}
