/*
 * A callback that sets the shared clicked flag to true. It never resets the flag to false.
 */
package com.meltavia.speechnotes

import androidx.compose.runtime.MutableState

class SetClickedAction(val isClicked:MutableState<Boolean>):() -> Unit {
    override fun invoke() {
        isClicked.value = true
    }
}
