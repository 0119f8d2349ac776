/*
 * Fills three paths twice with one paint: first a shadow copy in shadowColor, shifted one pixel
 * right and down, then the main copy in fillColor. All path coordinates are fractions of scale3,
 * which is half of size. drawParts places part one in the upper half and parts two and three in
 * the lower half of a scale3-wide column starting at offsetX. buildPaths must run before
 * drawContent, since it sets scale3, offsetX and the paths. drawParts moves the canvas without
 * restoring it; the shadow pass wraps it in save/restore so the main pass starts from the
 * untranslated origin.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path

/**
 * Glyph drawn twice: a shadow layer offset by one pixel, then the main layer.
 */
class DualColorGlyph : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    /**
     * Half of size, set in buildPaths; this is the edge length of the square each part is drawn
     * in.
     */
    private var scale3 = 0f
    /**
     * A quarter of size, so the column spans 0.25·size to 0.75·size, matching the horizontal range
     * of rectF.
     */
    private var offsetX = 0f

    private val partOnePath = Path()
    private val partTwoPath = Path()
    private val partThreePath = Path()

    /**
     * ARGB values as Int: opaque black for the shadow and opaque white for the main layer. toInt()
     * is needed because these literals are Long.
     */
    private var shadowColor = 0xFF000000.toInt()
    private var fillColor = 0xFFFFFFFF.toInt()

    override fun computeBounds() {
        // With size 200 the glyph spans x 50..150 and y 0..200: offsetX is 50 plus a 100-wide
        // column, and there are two 100-high halves.
        rectF.set(size * 0.25f, 0f, size * 0.75f, size)
    }

    override fun setupPaint() {
        // Primary color is set dynamically in drawContent since we draw twice
    }

    override fun buildPaths() {
        scale3 = size * 0.5f
        offsetX = size * 0.25f

        // Part One (drawn at the top)
        partOnePath.reset()
        // Five subpaths follow, each started by moveTo and ended by close(). Under the default
        // nonzero fill rule they are filled together as one shape.
        partOnePath.moveTo(scale3 * 0.34f, scale3 * 0.073f)
        partOnePath.quadTo(scale3 * 0.276f, scale3 * 0.16f, scale3 * 0.4f, scale3 * 0.16f)
        // The control point at y = -0.018·scale3 lies above the column's top edge; the curve bends
        // toward it but does not reach it.
        partOnePath.cubicTo(
            scale3 * 0.578f,
            scale3 * 0.153f,
            scale3 * 0.634f,
            scale3 * -0.018f,
            scale3 * 0.766f,
            scale3 * 0.163f
        )
        partOnePath.cubicTo(
            scale3 * 0.667f,
            scale3 * 0.122f,
            scale3 * 0.499f,
            scale3 * 0.232f,
            scale3 * 0.323f,
            scale3 * 0.201f
        )
        // This curve ends on the subpath's start point, so close() adds no segment.
        partOnePath.quadTo(scale3 * 0.218f, scale3 * 0.18f, scale3 * 0.34f, scale3 * 0.073f)
        partOnePath.close()
        partOnePath.moveTo(scale3 * 0.308f, scale3 * 0.457f)
        partOnePath.quadTo(scale3 * 0.189f, scale3 * 0.409f, scale3 * 0.298f, scale3 * 0.283f)
        partOnePath.quadTo(scale3 * 0.252f, scale3 * 0.428f, scale3 * 0.405f, scale3 * 0.335f)
        partOnePath.cubicTo(
            scale3 * 0.333f,
            scale3 * 0.414f,
            scale3 * 0.389f,
            scale3 * 0.479f,
            scale3 * 0.308f,
            scale3 * 0.457f
        )
        partOnePath.close()
        partOnePath.moveTo(scale3 * 0.673f, scale3 * 0.261f)
        partOnePath.cubicTo(
            scale3 * 0.744f,
            scale3 * 0.267f,
            scale3 * 0.892f,
            scale3 * 0.338f,
            scale3 * 0.592f,
            scale3 * 0.462f
        )
        partOnePath.cubicTo(
            scale3 * 0.678f,
            scale3 * 0.407f,
            scale3 * 0.705f,
            scale3 * 0.329f,
            scale3 * 0.669f,
            scale3 * 0.263f
        )
        partOnePath.close()
        partOnePath.moveTo(scale3 * 0.07f, scale3 * 0.508f)
        partOnePath.quadTo(scale3 * 0.204f, scale3 * 0.556f, scale3 * 0.768f, scale3 * 0.475f)
        partOnePath.quadTo(scale3 * 0.864f, scale3 * 0.439f, scale3 * 0.95f, scale3 * 0.544f)
        partOnePath.cubicTo(
            scale3 * 0.77f,
            scale3 * 0.518f,
            scale3 * 0.398f,
            scale3 * 0.565f,
            scale3 * 0.2f,
            scale3 * 0.595f
        )
        // This curve ends at (0.074, 0.512), just off the start at (0.07, 0.508); close() joins
        // the gap with a short line.
        partOnePath.quadTo(scale3 * 0.139f, scale3 * 0.59f, scale3 * 0.074f, scale3 * 0.512f)
        partOnePath.close()
        partOnePath.moveTo(scale3 * 0.438f, scale3 * 0.23f)
        partOnePath.quadTo(scale3 * 0.556f, scale3 * 0.231f, scale3 * 0.547f, scale3 * 0.42f)
        // This is the only straight edge in this subpath. It runs almost vertically from 0.42 to
        // 0.774 of scale3.
        partOnePath.lineTo(scale3 * 0.542f, scale3 * 0.774f)
        partOnePath.quadTo(scale3 * 0.554f, scale3 * 0.854f, scale3 * 0.468f, scale3 * 0.932f)
        partOnePath.cubicTo(
            scale3 * 0.469f,
            scale3 * 0.888f,
            scale3 * 0.495f,
            scale3 * 0.829f,
            scale3 * 0.467f,
            scale3 * 0.713f
        )
        partOnePath.cubicTo(
            scale3 * 0.467f,
            scale3 * 0.468f,
            scale3 * 0.497f,
            scale3 * 0.308f,
            scale3 * 0.43f,
            scale3 * 0.23f
        )
        partOnePath.close()

        // Part Two (drawn shifted down by half the size)
        partTwoPath.reset()
        // Part two has four closed subpaths and is drawn one scale3 lower than part one.
        partTwoPath.moveTo(scale3 * 0.245f, scale3 * 0.282f)
        partTwoPath.quadTo(scale3 * 0.27f, scale3 * 0.356f, scale3 * 0.207f, scale3 * 0.44f)
        partTwoPath.quadTo(scale3 * 0.268f, scale3 * 0.598f, scale3 * 0.311f, scale3 * 0.43f)
        partTwoPath.quadTo(scale3 * 0.53f, scale3 * 0.309f, scale3 * 0.708f, scale3 * 0.31f)
        partTwoPath.quadTo(scale3 * 0.68f, scale3 * 0.45f, scale3 * 0.614f, scale3 * 0.503f)
        partTwoPath.quadTo(scale3 * 0.731f, scale3 * 0.463f, scale3 * 0.803f, scale3 * 0.365f)
        partTwoPath.quadTo(scale3 * 0.786f, scale3 * 0.299f, scale3 * 0.731f, scale3 * 0.273f)
        partTwoPath.quadTo(scale3 * 0.553f, scale3 * 0.269f, scale3 * 0.299f, scale3 * 0.372f)
        partTwoPath.quadTo(scale3 * 0.292f, scale3 * 0.325f, scale3 * 0.244f, scale3 * 0.282f)
        partTwoPath.close()
        partTwoPath.moveTo(scale3 * 0.375f, scale3 * 0.123f)
        partTwoPath.quadTo(scale3 * 0.485f, scale3 * 0.089f, scale3 * 0.558f, scale3 * 0.146f)
        partTwoPath.quadTo(scale3 * 0.632f, scale3 * 0.212f, scale3 * 0.519f, scale3 * 0.218f)
        partTwoPath.lineTo(scale3 * 0.444f, scale3 * 0.273f)
        partTwoPath.quadTo(scale3 * 0.505f, scale3 * 0.155f, scale3 * 0.377f, scale3 * 0.124f)
        partTwoPath.close()
        partTwoPath.moveTo(scale3 * 0.425f, scale3 * 0.438f)
        partTwoPath.quadTo(scale3 * 0.416f, scale3 * 0.552f, scale3 * 0.328f, scale3 * 0.71f)
        partTwoPath.cubicTo(
            scale3 * 0.263f,
            scale3 * 0.841f,
            scale3 * 0.643f,
            scale3 * 0.846f,
            scale3 * 0.7f,
            scale3 * 0.891f
        )
        partTwoPath.cubicTo(
            scale3 * 0.735f,
            scale3 * 0.930f,
            scale3 * 0.933f,
            scale3 * 0.941f,
            scale3 * 0.774f,
            scale3 * 0.849f
        )
        partTwoPath.quadTo(scale3 * 0.686f, scale3 * 0.820f, scale3 * 0.435f, scale3 * 0.779f)
        partTwoPath.cubicTo(
            scale3 * 0.318f,
            scale3 * 0.744f,
            scale3 * 0.429f,
            scale3 * 0.653f,
            scale3 * 0.442f,
            scale3 * 0.537f
        )
        partTwoPath.quadTo(scale3 * 0.459f, scale3 * 0.472f, scale3 * 0.428f, scale3 * 0.437f)
        partTwoPath.close()
        partTwoPath.moveTo(scale3 * 0.555f, scale3 * 0.532f)
        partTwoPath.quadTo(scale3 * 0.479f, scale3 * 0.807f, scale3 * 0.265f, scale3 * 0.886f)
        partTwoPath.cubicTo(
            scale3 * 0.475f,
            scale3 * 0.895f,
            scale3 * 0.689f,
            scale3 * 0.604f,
            scale3 * 0.554f,
            scale3 * 0.531f
        )
        partTwoPath.close()

        // Part Three (drawn third, at the same offset as part two)
        partThreePath.reset()
        // A single closed subpath that shares part two's translated origin.
        partThreePath.moveTo(scale3 * 0.09f, scale3 * 0.615f)
        partThreePath.quadTo(scale3 * 0.18f, scale3 * 0.615f, scale3 * 0.749f, scale3 * 0.54f)
        partThreePath.cubicTo(
            scale3 * 0.851f,
            scale3 * 0.511f,
            scale3 * 0.969f,
            scale3 * 0.613f,
            scale3 * 0.853f,
            scale3 * 0.622f
        )
        partThreePath.cubicTo(
            scale3 * 0.709f,
            scale3 * 0.577f,
            scale3 * 0.518f,
            scale3 * 0.576f,
            scale3 * 0.268f,
            scale3 * 0.654f
        )
        partThreePath.quadTo(scale3 * 0.188f, scale3 * 0.692f, scale3 * 0.090f, scale3 * 0.615f)
        partThreePath.close()
    }

    override fun drawContent(canvas: Canvas) {
        // 1. Draw the shadow layer (slightly offset down-right)
        canvas.save()
        // The offset is a fixed one pixel, not scaled by size, so the shadow shift stays 1 px at
        // every size.
        canvas.translate(1f, 1f)
        // Both passes share fillPaint, so its color is set before each one.
        fillPaint!!.color = shadowColor
        drawParts(canvas)
        // Undoes both the 1 px shift and the translations made inside drawParts.
        canvas.restore()

        // 2. Draw the primary layer
        fillPaint!!.color = fillColor
        // This call is not wrapped in save/restore, so the canvas keeps the (offsetX, scale3)
        // translation from drawParts afterwards.
        drawParts(canvas)
    }

    fun drawParts(canvas: Canvas) {
        // Translations here add up. Part one draws at (offsetX, 0), and after the next translate,
        // parts two and three draw at (offsetX, scale3). With size 200, partTwo's start (0.245,
        // 0.282)·100 lands at (74.5, 128.2).
        canvas.translate(offsetX, 0f)
        canvas.drawPath(partOnePath, fillPaint!!)

        canvas.translate(0f, scale3)
        canvas.drawPath(partTwoPath, fillPaint!!)
        canvas.drawPath(partThreePath, fillPaint!!)
    }
}
