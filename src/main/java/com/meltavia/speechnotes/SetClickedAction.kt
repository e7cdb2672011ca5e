package com.meltavia.speechnotes

import androidx.compose.runtime.MutableState

/**
 * Only ever sets the flag to true; something else must reset it.
 */
class SetClickedAction(val isCLick:MutableState<Boolean>):() -> Unit {
    override fun invoke() {
        isCLick.value = true
    }
}
