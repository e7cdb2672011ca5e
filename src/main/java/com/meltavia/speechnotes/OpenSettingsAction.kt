/*
 * A plain no-argument callback that shows settings by setting the view model's settings-open flag
 * to true.
 */
package com.meltavia.speechnotes

import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel

class OpenSettingsAction(val notesViewModel: NotesViewModel):() -> Unit {
    override fun invoke() {
        notesViewModel.isSettingsOpen.value = true
    }
}
