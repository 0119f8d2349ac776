/*
 * Builds and paints an icon from three paths, all scaled by the drawable's size. buildPaths fills
 * the three Path fields, and firstPath and secondPath follow the same curve chain. drawContent
 * then paints firstPath with fillPaint and the other two paths with strokePaint. strokePaint gets
 * its width from buildPaths and its cap and color from setupPaint. Each helper call returns a
 * float that becomes a coordinate of the next call, so the outlines come from chains of nested
 * calls.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import colors.PaintUtils

class EditIcon : BaseIconDrawable() {

    private val firstPath = Path()
    private val secondPath = Path()
    private val thirdPath = Path()

    /**
     * Paint order sets the layering: the filled shape goes first, so the stroked outline and the
     * strokes of thirdPath land on top of it.
     */
    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(firstPath, fillPaint)
        canvas.drawPath(secondPath, strokePaint)
        canvas.drawPath(thirdPath, strokePaint)
    }

    override fun buildPaths() {
        firstPath.reset()
        // Nested helper calls run innermost first. In the chain below, segments are appended from
        // the deepest call outward, and each return value becomes an argument of the enclosing
        // call.
        var x = moveToScaled(size, 0.615f, firstPath, size * 0.335f, size, 0.21f)
        x = quadToScaled(
            size,
            0.53f,
            firstPath,
            x,
            size * 0.6f,
            size * 0.175f,
            size,
            0.135f
        )
        var y = size * 0.27f
        x = quadToScaled(
            size,
            0.605f,
            firstPath,
            quadToScaled(
                size,
                0.5f,
                firstPath,
                quadToScaled(
                    size,
                    0.705f,
                    firstPath,
                    quadToScaled(
                        size,
                        0.22f,
                        firstPath,
                        quadToScaled(
                            size,
                            0.34f,
                            firstPath,
                            x,
                            size * 0.385f,
                            y,
                            size,
                            0.26f
                        ),
                        size * 0.11f,
                        size * 0.47f,
                        size,
                        0.625f
                    ),
                    size * 0.05f,
                    y,
                    size,
                    0.94f
                ),
                size * 0.315f,
                size * 0.83f,
                size,
                0.78f
            ),
            size * 0.57f,
            size * 0.685f,
            size,
            0.61f
        )
        // These two straight edges drop to y = 0.85 × size and run left to x = 0.405 × size, then
        // close() joins back to the start, giving the filled shape a flat base. For size 100 the
        // base sits at y 85.
        firstPath.lineTo(
            x,
            0.85f * size
        )
        firstPath.lineTo(
            0.405f * size,
            0.85f * size
        )
        firstPath.close()

        secondPath.reset()
        // secondPath repeats firstPath's chain with the same constants, so its stroke follows the
        // filled shape's edge. It ends with a plain quadTo and is never closed, so firstPath's
        // flat base gets no outline.
        x = moveToScaled(size, 0.615f, secondPath, size * 0.335f, size, 0.21f)
        x = quadToScaled(
            size,
            0.53f,
            secondPath,
            x,
            size * 0.6f,
            size * 0.175f,
            size,
            0.135f
        )
        // y is reset to the value firstPath used, which keeps the two chains identical.
        y = size * 0.27f
        secondPath.quadTo(
            quadToScaled(
                size,
                0.5f,
                secondPath,
                quadToScaled(
                    size,
                    0.705f,
                    secondPath,
                    quadToScaled(
                        size,
                        0.22f,
                        secondPath,
                        quadToScaled(
                            size,
                            0.34f,
                            secondPath,
                            x,
                            size * 0.385f,
                            y,
                            size,
                            0.26f
                        ),
                        size * 0.11f,
                        size * 0.47f,
                        size,
                        0.625f
                    ),
                    size * 0.05f,
                    y,
                    size,
                    0.94f
                ),
                size * 0.315f,
                size * 0.83f,
                size,
                0.78f
            ),
            0.57f * size,
            0.685f * size,
            0.605f * size
        )

        thirdPath.reset()
        // thirdPath holds separate open strokes; each moveTo starts a new segment, so the two
        // lines rising from the base at y = 0.85 × size are not joined.
        thirdPath.moveTo(0.425f * size, 0.85f * size)
        thirdPath.lineTo(0.345f * size, 0.6f * size)
        thirdPath.moveTo(0.59f * size, 0.85f * size)
        thirdPath.lineTo(0.67f * size, 0.59f * size)
        // The moveToScaled argument is evaluated before lineTo runs, so its move happens first and
        // its return value becomes the x of the line's end at y = 0.575 × size.
        thirdPath.lineTo(
            moveToScaled(size, 0.8f, thirdPath, size * 0.5f, size, 0.51f),
            0.575f * size
        )
        // The stroke width tracks the size: a size of 48 gives 0.04 × 48 = 1.92.
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun computeBounds() {
        // The bounds cover the middle 80% of the square, 10 to 90 on each axis when size is 100.
        obtainRect().set(
            size * 0.1f,
            size * 0.1f,
            size * 0.9f,
            size * 0.9f
        )
    }

    override fun setupPaint() {
        // Round caps show because thirdPath's strokes are open, so their ends are visible.
        strokePaint.strokeCap = Paint.Cap.ROUND
        PaintUtils.setColor(strokePaint, 0xFF333333)
    }
}
