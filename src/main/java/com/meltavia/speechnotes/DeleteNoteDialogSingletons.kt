/*
 * Keeps delete and cancel button labels as object-held RowScope composables that resolve their
 * string resource when composed.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object DeleteNoteDialogSingletons {
  internal val deleteLabel: @Composable() RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.delete),
      color = MaterialTheme.colors.primary
    )
  }

  /**
   * Matches the add cancel label in both text and color.
   */
  internal val cancelLabel: @Composable() RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.cancel_b),
      color = MaterialTheme.colors.primary
    )
  }
}
