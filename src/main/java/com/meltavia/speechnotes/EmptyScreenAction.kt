/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.meltavia.speechnotes

object EmptyScreenAction:() -> Unit {
    override fun invoke() {}
}
