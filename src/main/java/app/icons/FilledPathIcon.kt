/*
 * Builds one multi-contour Path scaled by size and paints it twice onto a canvas translated by (1,
 * 1). buildPaths resets the path and appends nine contours ended with close() plus a final one
 * ended by quadToEnd. Values returned by the app.chooser helpers become coordinates of later
 * segments, and t2 feeds four different contours. drawContent needs buildPaths to have run first:
 * it draws once through PathRenderer in fillColor and then directly in strokeColor. computeBounds
 * reports a box inset 5% of size on every side.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.lineToScaled
import app.chooser.quadToScaled
import app.chooser.quadToEnd
import drawing.PathRenderer

/**
 * Multi-part filled path icon, drawn once shifted by one pixel in [fillColor]
 * and once in place in [strokeColor].
 */
class FilledPathIcon : BaseIconDrawable() {
    
    /**
     * Rebuilt from scratch by every buildPaths call; drawContent only reads it.
     */
    val path = Path()
    /**
     * Read on each drawContent, so a new value shows on the next draw without rebuilding the path.
     */
    var fillColor = Color.BLACK
    var strokeColor = Color.WHITE
    
    override fun setupPaint() {}
    
    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }
    
    override fun buildPaths() {
        // Clearing first stops repeated buildPaths calls from appending a second copy of every
        // contour.
        path.reset()
        
        path.moveTo(size * 0.159f, size * 0.137f)
        // t1 is the value lineToScaled returns, and it becomes the x of the first control point of
        // the next cubic, so changing this call also moves that curve.
        val t1 = lineToScaled(size, 0.144f, path, size * 0.176f, size, 0.273f)
        path.cubicTo(
            t1, size * 0.209f,
            size * 0.233f, size * 0.223f,
            size * 0.23f, size * 0.551f
        )
        path.cubicTo(
            size * 0.23f, size * 0.591f,
            size * 0.245f, size * 0.615f,
            size * 0.245f, size * 0.657f
        )
        
        // The inner quadToScaled is an argument, so Kotlin runs it before the outer call, and
        // anything it appends to path comes first. t2 is reused at the closing quad below and in
        // three later contours, so it must be computed before them.
        val t2 = quadToScaled(
            size, 0.561f, path,
            quadToScaled(
                size, 0.661f, path,
                size * 0.235f, size * 0.706f,
                size * 0.201f, size, 0.16f
            ),
            size * 0.623f, size * 0.175f,
            size, 0.204f
        )
        
        path.quadTo(t2, size * 0.308f, size * 0.159f, size * 0.137f)
        path.close()
        
        // Starts a new contour after the close() above, so no line joins it to the previous one.
        path.moveTo(size * 0.194f, size * 0.195f)
        path.cubicTo(
            size * 0.288f, size * 0.193f,
            size * 0.385f, size * 0.085f,
            size * 0.45f, size * 0.165f
        )
        path.cubicTo(
            size * 0.48f, size * 0.195f,
            size * 0.445f, size * 0.215f,
            size * 0.44f, size * 0.255f
        )
        path.cubicTo(
            size * 0.435f, size * 0.31f,
            size * 0.415f, size * 0.519f,
            size * 0.442f, size * 0.571f
        )
        path.cubicTo(
            size * 0.46f, size * 0.618f,
            size * 0.371f, size * 0.743f,
            size * 0.369f, size * 0.678f
        )
        // The nested quadToScaled is evaluated as an argument, so it runs before this quadTo and
        // any segment it appends comes before this curve.
        path.quadTo(
            size * 0.37f,
            quadToScaled(
                size, 0.594f, path,
                size * 0.37f, size * 0.64f,
                size * 0.374f, size, 0.452f
            ),
            size * 0.385f, size * 0.23f
        )
        path.quadTo(
            quadToScaled(
                size, 0.217f, path,
                size * 0.379f, size * 0.19f,
                size * 0.301f, size, 0.236f
            ),
            size * 0.238f, t2, size * 0.226f
        )
        path.close()
        
        path.moveTo(size * 0.213f, size * 0.346f)
        // t3 serves both the closing quad of this contour and a control point of the cubic in the
        // contour started at t8.
        val t3 = quadToScaled(
            size, 0.327f, path,
            quadToScaled(
                size, 0.321f, path,
                size * 0.272f, size * 0.356f,
                size * 0.335f, size, 0.456f
            ),
            size * 0.36f, size * 0.374f,
            size, 0.262f
        )
        path.quadTo(t3, size * 0.388f, size * 0.206f, size * 0.38f)
        path.close()
        
        path.moveTo(size * 0.224f, size * 0.485f)
        val t4 = quadToScaled(
            size, 0.47f, path,
            size * 0.249f, size * 0.501f,
            size * 0.328f, size, 0.482f
        )
        path.cubicTo(
            t4, size * 0.511f,
            size * 0.284f, size * 0.529f,
            t2, size * 0.524f
        )
        path.close()
        
        // t5 comes from moveToScaled and is reused as an argument to the next quadToScaled and as
        // the x of the moveTo that starts the following contour.
        val t5 = moveToScaled(size, 0.701f, path, size * 0.216f, size, 0.14f)
        val t6 = quadToScaled(
            size, 0.1f, path,
            t5, size * 0.755f,
            size * 0.678f, size, 0.653f
        )
        path.cubicTo(
            t2, t6,
            size * 0.628f, size * 0.498f,
            size * 0.225f, size * 0.697f
        )
        path.close()
        
        path.moveTo(t5, size * 0.875f)
        path.cubicTo(
            quadToScaled(
                size, 0.731f, path,
                size * 0.205f, size * 0.792f,
                size * 0.215f, size, 0.24f
            ),
            size * 0.764f,
            size * 0.284f, size * 0.723f,
            size * 0.263f, size * 0.789f
        )
        path.quadTo(size * 0.247f, size * 0.819f, size * 0.18f, size * 0.855f)
        path.close()
        
        path.moveTo(size * 0.365f, size * 0.815f)
        val t7 = quadToScaled(
            size, 0.714f, path,
            size * 0.391f, size * 0.783f,
            size * 0.332f, size, 0.412f
        )
        path.cubicTo(
            t7, size * 0.756f,
            size * 0.459f, size * 0.796f,
            size * 0.44f, size * 0.835f
        )
        path.quadTo(size * 0.419f, size * 0.867f, size * 0.365f, size * 0.815f)
        path.close()
        
        val t8 = moveToScaled(size, 0.39f, path, size * 0.5f, size, 0.569f)
        path.cubicTo(
            quadToScaled(
                size, 0.28f, path,
                t8, size * 0.414f,
                size * 0.825f, size, 0.924f
            ),
            t3,
            size * 0.956f, size * 0.299f,
            size * 0.865f, size * 0.346f
        )
        path.quadTo(
            quadToScaled(
                size, 0.449f, path,
                size * 0.76f, size * 0.354f,
                size * 0.583f, size, 0.514f
            ),
            size * 0.446f, size * 0.485f, size * 0.401f
        )
        path.close()
        
        // Built only from literal fractions of size, so this contour does not depend on any
        // helper's return value.
        path.moveTo(size * 0.706f, size * 0.099f)
        path.cubicTo(size * 0.717f, size * 0.058f, size * 0.85f, size * 0.12f, size * 0.82f, size * 0.179f)
        path.cubicTo(size * 0.773f, size * 0.305f, size * 0.793f, size * 0.676f, size * 0.807f, size * 0.787f)
        path.cubicTo(size * 0.787f, size * 0.972f, size * 0.728f, size * 0.896f, size * 0.619f, size * 0.817f)
        path.cubicTo(size * 0.755f, size * 0.856f, size * 0.72f, size * 0.785f, size * 0.72f, size * 0.725f)
        path.cubicTo(size * 0.72f, size * 0.64f, size * 0.77f, size * 0.2f, size * 0.7f, size * 0.12f)
        path.close()
        
        path.moveTo(size * 0.79f, size * 0.42f)
        path.cubicTo(size * 0.804f, size * 0.445f, size * 0.875f, size * 0.424f, size * 0.825f, size * 0.498f)
        path.cubicTo(size * 0.759f, size * 0.59f, size * 0.628f, size * 0.683f, size * 0.539f, size * 0.72f)
        // This last contour has no close(). It ends through quadToEnd, which is given the
        // contour's start point (0.79, 0.42).
        quadToEnd(
            size, 0.57f, path,
            quadToScaled(
                size, 0.526f, path,
                size * 0.434f, size * 0.756f,
                size * 0.697f, size, 0.704f
            ),
            size * 0.79f, size * 0.42f
        )
    }
    
    /**
     * Assumes buildPaths has already filled path. The inherited fillPaint must be non-null, or !!
     * throws.
     */
    override fun drawContent(canvas: Canvas) {
        // First pass is shifted by one pixel
        canvas.save()
        canvas.translate(1f, 1f)
        
        // fillPaint is shared by both passes, and its color is set just before each one so that
        // each pass gets its own color.
        fillPaint!!.color = fillColor
        PathRenderer.drawPath(fillPaint, canvas, path, fillPaint)
        
        // Drawn after the PathRenderer pass, so strokeColor ends up on top wherever the two
        // overlap.
        fillPaint!!.color = strokeColor
        canvas.drawPath(path, fillPaint!!)
    }
    
    /**
     * Insets 5% of size on every side; with size 200 the bounds are (10, 10, 190, 190).
     */
    override fun computeBounds() {
        val bounds = rectF
        bounds.set(
            size * 0.05f,
            size * 0.05f,
            size * 0.95f,
            size * 0.95f
        )
    }
}
