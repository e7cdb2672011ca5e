/*
 * A lazy-list item that renders the top bar menu for the given view model. Its LazyItemScope
 * receiver means it can only be called inside a lazy list item.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel

class SettingsTopBarItem(val settingsViewModel: NotesViewModel) {
    @Composable
    fun LazyItemScope.Content() {
        TopBarMenu(settingsViewModel)
    }
}
