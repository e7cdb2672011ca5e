/*
 * A plain no-argument callback that hides settings by setting the view model's settings-open flag
 * to false.
 */
package com.meltavia.speechnotes

import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel

class CloseSettingsAction(val notesViewModel: NotesViewModel):() -> Unit {
    override fun invoke() {
        notesViewModel.isSettingsOpen.value = false
    }
}
