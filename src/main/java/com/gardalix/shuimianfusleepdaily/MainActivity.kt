/*
 * Applies the app theme, lays the window out edge to edge behind transparent system bars, then
 * gives the window a Compose UI tree: the sleep screen.
 */
package com.gardalix.shuimianfusleepdaily

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.gardalix.shuimianfusleepdaily.ui.screens.sleep.SleepScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme goes before super.onCreate so it is in place when the window is created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )
        setContent { SleepScreen() }
    }
}
