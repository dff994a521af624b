package com.gardalix.shuimianfusleepdaily.data.sleep

import app.BreathPattern
import app.CaffeineEntry
import app.Prefs
import app.SleepLog
import app.SleepSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SleepStoreTest {
    private val store = SleepStore.INSTANCE
    private val context = RuntimeEnvironment.getApplication()

    private fun log(date: String) = SleepLog(0, date, 0, 0, 0, 0, 4, listOf())
    private fun session(start: Long) = SleepStore.gson.fromJson("{\"startTime\":$start}", SleepSession::class.java)
    private fun pattern(id: String) = SleepStore.gson.fromJson("{\"id\":\"$id\"}", BreathPattern::class.java)

    @Test
    fun nextIdCountsAcrossBothStores() {
        assertEquals(1L, store.nextId())
        assertEquals(2L, store.nextId())
        assertEquals(3L, SleepShiftPlanStore.INSTANCE.ensurePlan().id)
        assertEquals(4L, SleepShiftPlanStore.INSTANCE.upsertCheckin("2026-12-01", 1, "", listOf(), "", null).id)
    }

    @Test
    fun logsLoadNewestFirstAndFallBackToEmpty() {
        assertEquals(listOf<SleepLog>(), store.loadLogs(context))
        store.saveLogs(context, listOf(log("2026-12-01"), log("2026-12-03"), log("2026-12-02")))
        assertEquals(listOf("2026-12-03", "2026-12-02", "2026-12-01"), store.loadLogs(context).map { it.date })
        Prefs.INSTANCE.putString("sleep_logs_json", "{broken")
        assertEquals(listOf<SleepLog>(), store.loadLogs(context))
    }

    @Test
    fun sessionsKeepTheNewest200() {
        for (start in 1L..201L) store.addSession(context, session(start))
        val sessions = store.loadSessions(context)
        assertEquals(200, sessions.size)
        assertEquals(201L, sessions.first().startTime)
        assertEquals(2L, sessions.last().startTime)
    }

    @Test
    fun reminderReadsDefaultsUntilSaved() {
        assertFalse(store.isRemindEnabled)
        assertEquals(22 to 30, store.remindHour to store.remindMinute)
        assertFalse(store.isRemindSmart)
        store.saveReminder(true, 6, 45, true)
        assertTrue(store.isRemindEnabled && store.isRemindSmart)
        assertEquals(6 to 45, store.remindHour to store.remindMinute)
    }

    @Test
    fun mixerVolumesRoundTripAndFallBackToEmpty() {
        store.saveMixerVolumes(mapOf("rain" to 0.5f))
        assertEquals(mapOf("rain" to 0.5f), store.loadMixerVolumes())
        Prefs.INSTANCE.putString("mixer_volumes_json", "[1")
        assertEquals(mapOf<String, Float>(), store.loadMixerVolumes())
    }

    @Test
    fun localMusicNameRoundTrips() {
        store.saveLocalMusic("content://music/1", "Rain")
        assertEquals("Rain", store.localMusicName)
    }

    @Test
    fun breathPatternsUpsertCapAndDraft() {
        store.saveBreathPatterns((1..70).map { pattern("p$it") })
        assertEquals(64, store.loadBreathPatterns().size)
        store.upsertBreathPattern(pattern("p5"))
        val ids = store.loadBreathPatterns().map { it.id }
        assertEquals("p5", ids.first())
        assertEquals(1, ids.count { it == "p5" })
        assertNull(store.breathDraft)
        store.saveBreathDraft(pattern("draft"))
        assertEquals("draft", store.breathDraft.id)
    }

    @Test
    fun wakeWindowReadsDefaultsUntilSaved() {
        assertEquals(390 to 435, store.wakeWindowStart to store.wakeWindowEnd)
        assertFalse(store.isWakeWindowEnabled)
        store.saveWakeWindow(true, 360, 400)
        assertEquals(360 to 400, store.wakeWindowStart to store.wakeWindowEnd)
        assertTrue(store.isWakeWindowEnabled)
    }

    @Test
    fun caffeineTokenReadsEntries() {
        val entries: List<Any> = SleepStore.gson.fromJson("[{},{}]", CaffeineListToken().type)
        assertEquals(2, entries.size)
        assertTrue(entries.all { it is CaffeineEntry })
    }
}
