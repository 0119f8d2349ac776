/*
 * Tracks a slider whose length is a fixed fraction of a measured size, and keeps scale, the
 * position as a fraction of that length, in step with integer progress. measure must run before
 * setProgress, since length is 0 until then.
 */
package app.mirror.ui

import kotlin.math.roundToInt

internal class SliderState(val ratio: Float, var scale: Float) {
    var length: Int = 0
        private set
    var startOffset: Int = 0
        private set
    var span: Int = 0
        private set
    var current: Int = 0
        private set
    var progress: Int = 0
        private set

    fun setProgress(progress: Int) {
        this.progress = progress
        this.current = startOffset + progress
        scale = (current.toFloat() / length).toFloat()
    }

    fun measure(measured: Float) {
        length = (measured * ratio).roundToInt()
        // With a finite measured value this is 0, so span equals length and progress equals
        // current.
        startOffset = (measured * 0f).roundToInt()
        span = length - startOffset
        // Measured 200 and ratio 0.5 give length 100; scale 0.3 then gives current 30 and progress
        // 30, and setProgress(50) sets scale to 0.5.
        current = (length * scale).roundToInt()
        if (current < startOffset) {
            current = startOffset
        }
        progress = current - startOffset
    }
}
