/*
 * Compose confirmation dialog asking whether to delete one note, with the note's title formatted
 * into the primary-coloured heading. Delete and close are left to the caller's callbacks.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The confirm button passes the given note to onDelete and then closes the dialog; whatever it
 * does to the note is up to the caller.
 */
@Composable
fun DeleteNoteDialog(
    note: Note,
    onDismiss: () -> Unit = {},
    onDelete: (Note) -> Unit
) {
    // The dialog stays shown as long as the caller composes it, so the default empty onDismiss
    // never hides it. Back or an outside tap calls only onDismiss, and onDelete runs only from the
    // confirm button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDelete(note)
                    onDismiss()
                }
            ) {
                Text(
                    text = stringResource(R.string.yes),
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // The cancel label uses the platform's own localized string, not an app resource.
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(
                text = stringResource(R.string.check_delete_caunter, note.title),
                color = MaterialTheme.colors.primary,
                fontSize = 18.sp,
            )
        },
        shape = RoundedCornerShape(12.dp)
    )
}
