package com.gardalix.shuimianfusleepdaily.data.sleep

import app.DateFormats
import app.Prefs
import app.SyncState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SleepShiftPlanStoreTest {
    private val store = SleepShiftPlanStore.INSTANCE
    private val today = DateFormats.INSTANCE.daysAgo(0)

    private fun planJson() = Prefs.INSTANCE.getString("sleep_shift_plan_v1", null)

    private fun bumps(write: () -> Unit): Int {
        val before = store.getRevision()
        write()
        return store.getRevision() - before
    }

    @Test
    fun planIsEnsuredOnceAndKeepsItsId() {
        assertNull(store.loadPlan())
        Prefs.INSTANCE.putString("sleep_shift_plan_v1", "{oops")
        assertNull(store.loadPlan())
        Prefs.INSTANCE.remove("sleep_shift_plan_v1")
        assertEquals(1, bumps { store.ensurePlan() })
        assertTrue(planJson()!!.contains("\"bedtimeMinute\":1470,\"wakeMinute\":1380,\"targetScore\":14,\"scheduleJson\":\"$today\""))
        assertEquals(SyncState.PENDING, store.syncState)
        assertEquals(0, bumps { store.ensurePlan() })
        val id = store.loadPlan().id
        assertEquals(id, store.createPlan(60, 420, 80, "x").id)
        assertEquals(id, SleepShiftPlanStore.createPlanDefault(store, 60, 420, 80, null, 8, null).id)
        assertTrue(planJson()!!.contains("\"scheduleJson\":\"$today\""))
        assertEquals(1, store.loadPlan().bedtimeMinute / 60)
    }

    @Test
    fun checkinsAreCleanedMatchedAndOrdered() {
        val first = store.upsertCheckin("2026-12-01", 80, " ", listOf(" rain ", "", "rain", "sea"), "  slept well ", null)
        assertEquals("\u5e73\u6de1", first.mood)
        assertEquals(listOf("rain", "sea"), first.tags)
        assertEquals("slept well", first.note)
        store.upsertCheckin("2026-12-03", 70, "ok", listOf(), "", null)
        val again = store.upsertCheckin("2026-12-01", 90, "good", listOf(), "", null)
        assertEquals(first.id, again.id)
        assertEquals(listOf("2026-12-03" to "ok", "2026-12-01" to "good"), store.loadCheckins().map { it.date to it.mood })
        // By id: moving the 12-01 check-in onto 12-03 drops the one that held 12-03.
        store.upsertCheckin("2026-12-03", 60, "moved", listOf(), "", first.id)
        assertEquals(listOf(first.id to "moved"), store.loadCheckins().map { it.id to it.mood })
        store.removeCheckin(first.id)
        assertEquals(0, store.loadCheckins().size)
        store.saveCheckins((1..200).map { store.upsertCheckin("d$it", 0, "m", listOf(), "", null) })
        assertEquals(180, store.loadCheckins().size)
    }

    @Test
    fun boxEnvIsClampedAndNotPending() {
        assertEquals(Triple(21f, 4, 4), Triple(store.boxTemp, store.boxDark, store.boxQuiet))
        store.markSynced("r1", 1L)
        assertEquals(1, bumps { store.saveBoxEnv(30.9f, 0, 9) })
        assertEquals(Triple(30f, 1, 5), Triple(store.boxTemp, store.boxDark, store.boxQuiet))
        store.saveBoxEnv(-0.5f, 3, 2)
        assertEquals(14f, store.boxTemp)
        assertEquals(SyncState.SYNCED, store.syncState)
    }

    @Test
    fun syncStateFollowsWrites() {
        store.markSynced("receipt-7", 5L)
        assertEquals(SyncState.SYNCED, store.syncState)
        store.upsertCheckin("2026-12-01", 1, "m", listOf(), "", null)
        assertEquals(SyncState.PENDING, store.syncState)
        assertEquals("receipt-7", store.syncReceipt)
        Prefs.INSTANCE.putString("sleep_shift_sync_state_v1", "synced")
        assertEquals(SyncState.PENDING, store.syncState)
    }

    @Test
    fun demoSeedsAWeekInOneBump() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(store.isDemoLoaded)
        assertEquals(1, bumps { store.seedDemo(context) })
        assertTrue(planJson()!!.contains("\"scheduleJson\":\"${DateFormats.INSTANCE.daysAgo(6)}\""))
        val days = (0..6).map { DateFormats.INSTANCE.daysAgo(it) }
        assertEquals(days, store.loadCheckins().map { it.date })
        assertEquals(days, SleepStore.INSTANCE.loadLogs(context).map { it.date })
        assertEquals(days, SleepStore.gson.fromJson(Prefs.INSTANCE.getString("sleep_shift_checkins_v1", null), Array<app.ShiftCheckin>::class.java).map { it.date })
        assertTrue(store.isDemoLoaded)
        assertEquals(SyncState.PENDING, store.syncState)
    }

    @Test
    fun clearAllKeepsSleepStoreKeys() {
        val context = RuntimeEnvironment.getApplication()
        store.seedDemo(context)
        store.saveBoxEnv(20f, 2, 2)
        store.markSynced("r", 1L)
        assertEquals(1, bumps { store.clearAll() })
        assertNull(store.loadPlan())
        assertEquals(0, store.loadCheckins().size)
        assertFalse(store.isDemoLoaded)
        assertNull(store.syncReceipt)
        assertEquals(Triple(21f, 4, 4), Triple(store.boxTemp, store.boxDark, store.boxQuiet))
        assertEquals(7, SleepStore.INSTANCE.loadLogs(context).size)
        assertEquals(16L, SleepStore.INSTANCE.nextId())
    }
}
