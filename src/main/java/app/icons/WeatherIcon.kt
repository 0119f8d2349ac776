/*
 * Draws one of two weather icons, chosen by the constructor flag. In sun mode a rotated StarIcon
 * is drawn first, shifted right and down, and a filled and stroked swoosh is drawn over it.
 * Otherwise the paints are cleared, the fill gets a shadow, and one path of several closed
 * contours is filled. buildPaths and drawContent branch on the same flag, and drawContent relies
 * on buildPaths for the path, the offsets and the star size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import app.chooser.moveToScaled
import app.chooser.lineToScaled
import app.chooser.quadToAndScale
import app.chooser.PathBuilder
import app.chooser.quadToScaled
import colors.PaintUtils

/**
 * Weather icon: either a sun drawn behind an outlined shape, or a single filled shape.
 */
class WeatherIcon(private val isSun: Boolean) : BaseIconDrawable() {

    private val path = Path()
    /**
     * This is assigned only when isSun is true, and every read is inside an isSun branch. The
     * non-sun icon therefore never reads it and never hits the exception Kotlin throws for an
     * unset lateinit property.
     */
    private lateinit var sunIcon: StarIcon
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        if (isSun) {
            sunIcon = StarIcon(true)
            PaintUtils.setColor(strokePaint!!, 0xFFAABBCC)
        } else {
            clearPaints()
            PaintUtils.setShadow(fillPaint!!, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun setupPaint() {
        // Initial paint set in init
    }

    override fun buildPaths() {
        path.reset()
        
        if (isSun) {
            // The swoosh is built at 90% of size and moved down by 0.2 of size. Its stroke width
            // is 4% of that reduced size, which gives 3.6 pixels at size 100.
            PathBuilder.drawSwoosh(path, size * 0.9f)
            path.offset(0f, size * 0.2f)
            
            strokePaint!!.strokeWidth = size * 0.9f * 0.04f
            
            // Position sun icon
            val sunSize = androidx.activity.z.y(size * 0.8f)
            sunIcon.setBounds(Rect(0, 0, sunSize, sunSize))
            // At size 100 the star's square comes from the call above on 80, its rotation is set
            // to 30, and it is drawn 20 to the right and 5 down.
            sunIcon.rotation = 30
            offsetX = size * 0.2f
            offsetY = size * 0.05f
        } else {
            val s = size
            path.moveTo(0.149f * s, 0.875f * s)
            
            val lowerCurve = quadToScaled(s, 0.605f, path,
                quadToScaled(s, 0.74f, path, 0.059f * s, 0.83f * s, 0.068f * s, s, 0.077f),
                0.65f * s, 0.194f * s, s, 0.248f)
            val rightCurve = quadToScaled(s, 0.695f, path,
                quadToScaled(s, 0.542f, path,
                    quadToScaled(s, 0.392f, path, lowerCurve, 0.425f * s, 0.425f * s, s, 0.482f),
                    0.425f * s, 0.572f * s, s, 0.761f),
                0.488f * s, 0.77f * s, s, 0.842f)
            path.quadTo(
                rightCurve,
                quadToScaled(s, 0.785f, path, rightCurve, 0.722f * s, rightCurve, s, 0.848f),
                0.752f * s,
                0.875f * s
            )
            path.close()
            
            path.moveTo(0.4f * s, 0.405f * s)
            val innerCurve = quadToScaled(s, 0.381f, path,
                quadToScaled(s, 0.57f, path,
                    quadToScaled(s, 0.515f, path, 0.495f * s, 0.41f * s, 0.58f * s, s, 0.705f),
                    0.475f * s, 0.765f * s, s, 0.823f),
                0.476f * s, 0.787f * s, s, 0.754f)
            
            // Kotlin evaluates arguments first, so the innermost quadToScaled runs before the
            // others and the outer lineTo is appended last. Its first coordinate is innerCurve
            // from the previous chain.
            path.lineTo(
                moveToScaled(s, 0.28f, path,
                    quadToAndScale(path, 0.425f * s,
                        quadToScaled(s, 0.279f, path, 0.58f * s,
                            quadToScaled(s, 0.261f, path, innerCurve, 0.29f * s, 0.671f * s, s, 0.231f),
                            0.496f * s, s, 0.32f),
                        0.4f * s, 0.405f * s, s, 0.31f),
                    s, 0.375f),
                0.37f * s
            )
            path.lineTo(0.42f * s, 0.29f * s)
            path.close()
            
            // Small parts
            path.moveTo(0.51f * s, 0.115f * s)
            path.lineTo(0.495f * s, 0.235f * s)
            path.lineTo(0.58f * s, 0.21f * s)
            path.close()
            
            // In each of these three groups the nested moveToScaled runs first, then lineToScaled,
            // then the outer lineTo, and close ends the contour.
            path.lineTo(
                lineToScaled(s, 0.22f, path,
                    moveToScaled(s, 0.15f, path, 0.775f * s, s, 0.68f), s, 0.755f),
                0.265f * s
            )
            path.close()
            
            path.lineTo(
                lineToScaled(s, 0.345f, path,
                    moveToScaled(s, 0.36f, path, 0.93f * s, s, 0.82f), s, 0.84f),
                0.43f * s
            )
            path.close()
            
            path.lineTo(
                lineToScaled(s, 0.53f, path,
                    moveToScaled(s, 0.62f, path, 0.9f * s, s, 0.825f), s, 0.78f),
                0.61f * s
            )
            path.close()
        }
    }

    override fun drawContent(canvas: Canvas) {
        if (isSun) {
            // The star is drawn before the swoosh so the swoosh covers it. save and restore keep
            // the translation from shifting the swoosh.
            canvas.save()
            canvas.translate(offsetX, offsetY)
            sunIcon.draw(canvas)
            canvas.restore()
            
            canvas.drawPath(path, fillPaint!!)
            canvas.drawPath(path, strokePaint!!)
        } else {
            canvas.drawPath(path, fillPaint!!)
        }
    }

    override fun computeBounds() {
        tempRect.set(
            0f,
            0.05f * size,
            size,
            0.95f * size
        )
    }
}
