/*
 * Adapts a Job-returning drawer opener to a plain callback and throws the returned Job away.
 */
package com.meltavia.speechnotes

import kotlinx.coroutines.Job

class LeafPadOpenDrawerAction(val openDrawer:() -> Job):() -> Unit {
    override fun invoke() {
        openDrawer()
    }
}
