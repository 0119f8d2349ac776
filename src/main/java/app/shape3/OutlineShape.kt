/*
 * Turns a trace function into a complete shape body: a square body of 0.3 sizeUnit, one path
 * entry, and a path rebuilt from the trace at the body width. OutlineIcon draws the same trace as
 * an icon. polygon gives wave an inner radius of r·cos(π/n), the middle of a side; for six sides
 * that is 0.866r.
 */
package app.shape3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import geometry.GeneralPathsFactory
import kotlin.math.cos

/**
 * A shape body whose outline is traced by [trace] in a square of the given side centred on the
 * origin; the same trace draws its icon on the style pages.
 */
abstract class OutlineShape(
    containerSize: IntSize,
    baseScale: Float,
    referenceSize: Float,
    center: PointF,
    private val trace: (Path, Float) -> Unit
) : BaseShape(containerSize, baseScale, referenceSize, center) {

    init {
        // This is called here and not in BaseShape's init, because trace is only assigned once
        // this class starts initialising; bodySize is already set by then.
        rebuildPath()
    }

    override fun getShapeRatio() = 0.3f

    override fun setPathOrder() {
        mPathIndexList.clear()
        mPathIndexList.add(0)
    }

    override fun applyDimensions() {
        // For example, sizeUnit 100 gives a 30 x 30 body, so traces get s = 30 and r = 15.
        bodySize.width = sizeUnit * 0.3f
        bodySize.height = sizeUnit * 0.3f
    }

    override fun rebuildPath() {
        path().reset()
        trace(path(), bodySize.width)
    }
}

/**
 * A shape's icon: its outline filled half-transparent and stroked.
 */
open class OutlineIcon(private val trace: (Path, Float) -> Unit) : PaintedShapeDrawable(-1) {
    private val outline = Path()

    override fun buildPaths() {
        outline.reset()
        // The 0.8 factor leaves a margin, and the offset moves the origin-centred trace to the
        // icon's centre.
        trace(outline, size2 * 0.8f)
        outline.offset(centerX3, centerY4)
        strokePaint2.strokeWidth = size2 * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        fillPaint2.alpha = 160
        canvas.drawPath(outline, fillPaint2)
        canvas.drawPath(outline, strokePaint2)
    }
}

/**
 * A closed polygon through the points (x, y) given as fractions of [r].
 */
internal fun poly(p: Path, r: Float, vararg xy: Float) {
    p.moveTo(xy[0] * r, xy[1] * r)
    var i = 2
    while (i < xy.size) {
        p.lineTo(xy[i] * r, xy[i + 1] * r)
        i += 2
    }
    p.close()
}

/**
 * A regular polygon of [sides] corners on the circle of radius [r], the first straight up.
 */
internal fun polygon(p: Path, sides: Int, r: Float) =
    wave(p, sides, false, r * cos(Math.PI / sides).toFloat(), r)

/**
 * GeneralPathsFactory's edge of [count] crests round the origin.
 */
internal fun wave(p: Path, count: Int, smooth: Boolean, inner: Float, outer: Float) =
    GeneralPathsFactory.drawWaveEdge(p, count, smooth, 0f, 0f, inner, inner, outer, outer)
