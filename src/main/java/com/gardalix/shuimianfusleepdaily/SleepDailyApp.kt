/*
 * The Application class: sets Prefs up once, before any screen or store reads it.
 */
package com.gardalix.shuimianfusleepdaily

import android.app.Application
import app.Prefs

class SleepDailyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.INSTANCE.init(this)
    }
}
