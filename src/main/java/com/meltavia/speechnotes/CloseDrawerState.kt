/*
 * Suspends until the given Material drawer state finishes closing its drawer.
 */
package com.meltavia.speechnotes

import androidx.compose.material.DrawerState

suspend fun closeDrawerState(drawerState: DrawerState) = drawerState.close()
