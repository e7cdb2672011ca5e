/*
 * Wraps a Unit-returning drawer opener so it can be passed around as a callback object.
 */
package com.meltavia.speechnotes

class ScreenOpenDrawerAction(val openDrawer:() -> Unit):() -> Unit {
    override fun invoke() {
        openDrawer()
    }
}
