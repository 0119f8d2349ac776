package app.icons2

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.activity.z
import app.chooser.createCanvas
import colors.PaintUtils

object StripeRenderer
{

    // xs needs at least one entry, and colors at most xs.size - 1 entries. Otherwise array size or
    // index errors follow.
    fun createStripes(s:Int, xs:FloatArray?, color0:Long, colors:LongArray?, paint:Paint): Bitmap
    {
        var width = 0;
        var height:Int;
        var y2 = 0;

        // Array of stripe heights
        // The last entry of xs only counts toward the bitmap size
        val ys = FloatArray(xs!!.size - 1)

        // Count pixels to fill in height
        for (i in 0 until xs.size)
        {
            // Round, then bump up to the nearest even number
            height = z.y(s * xs[i])
            // If every rounded height is 0, width and y2 stay 0 and createBitmap throws.
            var y = height
            // Half of an even height is a whole pixel, so stripe edges land on pixel rows. For
            // example, 15 is stored as 16.
            if (y % 2 != 0) y += 1
            // The last xs entry adds height but no stripe, leaving a band of color0 at the bottom.
            y2 += y
            // Make the width minimum width of the stripes
            if (width == 0 || width > y) width = y
            // Store the height of this stripe
            if (i < ys.size) ys[i] = y.toFloat()
        }

        // Create the bitmap and create canvas from it
        val bitmapOrig = Bitmap.createBitmap(width, y2, Bitmap.Config.RGB_565)
        val c = createCanvas(bitmapOrig, "createBitmap(width, height, Bitmap.Config.RGB_565)", bitmapOrig)

        // Background color
        c.drawColor(color0.toInt())

        // Height of current drawing location
        var yCurr = 0f
        // Draw each stripe in the loop, dynamically updating base Y location
        for (i in colors!!.indices)
        {
            paint.strokeWidth = ys[i]
            PaintUtils.setColor(paint, colors[i])
            // The stroke is centred on the line, so moving half a height before and after fills
            // exactly start to start + ys[i].
            yCurr += ys[i] * 0.5f
            c.drawLine(0f, yCurr, width.toFloat(), yCurr, paint)
            yCurr += ys[i] * 0.5f
        }

        return bitmapOrig

    }

}
