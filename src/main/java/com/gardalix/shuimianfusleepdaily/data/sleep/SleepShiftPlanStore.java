/*
 * Keeps the shift-sleep plan, its daily check-ins, the box environment levels and the sync status
 * in Prefs, with the plan and check-ins stored as Gson JSON. Plan and check-in writes mark sync
 * PENDING and then bump revision, a Compose int state that readers observe so they reload after a
 * change. New plans, check-ins and demo logs all take ids from SleepStore.nextId, so both stores
 * share one counter. seedDemo writes a sample plan, a week of check-ins and a week of sleep logs
 * in one pass, and clearAll removes this store's keys.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.DateFormats;
import app.Prefs;
import app.ShiftCalendar;
import app.ShiftCheckin;
import app.ShiftPlan;
import app.SleepLog;
import app.SyncState;

public final class SleepShiftPlanStore {
   public static final SleepShiftPlanStore INSTANCE = new SleepShiftPlanStore();
   public static final Gson gson;
   /**
    * Compose snapshot state, so composables that read getRevision recompose when it changes. It is
    * not persisted and restarts at 0 with the process, and each write method except
    * markSyncPending adds one after its Prefs writes.
    */
   public static final MutableIntState revision;

   /**
    * Removes exactly these nine keys. SleepStore keys such as sleep_next_id and sleep_logs_json
    * stay in place, including the logs that seedDemo wrote.
    */
   public final void clearAll() {
      for (String key : CollectionsKt.listOf(
         new String[]{"sleep_shift_plan_v1", "sleep_shift_checkins_v1", "sleep_shift_sync_state_v1", "sleep_shift_sync_receipt_v1", "sleep_shift_sync_at_v1", "sleep_box_env_temp_v1", "sleep_box_env_dark_v1", "sleep_box_env_quiet_v1", "sleep_demo_loaded_v1"}
      )) {
         Prefs.INSTANCE.remove(key);
      }

      this.setRevision(this.getRevision() + 1);
   }

   public final int getRevision() {
      return revision.getIntValue();
   }

   public final void setRevision(int value) {
      revision.setIntValue(value);
   }

   public final boolean isDemoLoaded() {
      return Prefs.INSTANCE.getBoolean("sleep_demo_loaded_v1", false);
   }

   /**
    * Returns null when nothing usable is stored. When the raw string is null or blank, parsing is
    * skipped, and any Throwable from Prefs or Gson is caught as a Result.Failure and turned into
    * the same null.
    */
   public final ShiftPlan loadPlan() {
      Object result;
      try {
         String json = Prefs.INSTANCE.getString("sleep_shift_plan_v1", null);
         result = json == null || StringsKt.isBlank(json) ? null : gson.fromJson(json, ShiftPlan.class);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (ShiftPlan)(result instanceof Result.Failure ? null : result);
   }

   /**
    * Only the first call with no stored plan writes anything. It draws an id, which advances the
    * shared counter, and then saves, so that call also marks sync pending and bumps revision.
    */
   public final ShiftPlan ensurePlan() {
      ShiftPlan existing = this.loadPlan();
      ShiftPlan plan;
      if (existing != null) {
         plan = existing;
      } else {
         SleepStore sleepStore = SleepStore.INSTANCE;
         long id = sleepStore.nextId();
         ShiftCalendar calendar = ShiftCalendar.INSTANCE;
         // These are the defaults. 24 * 60 + 30 = 1470 and 23 * 60 = 1380 fill the slots that
         // createPlan uses for bedtimeMinute and wakeMinute, 14 fills the targetScore slot, and
         // today's ShiftCalendar date key fills the scheduleJson slot.
         plan = new ShiftPlan(id, 24 * 60 + 30, 23 * 60, 14, calendar.dateKey(System.currentTimeMillis()), System.currentTimeMillis());
         this.savePlan(plan);
      }

      return plan;
   }

   /**
    * The JSON is stored before revision is bumped, so observers reacting to the bump already read
    * the new plan.
    */
   public final void savePlan(ShiftPlan plan) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(plan);
      prefs.putString("sleep_shift_plan_v1", json);
      this.markSyncPending();
      this.setRevision(this.getRevision() + 1);
   }

   /**
    * Replaces any stored plan but keeps its id, so only the first plan ever created draws a value
    * from SleepStore.nextId.
    */
   public final ShiftPlan createPlan(
      int bedtimeMinute, int wakeMinute, int targetScore, String scheduleJson
   ) {
      ShiftPlan existing = this.loadPlan();
      SleepStore sleepStore = SleepStore.INSTANCE;
      long id;
      if (existing != null) {
         id = existing.getId();
      } else {
         id = sleepStore.nextId();
      }

      ShiftPlan plan = new ShiftPlan(id, bedtimeMinute, wakeMinute, targetScore, scheduleJson, System.currentTimeMillis());
      this.savePlan(plan);
      return plan;
   }

   // Bit 8 of the mask means the date argument was left out and the default date key is used.
   public static ShiftPlan createPlanDefault(
      SleepShiftPlanStore store, int bedtimeMinute, int wakeMinute, int targetScore, String scheduleJson, int mask, Object marker
   ) {
      if ((mask & 8) != 0) {
         scheduleJson = ShiftCalendar.INSTANCE.dateKey(System.currentTimeMillis());
      }

      return store.createPlan(bedtimeMinute, wakeMinute, targetScore, scheduleJson);
   }

   /**
    * Missing, null-parsing or unreadable JSON all fall back to emptyList, so a parse error never
    * reaches callers.
    */
   public final List<ShiftCheckin> loadCheckins() {
      Object result;
      try {
         List loaded = gson.fromJson(
            Prefs.INSTANCE.getString("sleep_shift_checkins_v1", null),
            new TypeToken<List<? extends ShiftCheckin>>() {}.getType()
         );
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

      return CollectionsKt.sortedWith((Iterable)result, new CheckinNewestFirst());
   }

   /**
    * The list goes through take with 180 before it is stored, then sync is marked pending and
    * revision is bumped.
    */
   public final void saveCheckins(List<ShiftCheckin> items) {
      Prefs prefs = Prefs.INSTANCE;
      String json = gson.toJson(CollectionsKt.take(items, 180));
      prefs.putString("sleep_shift_checkins_v1", json);
      this.markSyncPending();
      this.setRevision(this.getRevision() + 1);
   }

   /**
    * Saves one check-in per call and returns it, reusing the id of the entry it matches or drawing
    * a new one.
    */
   public final ShiftCheckin
   upsertCheckin(
      String date,
      int score,
      String mood,
      List<String> tags,
      String note,
      Long exceptId
   ) {
      List checkins = CollectionsKt.toMutableList(this.loadCheckins());
      Object match = null;
      Iterator iterator = checkins.iterator();
      Object found;
      while (true) {
         if (iterator.hasNext()) {
            found = iterator.next();
            ShiftCheckin candidate = (ShiftCheckin)found;
            // When exceptId is set, the match is by id alone and date is ignored, so an edit can
            // move a check-in to another date. When exceptId is null, the first entry with an equal
            // date is taken.
            if (exceptId != null) {
               if (candidate.getId() != exceptId.longValue()) {
                  continue;
               }
            } else if (!Intrinsics.areEqual(candidate.getDate(), date)) {
               continue;
            }

            match = found;
            break;
         }

         found = match;
         break;
      }

      ShiftCheckin existing = (ShiftCheckin)found;
      long id;
      if (existing != null) {
         id = existing.getId();
      } else {
         SleepStore sleepStore = SleepStore.INSTANCE;
         id = sleepStore.nextId();
      }

      String moodText = mood;
      if (mood == null || StringsKt.isBlank(mood)) {
         moodText = "\u5e73\u6de1";
      }

      Iterable tagSource = tags;
      // Each tag goes through trim and toString. The loop below keeps only results longer than
      // zero, and distinct receives the kept tags.
      Collection trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(tagSource, 10));
      Iterator tagIterator = tagSource.iterator();

      while (tagIterator.hasNext()) {
         Object next = tagIterator.next();
         String tag = (String)next;
         trimmed.add(StringsKt.trim(tag).toString());
      }

      Collection kept = new ArrayList();
      Iterator trimmedIterator = trimmed.iterator();

      while (true) {
         Object next;
         String tag;
         // The outer loop exits only through this return: once trimmedIterator runs out, the
         // check-in is built, merged and saved.
         do {
            if (!trimmedIterator.hasNext()) {
               ShiftCheckin checkin = new ShiftCheckin(
                  id,
                  date,
                  score,
                  moodText,
                  CollectionsKt.distinct(kept),
                  StringsKt.trim(note).toString(),
                  System.currentTimeMillis()
               );
               // removeAll receives the list and isSameCheckin, which is true for an old entry
               // holding the new id or the target date. For example, editing id 7 from date A to
               // date B while id 9 already holds B makes it true for both 7 and 9.
               CollectionsKt.removeAll(checkins, old -> isSameCheckin(checkin, date, (ShiftCheckin)old));
               checkins.add(0, checkin);
               this.saveCheckins(checkins);
               return checkin;
            }

            next = trimmedIterator.next();
            tag = (String)next;
         } while (tag.length() <= 0);

         kept.add(next);
      }
   }

   /**
    * Keeps every check-in whose id differs. An unknown id still rewrites the same list, marks sync
    * pending and bumps revision.
    */
   public final void removeCheckin(long id) {
      List<ShiftCheckin> checkins = this.loadCheckins();
      Collection kept = new ArrayList();

      for (Object element : checkins) {
         ShiftCheckin item = (ShiftCheckin)element;
         if (item.getId() != id) {
            kept.add(element);
         }
      }

      this.saveCheckins((List<ShiftCheckin>)kept);
   }

   /**
    * Stores the three box levels and bumps revision. Unlike plan and check-in writes, it does not
    * mark sync pending.
    */
   public final void saveBoxEnv(float tempOffset, int darkLevel, int noiseLevel) {
      Prefs prefs = Prefs.INSTANCE;
      // The cast truncates toward zero before coerceIn sees the value, so 21.9f becomes 21 and
      // -0.5f becomes 0. coerceIn gets 14 and 30 here, and 1 and 5 for the other two levels.
      prefs.putInt("sleep_box_env_temp_v1", RangesKt.coerceIn((int)tempOffset, 14, 30));
      prefs.putInt("sleep_box_env_dark_v1", RangesKt.coerceIn(darkLevel, 1, 5));
      prefs.putInt("sleep_box_env_quiet_v1", RangesKt.coerceIn(noiseLevel, 1, 5));
      this.setRevision(this.getRevision() + 1);
   }

   /**
    * Widens the stored int to float, so only whole values come back. It reads 21 until saveBoxEnv
    * has run.
    */
   public final float getBoxTemp() {
      return Prefs.INSTANCE.getInt("sleep_box_env_temp_v1", 21);
   }

   public final int getBoxDark() {
      return Prefs.INSTANCE.getInt("sleep_box_env_dark_v1", 4);
   }

   public final int getBoxQuiet() {
      return Prefs.INSTANCE.getInt("sleep_box_env_quiet_v1", 4);
   }

   public final void markSyncPending() {
      Prefs.INSTANCE.putString("sleep_shift_sync_state_v1", "PENDING");
   }

   /**
    * Records the receipt and the time alongside SYNCED. The next plan or check-in write sets the
    * state back to PENDING but leaves the receipt and time stored.
    */
   public final void markSynced(String receipt, long at) {
      Prefs prefs = Prefs.INSTANCE;
      prefs.putString("sleep_shift_sync_state_v1", "SYNCED");
      prefs.putString("sleep_shift_sync_receipt_v1", receipt);
      prefs.putLong("sleep_shift_sync_at_v1", at);
      this.setRevision(this.getRevision() + 1);
   }

   public final SyncState getSyncState() {
      String state = Prefs.INSTANCE.getString("sleep_shift_sync_state_v1", null);
      // Reports SYNCED only when the stored value equals SYNCED. A missing key or any
      // other text reads as PENDING.
      return Intrinsics.areEqual(state, "SYNCED") ? SyncState.SYNCED : SyncState.PENDING;
   }

   public final String getSyncReceipt() {
      return Prefs.INSTANCE.getString("sleep_shift_sync_receipt_v1", null);
   }

   // Writes a sample plan plus a week of check-ins and sleep logs.
   public final void seedDemo(Context context) {
      String startDate = DateFormats.INSTANCE.daysAgo(6);
      ShiftPlan plan = new ShiftPlan(SleepStore.INSTANCE.nextId(), 24 * 60 + 30, 23 * 60, 14, startDate, System.currentTimeMillis());
      Prefs planPrefs = Prefs.INSTANCE;
      String planJson = gson.toJson(plan);
      // The plan is written with putString rather than savePlan, so seeding marks sync pending and
      // bumps revision only once, at the end.
      planPrefs.putString("sleep_shift_plan_v1", planJson);
      List bedtimes = CollectionsKt.listOf(
         new Integer[]{24 * 60 + 15, 24 * 60 + 10, 24 * 60 - 5, 24 * 60 - 15, 23 * 60 + 30, 23 * 60 + 20, 23 * 60 + 10}
      );
      List moods = CollectionsKt.listOf(new String[]{"\u5e73\u6de1", "\u591a\u68a6", "\u597d\u68a6", "\u597d\u68a6", "\u5e73\u6de1", "\u597d\u68a6", "\u597d\u68a6"});
      List tagSets = CollectionsKt.listOf(
         new List[]{
            CollectionsKt.listOf("\u5fae\u5149"),
            CollectionsKt.listOf(new String[]{"\u5954\u8dd1", "\u96e8\u58f0"}),
            CollectionsKt.listOf(new String[]{"\u6d77\u6d6a", "\u5b89\u7a33"}),
            CollectionsKt.listOf(new String[]{"\u68ee\u6797", "\u5fae\u5149"}),
            CollectionsKt.listOf("\u65e7\u53cb"),
            CollectionsKt.listOf(new String[]{"\u6d77\u6d6a", "\u98de\u7fd4"}),
            CollectionsKt.listOf(new String[]{"\u5b89\u7a33", "\u5fae\u5149"})
         }
      );
      List notes = CollectionsKt.listOf(
         new String[]{
            "\u6bd4\u5e73\u65f6\u63d0\u524d\u4e86\u5341\u4e94\u5206\u949f\u653e\u4e0b\u624b\u673a",
            "\u7761\u524d\u559d\u4e86\u70b9\u6c34\uff0c\u534a\u591c\u505a\u68a6\u8f83\u591a",
            "\u8ddf\u7740\u96e8\u58f0\u5165\u7761\u5f88\u5feb\uff0c\u9192\u6765\u7cbe\u795e\u4e0d\u9519",
            "\u665a\u95f4\u6563\u70ed\u826f\u597d\uff0c\u4e00\u89c9\u7761\u5230\u95f9\u949f\u524d",
            "\u5de5\u4f5c\u601d\u7eea\u7a0d\u591a\uff0c\u4f46\u6bd4\u524d\u51e0\u5929\u7761\u5f97\u65e9",
            "23:20 \u987a\u5229\u7184\u706f\uff0c\u68a6\u5883\u5f88\u8f7b\u67d4",
            "\u9010\u6e10\u7a33\u5b9a\u5728 23 \u70b9\u51fa\u5934\u5165\u7761"
         }
      );
      Iterable checkinDays = new IntRange(0, 6);
      Collection checkins = new ArrayList(CollectionsKt.collectionSizeOrDefault(checkinDays, 10));
      Iterator checkinIterator = checkinDays.iterator();

      while (checkinIterator.hasNext()) {
         int day = ((IntIterator)checkinIterator).nextInt();
         DateFormats dates = DateFormats.INSTANCE;
         String date = dates.daysAgo(6 - day);
         // The third argument, which upsertCheckin fills with score, takes the day's bedtimes
         // value here. The last argument is now minus 6 - day whole days in milliseconds.
         ShiftCheckin checkin = new ShiftCheckin(
            SleepStore.INSTANCE.nextId(),
            date,
            (Integer)bedtimes.get(day),
            (String)moods.get(day),
            (List)tagSets.get(day),
            (String)notes.get(day),
            System.currentTimeMillis() - (6 - day) * 24 * 60 * 60 * 1000L
         );
         checkins.add(checkin);
      }

      Prefs checkinPrefs = Prefs.INSTANCE;
      // Check-ins are stored directly with CheckinOrderByKey, bypassing saveCheckins and its bump.
      String checkinsJson = gson.toJson(CollectionsKt.sortedWith(checkins, new CheckinOrderByKey()));
      checkinPrefs.putString("sleep_shift_checkins_v1", checkinsJson);
      Iterable logDays = new IntRange(0, 6);
      Collection logs = new ArrayList(CollectionsKt.collectionSizeOrDefault(logDays, 10));
      Iterator logIterator = logDays.iterator();

      while (logIterator.hasNext()) {
         int day = ((IntIterator)logIterator).nextInt();
         DateFormats dates = DateFormats.INSTANCE;
         String date = dates.daysAgo(6 - day);
         Calendar calendar = Calendar.getInstance();
         calendar.add(Calendar.DAY_OF_YEAR, -(6 - day));
         // Bedtimes after midnight exceed 1440. For example, 24 * 60 + 15 = 1455 gives hour 1455 /
         // 60 % 24 = 0 and minute 15, while 24 * 60 - 5 = 1435 gives 23:55.
         int hour = ((Number)bedtimes.get(day)).intValue() / 60 % 24;
         calendar.set(Calendar.HOUR_OF_DAY, hour);
         calendar.set(Calendar.MINUTE, ((Number)bedtimes.get(day)).intValue() % 60);
         calendar.set(Calendar.SECOND, 0);
         calendar.set(Calendar.MILLISECOND, 0);
         // Values of 1440 or more fall on the morning after the log's date, so the day advances by
         // one. For example, 1455 lands at 00:15 the next day.
         if (((Number)bedtimes.get(day)).intValue() >= 24 * 60) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
         }

         long bedTime = calendar.getTimeInMillis();
         long fallAsleepDelay = 18 * 60 * 1000L;
         long asleepAt = bedTime + fallAsleepDelay;
         // Sleep begins 18 minutes after bed and lasts 7 * 60 + day * 10 minutes, which is 420
         // minutes for day 0 and 480 for day 6.
         long wakeAt = asleepAt + (7 * 60 + day * 10) * 60 * 1000L;
         int wakeUps = day % 3 == 1 ? 1 : 0;
         int quality;
         // Entries whose mood equals this literal get quality 5 and two tags; the rest get
         // quality 4 and a single tag.
         if (Intrinsics.areEqual(moods.get(day), "\u597d\u68a6")) {
            quality = 5;
         } else {
            quality = 4;
         }

         List tags;
         if (Intrinsics.areEqual(moods.get(day), "\u597d\u68a6")) {
            tags = CollectionsKt.listOf(new String[]{"regular", "cool_room"});
         } else {
            tags = CollectionsKt.listOf("screen");
         }

         SleepLog log = new SleepLog(SleepStore.INSTANCE.nextId(), date, bedTime, asleepAt, wakeAt, wakeUps, quality, tags);
         logs.add(log);
      }

      // The logs go through SleepStore.saveLogs under its own key, so clearAll leaves them behind.
      SleepStore.INSTANCE.saveLogs(context, CollectionsKt.sortedWith(logs, new LogNewestFirst()));
      Prefs.INSTANCE.putBoolean("sleep_demo_loaded_v1", true);
      this.markSyncPending();
      this.setRevision(this.getRevision() + 1);
   }

   // True when old has the id of item or the given date.
   public static boolean isSameCheckin(ShiftCheckin item, String date, ShiftCheckin old) {
      return old.getId() == item.getId() || Intrinsics.areEqual(old.getDate(), date);
   }

   static {
      gson = new Gson();
      revision = SnapshotIntStateKt.mutableIntStateOf(0);
   }
}
