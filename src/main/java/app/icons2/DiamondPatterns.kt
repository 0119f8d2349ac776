/*
 * Paints two kinds of square tile backgrounds onto a caller-supplied Canvas and Paint: a diagonal
 * two-color gradient, and a lattice of nested diamonds. Both take color values as Long and keep
 * only the low 32 bits as ARGB Ints.
 */
package app.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

object DiamondPatterns
{

    fun fillGradient(s:Int, colors0:Long, colors1:Long, c:Canvas, paint:Paint)
    {
        val sf = s.toFloat()
        // The gradient runs from the top-left corner (0,0) to (s,s). CLAMP holds the end colors
        // beyond that line, and drawPaint fills the whole clip.
        paint.shader = LinearGradient(
            0f, 0f, sf, sf,
            colors0.toInt(), colors1.toInt(), Shader.TileMode.CLAMP)
        c.drawPaint(paint)
        // Clears the shader so that later draws with this shared paint use plain colors again.
        paint.shader = null
    }

    fun drawDiamonds(s:Int, bg:Long, color:Long, c:Canvas, paint:Paint)
    {
        c.drawColor(bg.toInt())
        paint.color = color.toInt()
        paint.strokeWidth = s * 0.07f
        val rotation = 45f

        val r1 = RectF(-s*0.25f, -s*0.25f, s*0.25f, s*0.25f)
        // Both squares are centered on the origin, so one translate and one 45° rotate turn them
        // into nested diamonds. For s=100, r1 spans ±25 and r2 spans ±12.5.
        val r2 = RectF(-s*0.125f, -s*0.125f, s*0.125f, s*0.125f)
        // Draw corner diamonds in a 2x2 grid
        for (x in 0..1) {
            for (y in 0..1) {
                c.save()
                // Corner diamonds sit at (0,0), (s,0), (0,s) and (s,s), so only a quarter of each
                // falls inside the tile.
                c.translate((x*s).toFloat(), (y*s).toFloat())
                c.rotate(rotation)
                c.drawRect(r1, paint)
                c.drawRect(r2, paint)
                c.restore()
            }
        }
        // Draw center diamond
        c.save()
        val xy = s * 0.5f
        c.translate(xy, xy)
        c.rotate(rotation)
        c.drawRect(r1, paint)
        c.drawRect(r2, paint)
        c.restore()
    }

}
