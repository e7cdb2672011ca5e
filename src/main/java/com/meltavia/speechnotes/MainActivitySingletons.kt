/*
 * Provides five icons and one title text as composable lambdas created once and held in an object,
 * so the same instances can be passed into composable slots. Each draws in the theme's primary
 * color. Only the copy icon loads a drawable resource and sets its own size.
 */
package com.meltavia.speechnotes

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal object MainActivitySingletons {
  internal val menuIcon: @Composable() () -> Unit = {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "", tint =
        MaterialTheme.colors.primary)
  }

  /**
   * Loads a drawable through painterResource rather than a material vector, so its 26 dp size is
   * set here while the vector icons keep Icon's default size.
   */
  internal val copyIcon: @Composable() () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.icon_copy),
      contentDescription = "copy",
      modifier = Modifier.size(26.dp),
      tint = MaterialTheme.colors.primary
    )
  }

  internal val shareIcon: @Composable() () -> Unit = {
    Icon(imageVector = Icons.Filled.Share, contentDescription = "share", tint =
        MaterialTheme.colors.primary)
  }

  internal val settingsIcon: @Composable() () -> Unit = {
    Icon(imageVector = Icons.Filled.Settings, contentDescription = "settings", tint =
        MaterialTheme.colors.primary)
  }

  /**
   * Unlike the others, this emits Text, resolving R.string.settings at composition time.
   */
  internal val settingsTitle: @Composable() () -> Unit = {
    Text(text = stringResource(R.string.settings), color = MaterialTheme.colors.primary)
  }

  internal val backIcon: @Composable() () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "", tint =
        MaterialTheme.colors.primary)
  }
}
