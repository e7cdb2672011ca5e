/*
 * A lazy-list settings item that shows the recognition-language entry for the view model.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel

class SettingsLocaleItem(val settingsViewModel: NotesViewModel, val isSelectLocale:MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        // A click sets the shared select-locale flag to true. The remembered, state-keyed lambda
        // stays the same object across recompositions.
        RecognitionLanguage(settingsViewModel, remember(isSelectLocale) { { isSelectLocale.value = true } })
    }
}
