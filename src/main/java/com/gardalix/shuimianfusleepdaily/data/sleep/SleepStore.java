/*
 * Persists sleep logs, sessions, reminder and wake-window settings, mixer volumes, local music and
 * breath patterns in Prefs, with list and map values stored as Gson JSON. Each load follows one
 * shape: it reads the key, parses it, and falls back to an empty collection or null when the key
 * is missing or parsing throws. nextId is the id counter that SleepShiftPlanStore also draws from.
 * These writes touch only Prefs and never bump SleepShiftPlanStore's revision.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.BreathPattern;
import app.Prefs;
import app.SleepLog;
import app.SleepSession;

public final class SleepStore {
   public static final SleepStore INSTANCE = new SleepStore();
   public static final Gson gson;

   /**
    * Returns the stored counter and stores the next value, so the first call returns 1 and the
    * second returns 2.
    */
   public final long nextId() {
      Prefs prefs = Prefs.INSTANCE;
      long id = prefs.getLong("sleep_next_id", 1L);
      prefs.putLong("sleep_next_id", id + 1L);
      return id;
   }

   /**
    * Falls back to emptyList when the key is missing, parses to null or throws, then passes the
    * list to sortedWith with SleepLogNewestFirst.
    */
   public final List<SleepLog> loadLogs(Context context) {
      Object result;
      try {
         List loaded = gson.fromJson(Prefs.INSTANCE.getString("sleep_logs_json", null), new TypeToken<List<? extends SleepLog>>() {
         }.getType());
         if (loaded != null) {
            result = loaded;
         } else {
            result = CollectionsKt.emptyList();
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      if (result instanceof Result.Failure) {
         result = CollectionsKt.emptyList();
      }

      return CollectionsKt.sortedWith((Iterable)result, new SleepLogNewestFirst());
   }

   /**
    * Stores the list exactly as given; seedDemo passes it already ordered.
    */
   public final void saveLogs(Context context, List<SleepLog> items) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(items);
      prefs.putString("sleep_logs_json", json);
   }

   /**
    * Uses the same fallback as loadLogs and orders through SessionNewestFirst by start time.
    */
   public final List<SleepSession> loadSessions(Context context) {
      Object result;
      try {
         List loaded = gson.fromJson(Prefs.INSTANCE.getString("sleep_sessions_json", null), new TypeToken<List<? extends SleepSession>>() {
         }.getType());
         if (loaded != null) {
            result = loaded;
         } else {
            result = CollectionsKt.emptyList();
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      if (result instanceof Result.Failure) {
         result = CollectionsKt.emptyList();
      }

      return CollectionsKt.sortedWith((Iterable)result, new SessionNewestFirst());
   }

   public final void saveSessions(Context context, List<SleepSession> items) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(items);
      prefs.putString("sleep_sessions_json", json);
   }

   /**
    * Puts the new session at index 0 of the loaded list and saves the result through take with
    * 200.
    */
   public final void addSession(Context context, SleepSession item) {
      List<SleepSession> sessions = this.loadSessions(context);
      List updated = CollectionsKt.toMutableList(sessions);
      updated.add(0, item);
      this.saveSessions(context, CollectionsKt.take(updated, 200));
   }

   /**
    * Until saveReminder runs, the reminder reads as off, not smart, at hour 22 and minute 30.
    */
   public final boolean isRemindEnabled() {
      return Prefs.INSTANCE.getBoolean("remind_enabled", false);
   }

   public final int getRemindHour() {
      return Prefs.INSTANCE.getInt("remind_hour", 22);
   }

   public final int getRemindMinute() {
      return Prefs.INSTANCE.getInt("remind_minute", 30);
   }

   public final boolean isRemindSmart() {
      return Prefs.INSTANCE.getBoolean("remind_smart", false);
   }

   /**
    * Writes all four reminder keys together, so the getters read one setting.
    */
   public final void saveReminder(boolean enabled, int hour, int minute, boolean smart) {
      Prefs prefs = Prefs.INSTANCE;
      prefs.putBoolean("remind_enabled", enabled);
      prefs.putInt("remind_hour", hour);
      prefs.putInt("remind_minute", minute);
      prefs.putBoolean("remind_smart", smart);
   }

   /**
    * Map form of the same fallback, using emptyMap. The map is returned with no ordering step.
    */
   public final Map<String, Float> loadMixerVolumes() {
      Object result;
      try {
         Map loaded = gson.fromJson(
            Prefs.INSTANCE.getString("mixer_volumes_json", null),
            new TypeToken<Map<String, ? extends Float>>() {
            }.getType()
         );
         if (loaded != null) {
            result = loaded;
         } else {
            result = MapsKt.emptyMap();
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      if (result instanceof Result.Failure) {
         result = MapsKt.emptyMap();
      }

      return (Map<String, Float>)result;
   }

   public final void saveMixerVolumes(Map<String, Float> volumes) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(volumes);
      prefs.putString("mixer_volumes_json", json);
   }

   public final void saveLocalMusic(String uri, String name) {
      Prefs prefs = Prefs.INSTANCE;
      prefs.putString("local_music_uri", uri);
      prefs.putString("local_music_name", name);
   }

   public final String getLocalMusicName() {
      return Prefs.INSTANCE.getString("local_music_name", null);
   }

   /**
    * Returned in stored order, which upsertBreathPattern keeps with the latest saved pattern
    * first.
    */
   public final List<BreathPattern> loadBreathPatterns() {
      Object result;
      try {
         List loaded = gson.fromJson(Prefs.INSTANCE.getString("breath_patterns_json", null), new TypeToken<List<? extends BreathPattern>>() {
         }.getType());
         if (loaded != null) {
            result = loaded;
         } else {
            result = CollectionsKt.emptyList();
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      if (result instanceof Result.Failure) {
         result = CollectionsKt.emptyList();
      }

      return (List<BreathPattern>)result;
   }

   public final void saveBreathPatterns(List<BreathPattern> items) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(CollectionsKt.take(items, 64));
      prefs.putString("breath_patterns_json", json);
   }

   /**
    * Returns null when the draft key is missing, since Gson yields null for a null string, and
    * also when parsing throws.
    */
   public final BreathPattern getBreathDraft() {
      Object result;
      try {
         result = gson.fromJson(Prefs.INSTANCE.getString("breath_pattern_draft_json", null), BreathPattern.class);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (BreathPattern)(result instanceof Result.Failure ? null : result);
   }

   public final void saveBreathDraft(BreathPattern pattern) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(pattern);
      prefs.putString("breath_pattern_draft_json", json);
   }

   /**
    * Drops each stored pattern whose id equals the new one's, then puts the new pattern
    * first, so saving an edited pattern moves it to the top. The list is saved through
    * saveBreathPatterns, which applies take with 64.
    */
   public final void upsertBreathPattern(BreathPattern pattern) {
      Iterable patterns = this.loadBreathPatterns();
      Collection kept = new ArrayList();
      Iterator iterator = patterns.iterator();

      while (iterator.hasNext()) {
         Object element = iterator.next();
         BreathPattern stored = (BreathPattern)element;
         if (!Intrinsics.areEqual(stored.getId(), pattern.getId())) {
            kept.add(element);
         }
      }

      List updated = CollectionsKt.toMutableList(kept);
      updated.add(0, pattern);
      this.saveBreathPatterns(updated);
   }

   /**
    * Values are stored as given. Until this runs, the getters return 390 and 435.
    */
   public final void saveWakeWindow(boolean enabled, int start, int end) {
      Prefs prefs = Prefs.INSTANCE;
      prefs.putBoolean("wake_window_enabled", enabled);
      prefs.putInt("wake_window_start", start);
      prefs.putInt("wake_window_end", end);
   }

   public final boolean isWakeWindowEnabled() {
      return Prefs.INSTANCE.getBoolean("wake_window_enabled", false);
   }

   public final int getWakeWindowEnd() {
      return Prefs.INSTANCE.getInt("wake_window_end", 435);
   }

   public final int getWakeWindowStart() {
      return Prefs.INSTANCE.getInt("wake_window_start", 390);
   }

   static {
      gson = new Gson();
   }
}
