/*
 * Draws dot patterns onto a caller-supplied Canvas and Paint. Each method first fills the
 * background color and then draws circles. The paint's color is left changed afterward.
 */
package app.icons2

import android.graphics.Canvas
import android.graphics.Paint
import colors.PaintUtils

object DotPatterns
{

    // fg is read row-major as fg[r * cols + c], so it must hold at least 5 * cols colors. For
    // example, cols=4 needs 20 entries, and row 1 starts at index 4.
    fun drawDotGrid(canvas:Canvas, cellSize:Int, rowSize:Int, radiusSize:Int, bg:Long, fg:LongArray, cols:Int, paint:Paint)
    {
        canvas.drawColor(bg.toInt())

        val xOffset = cellSize * 0.5f
        // With radiusSize=20, the radius is 3.
        val radius = radiusSize * 0.15f
        // Five rows, every odd row shifted by half a cell
        for (r in 0 until 5)
        {
            val xLine = if (r % 2 == 0) 0f else xOffset
            for (c in 0 until cols)
            {
                PaintUtils.setColor(paint, fg[r * cols + c])
                // Row 0 lies at y=0, so its dots are cut in half by the top edge.
                canvas.drawCircle(cellSize * c + xLine, (rowSize * r).toFloat(), radius, paint)
            }
        }
    }

    // All positions and radii are fractions of s. For s=200, the dot at (0.72, 0.3) is drawn at
    // (144, 60) with radius 16.
    fun drawDotCluster(s:Int, bg:Long, color:Long, canvas:Canvas, paint:Paint)
    {
        val f = s.toFloat()
        canvas.drawColor(bg.toInt())

        paint.color = color.toInt()

        // Left edge
        canvas.drawCircle(0f, 0.4f * f, 0.06f * f, paint)

        // Right edge
        canvas.drawCircle(f, 0.4f * f, 0.06f * f, paint)

        // Fixed points
        canvas.drawCircle(0.55f * f, 0.1f * f, 0.05f * f, paint)
        // The two edge dots share the same height and radius, and each shows only its inner half.
        canvas.drawCircle(0.2f * f, 0.7f * f, 0.1f * f, paint)
        canvas.drawCircle(0.4f * f, 0.85f * f, 0.05f * f, paint)
        canvas.drawCircle(0.15f * f, 0.15f * f, 0.06f * f, paint)
        canvas.drawCircle(0.38f * f, 0.45f * f, 0.05f * f, paint)
        canvas.drawCircle(0.56f * f, 0.48f * f, 0.03f * f, paint)
        canvas.drawCircle(0.72f * f, 0.3f * f, 0.08f * f, paint)
        canvas.drawCircle(0.75f * f, 0.75f * f, 0.08f * f, paint)
        canvas.drawCircle(0.9f * f, 0.85f * f, 0.05f * f, paint)
        canvas.drawCircle(0.6f * f, 0.9f * f, 0.03f * f, paint)
    }

    // The corner dots are centered at 0 and gap on each axis, and the center dot sits at gap/2.
    fun drawDotSquare(dotRadius:Float, gap:Int, bg:Long, dc:Long, c:Canvas, paint:Paint)
    {
        // Draw corner dots
        c.drawColor(bg.toInt())
        paint.color = dc.toInt()
        for (x in 0..1) {
            for (y in 0..1) {
                c.drawCircle((x * gap).toFloat(), (y * gap).toFloat(), dotRadius, paint)
            }
        }
        // Draw center dot
        c.drawCircle(gap * 0.5f, gap * 0.5f, dotRadius, paint)
    }


}
