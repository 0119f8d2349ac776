/*
 * Sets each animation's duration on its own, so a flipper that has only an in animation still gets
 * that one changed.
 */
package common

import android.widget.ViewFlipper

/**
 * Sets how long the flipper's in and out animations run, in milliseconds; a flipper without
 * animations is left as it is.
 */
fun ViewFlipper.setFlipDuration(inMillis: Int, outMillis: Int) {
    inAnimation?.duration = inMillis.toLong()
    outAnimation?.duration = outMillis.toLong()
}
