/*
 * Application class whose Hilt-generated base class sets up dependency injection for the app.
 */
package com.meltavia.speechnotes

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        // Calling super is required, because the generated base class does its injection work in
        // onCreate.
        super.onCreate()
    }
}
