/*
 * Builds one closed, narrow vertical outline centred near x = 0.5 of size, then draws that path
 * stroked and filled. The stroke is drawn first, so the fill covers its inner half and only the
 * outer half of the outline shows.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.PaintUtils

/**
 * Narrow vertical path icon, outlined and then filled.
 */
class SimplePathIcon : BaseIconDrawable() {
    
    val path = Path()
    
    override fun setupPaint() {
        // Set once per setupPaint; buildPaths later changes only the width of this paint.
        PaintUtils.setColor(strokePaint!!, 0xFF333333L)
    }
    
    override fun buildPaths() {
        path.reset()
        
        path.moveTo(size * 0.451f, size * 0.05f)
        path.quadTo(size * 0.431f, size * 0.05f, size * 0.42f, size * 0.28f)
        path.quadTo(size * 0.41f, size * 0.36f, size * 0.48f, size * 0.4f)
        path.lineTo(size * 0.45f, size * 0.93f)
        path.quadTo(size * 0.5f, size * 0.98f, size * 0.55f, size * 0.93f)
        path.lineTo(size * 0.52f, size * 0.4f)
        
        // t1 is returned by quadToScaled and becomes the first control x of the quad that follows.
        val t1 = quadToScaled(
            size, 0.58f, path,
            size * 0.59f,
            size * 0.36f,
            size * 0.28f,
            size, 0.569f
        )
        path.quadTo(t1, size * 0.05f, size * 0.549f, size * 0.05f)
        path.lineTo(size * 0.549f, size * 0.24f)
        
        // Three nested quadToScaled calls run innermost first and before this quadTo, so any
        // segments they append come ahead of this curve.
        path.quadTo(
            size * 0.5f, size * 0.26f,
            quadToScaled(
                size, 0.507f, path,
                quadToScaled(
                    size, 0.521f, path,
                    quadToScaled(
                        size, 0.535f, path,
                        size * 0.542f, size * 0.26f,
                        size * 0.24f, size, 0.531f
                    ),
                    size * 0.05f, size * 0.05f,
                    size, 0.511f
                ),
                size * 0.05f, size * 0.24f,
                size, 0.493f
            ),
            size * 0.24f
        )
        
        path.quadTo(
            quadToScaled(
                size, 0.465f, path,
                quadToScaled(
                    size, 0.479f, path,
                    size * 0.489f, size * 0.05f,
                    size * 0.05f, size, 0.469f
                ),
                size * 0.05f, size * 0.24f,
                size, 0.458f
            ),
            size * 0.26f,
            size * 0.451f,
            size * 0.24f
        )
        
        path.close()
        
        // The width is 1% of size, e.g. 2 units at size 200, so about 1 unit shows outside the
        // fill.
        strokePaint!!.strokeWidth = size * 0.01f
    }
    
    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint!!)
        canvas.drawPath(path, fillPaint!!)
    }
    
    /**
     * Covers only the middle 30% of the width at full height; size 200 gives (70, 0, 130, 200).
     */
    override fun computeBounds() {
        val bounds = rectF
        bounds.set(
            0.35f * size,
            0f,
            0.65f * size,
            size
        )
    }
}
