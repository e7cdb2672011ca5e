/*
 * A lazy-list settings item that renders the leave-feedback entry. A click sets the shared flag
 * that asks for feedback to be shown.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SettingsLeaveFeedbackItem(val isShowLeaveFeedback:MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        // The lambda is remembered and keyed on the state, so each recomposition passes the same
        // onClick instance.
        LeaveFeedback(
            onClick = remember(isShowLeaveFeedback) { { isShowLeaveFeedback.value = true } }
        )
    }
}
