package app.icons

import android.graphics.Canvas
import kotlin.math.roundToInt
import styles.IconStyle

/**
 * Styled icon with a [FilledPathIcon] drawn on top of it.
 *
 * The inner icon's stroke color and scale depend on the style.
 */
class BoundsDrawableIcon(style: Int) : StyledBaseIcon(style) {

    private val sub = FilledPathIcon()

    init {
        // Only the scale differs by style: 0.55, 0.50, then 0.45. Any other resolved value leaves
        // sub with its own default color and scale.
        when (IconStyle.ordinal(style)) {
            0 -> {
                sub.strokeColor = 0xFFFFD000.toInt()
                sub.scale = 0.55f
            }
            1, 2 -> {
                sub.strokeColor = 0xFFFFD000.toInt()
                sub.scale = 0.50f
            }
            3 -> {
                sub.strokeColor = 0xFFFFD000.toInt()
                sub.scale = 0.45f
            }
        }
    }

    // region Drawing
    // ==============

    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)
        // The sub icon is drawn after the base content, so it sits on top.
        sub.draw(canvas)
    }

    override fun buildPaths() {
        super.buildPaths()
        // setBounds takes ints, so the size is rounded, e.g. 47.6 becomes 48.
        val size = sizePx.roundToInt()
        sub.setBounds(0, 0, size, size)
    }
    // endregion
}
