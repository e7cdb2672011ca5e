package com.meltavia.speechnotes

import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates the base class and dependency graph from this annotation.
 */
@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
    }
}
