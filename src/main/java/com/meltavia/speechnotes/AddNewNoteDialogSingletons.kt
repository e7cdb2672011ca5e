/*
 * Stores two button labels as lambdas created once and held in an object; each is a RowScope
 * composable drawing a string resource in the theme's primary color.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object AddNewNoteDialogSingletons {
  internal val addLabel: @Composable() RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.add),
      color = MaterialTheme.colors.primary
    )
  }

  /**
   * Reads R.string.cancel_b, the same resource the delete cancel label uses.
   */
  internal val cancelLabel: @Composable() RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.cancel_b),
      color = MaterialTheme.colors.primary
    )
  }
}
