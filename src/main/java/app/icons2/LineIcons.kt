package app.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import colors.PaintUtils

object LineIcons
{

    // Draw order matters, because each later line paints over earlier ones. The paint is left with
    // the last color and width.
    fun drawGridIcon(s:Int, bg:Long, fg:Long, xAccentColor:Long, c:Canvas, paint:Paint)
    {
        // 3rd color
        val xAccent = xAccentColor.toInt()
        c.drawColor(bg.toInt())
        paint.color = fg.toInt()
        val w = s.toFloat()
        // Edge lines are centred on the border, so only 0.18w of this 0.36w stroke falls inside.
        paint.strokeWidth = w * 0.36f
        // Draw cross lines └ shapes
        // Draw bottom horizontal line
        c.drawLine(0f, w, w, w, paint)
        // Draw Left vertical line
        c.drawLine(0f, 0f, 0f, w, paint)
        paint.strokeWidth = w * 0.12f

        // Draw inner cross lines
        // Draw inner horizontal line
        c.drawLine(0f, w * 0.26f, w, w * 0.26f, paint)
        // Draw inner vertical line
        c.drawLine(w * 0.74f, 0f, w * 0.74f, w, paint)

        // Draw translucent white lines
        PaintUtils.setColor(paint, 0x88ffffff)
        // The 0x88 alpha makes these white lines roughly half opaque.
        paint.strokeWidth = w * 0.04f
        // Draw right vertical line
        c.drawLine(w * 0.88f, 0f, w * 0.88f, w, paint)
        // Draw top horizontal line
        c.drawLine(0f, w * 0.12f, w, w * 0.12f, paint)

        // Draw vertical Left Inner Line
        c.drawLine(w * 0.28f, 0f, w * 0.28f, w, paint)
        // Draw inner horizontal line
        c.drawLine(0f, w * 0.72f, w, w * 0.72f, paint)
        paint.color = xAccent
        // drawRect outlines the edge only if the paint style strokes, and half of the 0.1w stroke
        // then lies outside.
        paint.strokeWidth = w * 0.1f

        // Draw outer border
        c.drawRect(RectF(0f, 0f, w, w), paint)
    }

    fun drawLinePattern(c:Canvas, s:Int, paint:Paint, bg:Long, color0:Long, color1:Long, xAccentColor:Long)
    {
        val gray = 0xffcccccc.toInt()
        val xAccent = xAccentColor.toInt()

        c.drawColor(bg.toInt())
        val w = s.toFloat()
        val size5 = w * 0.5f
        // These are half-width strokes. With s = 100 the edge verticals show 25px each, and the
        // centre band spans 25 to 75.
        paint.strokeWidth = size5

        paint.color = color0.toInt()
        // Draw outer Verticals
        c.drawLine(0f, 0f, 0f, w, paint)
        c.drawLine(w, 0f, w, w, paint)

        // Draw central Horizontal Lines
        paint.color = color1.toInt()
        c.drawLine(0f, size5, w, size5, paint)
        paint.strokeWidth = w * 0.03f
        paint.color = gray

        // Draw inner Vertical Pinstripes
        c.drawLine(w * 0.05f, 0f, w * 0.05f, w, paint)
        c.drawLine(w * 0.95f, 0f, w * 0.95f, w, paint)

        // Draw inner Horizontal Pinstripes
        c.drawLine(0f, w * 0.45f, w, w * 0.45f, paint)
        c.drawLine(0f, w * 0.55f, w, w * 0.55f, paint)

        // The translucent lines are drawn first, so the narrower accent lines below end up on top.
        PaintUtils.setColor(paint, 0x88ffffff)
        paint.strokeWidth = w * 0.12f

        // Draw top, center and bottom lines
        c.drawLine(0f, 0f, w, 0f, paint)
        c.drawLine(size5, 0f, size5, w, paint)
        c.drawLine(0f, w, w, w, paint)
        // Draw accent lines over them
        paint.color = xAccent
        paint.strokeWidth = w * 0.04f
        c.drawLine(0f, 0f, w, 0f, paint)
        c.drawLine(0f, w, w, w, paint)
        c.drawLine(size5, 0f, size5, w, paint)

    }

}
