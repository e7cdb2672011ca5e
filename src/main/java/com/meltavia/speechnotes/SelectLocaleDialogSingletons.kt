/*
 * Holds two composable lambdas with empty bodies; invoking either draws nothing.
 */
package com.meltavia.speechnotes

import androidx.compose.runtime.Composable

internal object SelectLocaleDialogSingletons {
  internal val lambda_1: @Composable() () -> Unit = {
  }

  internal val lambda_2: @Composable() () -> Unit = {
  }
}
