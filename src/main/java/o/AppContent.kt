/*
 * The Compose tree MainActivity hands to setContent: the sleep screen.
 */
package o

import androidx.compose.runtime.Composable
import com.gardalix.shuimianfusleepdaily.ui.screens.sleep.SleepScreen

object AppContent {
    val content = Content()

    class Content {
        fun composable(): @Composable () -> Unit = { SleepScreen() }
    }
}
