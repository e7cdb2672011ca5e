/*
 * Wraps the view model's share operation as a no-argument callback. The activity that shareTask
 * needs is fixed when the action is constructed.
 */
package com.meltavia.speechnotes

import android.app.Activity
import com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel

class ShareTaskAction(val notesViewModel: NotesViewModel, val activity: Activity):() -> Unit {
    override fun invoke() {
        notesViewModel.shareTask(activity)
    }
}
