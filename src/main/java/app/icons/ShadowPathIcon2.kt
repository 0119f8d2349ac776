/*
 * Draws a path icon in one of two modes, fixed at construction by shadowed. In shadowed mode,
 * buildPaths makes PathBuilder swooshes at 0.9 and 0.8 of size plus three offsets. drawContent
 * then paints the smaller swoosh twice and the larger once, each under its own translation. In the
 * other mode, buildPaths builds a custom path through the app.chooser helpers, and drawContent
 * strokes it with the paint that init gave a black shadow. Both modes set the stroke width to 4%
 * of size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Path icon with two modes: when [shadowed] is set, one large and two smaller
 * copies of a shape at different offsets; otherwise a single outlined path
 * with a drop shadow on both paints.
 */
class ShadowPathIcon2(val shadowed: Boolean) : BaseIconDrawable() {
    
    val path = Path()
    val copyPath = Path()
    /**
     * Horizontal shift of the first copy. With size 100 the shifts are 5 here, 20 right and 5 down
     * for the second copy, and 15 down for the main path.
     */
    var offsetX6 = 0f
    var offsetX2 = 0f
    var offsetY2 = 0f
    var offsetY3 = 0f
    
    /**
     * Paint configuration happens here and not in setupPaint, so it is applied once per instance
     * and depends only on shadowed.
     */
    init {
        if (!shadowed) {
            strokePaint!!.setShadowLayer(1f, 1f, 1f, Color.BLACK)
            fillPaint!!.setShadowLayer(1f, 1f, 1f, Color.BLACK)
        } else {
            PaintUtils.setColor(strokePaint!!, 0xFFAABBCCL)
        }
    }
    
    override fun setupPaint() {
        // Custom paint setup in constructor
    }
    
    override fun buildPaths() {
        if (shadowed) {
            path.reset()
            PathBuilder.drawSwoosh(path, size * 0.9f)
            
            copyPath.reset()
            PathBuilder.drawSwoosh(copyPath, size * 0.8f)
            
            offsetX6 = 0.05f * size
            offsetX2 = 0.2f * size
            offsetY2 = 0.05f * size
            offsetY3 = 0.15f * size
        } else {
            // Non-shadow mode - custom path
            path.reset()
            path.moveTo(size * 0.182f, size * 0.82f)
            path.quadTo(size * 0.102f, size * 0.78f, size * 0.11f, size * 0.7f)
            
            // t1 is passed as an argument to the innermost quadToScaled inside the t2 expression.
            val t1 = quadToScaled(
                size, 0.58f, path,
                size * 0.118f, size * 0.62f,
                size * 0.222f, size, 0.27f
            )
            
            // These are three nested calls. Kotlin evaluates arguments first, so the innermost
            // quadToScaled runs first and the outermost last, which fixes the order of anything
            // they append to path.
            val t2 = quadToScaled(
                size, 0.66f, path,
                quadToScaled(
                    size, 0.524f, path,
                    quadToScaled(
                        size, 0.398f, path,
                        t1, size * 0.42f,
                        size * 0.42f, size, 0.478f
                    ),
                    size * 0.42f, size * 0.558f,
                    size, 0.726f
                ),
                size * 0.476f, size * 0.734f,
                size, 0.798f
            )
            
            path.quadTo(
                t2,
                quadToScaled(
                    size, 0.74f, path,
                    t2, size * 0.684f,
                    t2, size, 0.796f
                ),
                size * 0.718f, size * 0.82f
            )
            path.close()
            
            // The moveToScaled call is evaluated before both enclosing quadToScaled calls, so
            // whatever it does to path happens first.
            val t3 = quadToScaled(
                size, 0.505f, path,
                quadToScaled(
                    size, 0.57f, path,
                    moveToScaled(size, 0.665f, path, size * 0.83f, size, 0.95f),
                    size * 0.635f, size * 0.93f,
                    size, 0.915f
                ),
                size * 0.52f, size * 0.865f,
                size, 0.885f
            )
            path.quadTo(t3, size * 0.33f, size * 0.7f, size * 0.375f)
            
            val t4 = quadToScaled(
                size, 0.34f, path,
                moveToScaled(
                    size, 0.56f, path,
                    quadToScaled(
                        size, 0.355f, path,
                        size * 0.54f, size * 0.17f,
                        size * 0.41f, size, 0.125f
                    ),
                    size, 0.05f
                ),
                size * 0.41f, size * 0.205f,
                size, 0.255f
            )
            path.quadTo(t4, size * 0.16f, size * 0.375f, size * 0.16f)
            path.quadTo(size * 0.45f, size * 0.16f, size * 0.502f, size * 0.23f)
        }
        
        // Set in both modes after the paths and rebuilt with them; size 100 gives a 4-unit stroke.
        strokePaint!!.strokeWidth = size * 0.04f
    }
    
    override fun drawContent(canvas: Canvas) {
        if (shadowed) {
            // Draw three times with different offsets
            canvas.save()
            // The first two copies each sit between save and restore, so their shifts do not add
            // up.
            canvas.translate(offsetX6, 0f)
            canvas.drawPath(copyPath, fillPaint!!)
            canvas.drawPath(copyPath, strokePaint!!)
            canvas.restore()
            
            canvas.save()
            canvas.translate(offsetX2, offsetY2)
            canvas.drawPath(copyPath, fillPaint!!)
            canvas.drawPath(copyPath, strokePaint!!)
            canvas.restore()
            
            canvas.save()
            canvas.translate(0f, offsetY3)
            canvas.drawPath(path, fillPaint!!)
            PathRenderer.drawPath(strokePaint, canvas, path, strokePaint)
        } else {
            // Only the stroke is drawn in this mode, and the stroke paint carries the shadow set
            // in init.
            canvas.drawPath(path, strokePaint!!)
        }
    }
    
    /**
     * Full width, inset 10% at top and bottom; size 100 gives (0, 10, 100, 90).
     */
    override fun computeBounds() {
        val bounds = rectF
        bounds.set(
            0f,
            size * 0.1f,
            size,
            size * 0.9f
        )
    }
}
