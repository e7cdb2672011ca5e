/*
 * Wraps the view model's copy operation as a no-argument callback. The activity that copyTask
 * needs is fixed when the action is constructed.
 */
package com.meltavia.speechnotes

import android.app.Activity
import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel

class CopyTaskAction(val notesViewModel: NotesViewModel, val activity: Activity):() -> Unit {
    override fun invoke() {
        notesViewModel.copyTask(activity)
    }
}
