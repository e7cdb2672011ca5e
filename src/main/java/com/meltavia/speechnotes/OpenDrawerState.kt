/*
 * Suspends until the given Material drawer state finishes opening its drawer.
 */
package com.meltavia.speechnotes

import androidx.compose.material.DrawerState

suspend fun openDrawerState(drawerState: DrawerState) = drawerState.open()
