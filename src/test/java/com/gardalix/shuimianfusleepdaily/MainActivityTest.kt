package com.gardalix.shuimianfusleepdaily

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import app.SleepLog
import com.gardalix.shuimianfusleepdaily.data.sleep.SleepShiftPlanStore
import com.gardalix.shuimianfusleepdaily.data.sleep.SleepStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun root(view: View = controller.get().window.decorView): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
        }

    private fun nodes(): List<SemanticsNode> {
        idle()
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root()!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(label: String) {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun startShowsWhatTheStoresHold() {
        SleepShiftPlanStore.INSTANCE.createPlan(23 * 60 + 30, 7 * 60, 80, "2026-12-01")
        controller.setup()
        assertTrue(texts().toString(), "Plan: bed 23:30, wake 07:00" in texts())
        assertTrue("Sync: PENDING, receipt none" in texts())
    }

    @Test
    fun demoButtonShowsSevenCheckinsAndLogs() {
        controller.setup()
        click("Load demo")
        assertEquals(7, texts().count { it.contains("quality") })
        assertEquals(7, SleepShiftPlanStore.INSTANCE.loadCheckins().count { c -> texts().any { it.startsWith(c.date + " " + c.mood) } })
        assertTrue("Load demo" !in texts())
        click("Clear")
        assertTrue("No plan yet" in texts())
    }

    @Test
    fun logSavedWhilePausedShowsAfterResume() {
        controller.setup().pause()
        SleepStore.INSTANCE.saveLogs(controller.get(), listOf(SleepLog(1, "2026-12-20", 0, 0, 0, 0, 3, listOf())))
        assertTrue("2026-12-20 · quality 3" !in texts())
        controller.resume()
        assertTrue("2026-12-20 · quality 3" in texts())
    }

    @Test
    fun leavingTheScreenRemovesTheObserver() {
        controller.setup()
        val lifecycle = controller.get().lifecycle
        val map = lifecycle.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }
        val screenObservers = {
            (map.get(lifecycle) as Iterable<Map.Entry<Any, Any>>).count { it.key.javaClass.name.contains("SleepScreen") }
        }
        assertEquals(1, screenObservers())
        // The registry drops all observers once destroyed, so check while the activity lives.
        controller.get().setContent {}
        idle()
        assertEquals(Lifecycle.State.RESUMED, lifecycle.currentState)
        assertEquals(0, screenObservers())
    }
}
