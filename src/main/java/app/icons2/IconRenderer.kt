package app.icons2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.activity.z
import colors.PaintUtils
import drawing.GradientCanvas

/**
 * Holds no state other than the two lazily built Paint objects below. Every bitmap created
 * directly in this object uses Bitmap.Config.RGB_565, which has no alpha channel, so translucent
 * colors drawn onto it end up as opaque blended pixels.
 */
object IconRenderer {

    // Shared paints, created on first use.
    @JvmField
    val fillPaint: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL } }

    @JvmField
    val strokePaint: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE } }

    /**
     * Reading the value forces the Lazy and returns the same shared instance on every call. The
     * branches below that draw with it directly set its color first, and they do not rely on
     * whatever an earlier render left behind.
     */
    @JvmStatic
    fun getFillPaint(): Paint = fillPaint.value

    /**
     * Returns the one shared stroke Paint. The branches here that draw with it directly (the
     * category 100 fallback and category 103 variants 4 and 5) set both its color and its
     * strokeWidth before each group of lines.
     */
    @JvmStatic
    fun getStrokePaint(): Paint = strokePaint.value

    /**
     * Draws the pattern bitmap for [category] and [variant], with dimensions derived from [size].
     */
    @JvmStatic
    fun renderIcon(category: Int, variant: Int, size: Int): Bitmap {
        // Chooses a drawing routine by category, then by variant. Categories 102 and 104 are
        // handed off whole to other objects. Categories 100, 101, 103 and 105 handle their own
        // variants and have their own fallbacks. Any other category gets a plain square of side
        // size*0.1, and its variant is ignored.
        return when (category) {
            // Dot patterns. Both shared paints are fetched here, but variants 0–10 use only the
            // fill paint, and only the fallback uses the stroke paint.
            100 -> {
                val paint = getFillPaint()
                val stroke = getStrokePaint()
                // Variants 0–4 differ only in their two color values. Each builds a square whose
                // side comes from z.y(size*0.05f), and passes 0.15 of that side as the first
                // argument to drawDotSquare.
                when (variant) {
                    0 -> {
                        // Example: with size 1000, the value 50f goes to z.y. If that yields 50,
                        // the bitmap is 50×50 and drawDotSquare receives 7.5 as its first
                        // argument.
                        val sz = z.y(size.toFloat() * 0.05f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotSquare(sz * 0.15f, sz, 4294884293L, 4294897907L, canvas, paint)
                        bmp
                    }
                    1 -> {
                        val sz = z.y(size.toFloat() * 0.05f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotSquare(sz * 0.15f, sz, 4294960545L, 4294966003L, canvas, paint)
                        bmp
                    }
                    2 -> {
                        val sz = z.y(size.toFloat() * 0.05f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotSquare(sz * 0.15f, sz, 4287943676L, 4293655034L, canvas, paint)
                        bmp
                    }
                    3 -> {
                        val sz = z.y(size.toFloat() * 0.05f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotSquare(sz * 0.15f, sz, 4288601043L, 4294770429L, canvas, paint)
                        bmp
                    }
                    4 -> {
                        val sz = z.y(size.toFloat() * 0.05f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotSquare(sz * 0.15f, sz, 4293125091L, 4294967295L, canvas, paint)
                        bmp
                    }
                    // Width is three times base and height is four times hexDy. The bitmap is
                    // therefore not square, and its height depends on the second z.y call, not on
                    // base alone.
                    5 -> {
                        val base = z.y(size.toFloat() * 0.04f)
                        // base is an Int here, so base*0.866f is a Float passed back through z.y.
                        // Example: base 40 gives 34.64f. If z.y returns 35, the bitmap is 120×140.
                        val hexDy = z.y(base * 0.866f)
                        val w = base * 3
                        val h = hexDy * 4
                        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        // Twenty values, which is five groups of four alongside the 4 passed to
                        // drawDotGrid. The first group and the last group hold the same four
                        // values.
                        val pal = longArrayOf(4293817471L, 4291746440L, 4290567123L, 4293817471L, 4294690157L, 4293126882L, 4294828413L, 4294690157L, 4294499032L, 4287808966L, 4291596416L, 4294499032L, 4293126882L, 4294690157L, 4294828413L, 4294690157L, 4293817471L, 4291746440L, 4290567123L, 4293817471L)
                        DotPatterns.drawDotGrid(canvas, base, hexDy, base, 4294967295L, pal, 4, paint)
                        bmp
                    }
                    // Fifteen values, which is five groups of three alongside the count 3. Spacing
                    // is base in both directions, and the bitmap is 2·base wide by 4·base tall.
                    6 -> {
                        val base = z.y(size.toFloat() * 0.04f)
                        val w = base * 2
                        val h = base * 4
                        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val pal = longArrayOf(4287852385L, 4294493131L, 4287852385L, 4289381213L, 4294824019L, 4289381213L, 4287678404L, 4294681150L, 4287678404L, 4294824019L, 4293936222L, 4294824019L, 4287852385L, 4294493131L, 4287852385L)
                        DotPatterns.drawDotGrid(canvas, base, base, base, 4294505166L, pal, 3, paint)
                        bmp
                    }
                    // Draws the grid inline instead of calling drawDotGrid. Its palette matches
                    // variant 6's except at index 10, and it paints a solid background first so
                    // the circles sit on it.
                    7 -> {
                        val base = z.y(size.toFloat() * 0.04f)
                        val w = base * 2
                        val h = base * 4
                        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val pal = longArrayOf(4287852385L, 4294493131L, 4287852385L, 4289381213L, 4294824019L, 4289381213L, 4287678404L, 4294681150L, 4287678404L, 4294824019L, 4204807262L, 4294824019L, 4287852385L, 4294493131L, 4287852385L)
                        // toInt on a Long keeps only the low 32 bits, which is the form
                        // Canvas.drawColor takes.
                        canvas.drawColor(4287075960L.toInt())
                        val w8 = base.toFloat()
                        val h8 = base.toFloat()
                        val f9 = w8 * 0.5f
                        val f10 = w8 * 0.15f
                        // row runs 0..4 and col runs 0..2, so the index row*3+col spans 0..14,
                        // exactly the palette's 15 entries. Adding a row or column without
                        // lengthening pal would throw ArrayIndexOutOfBoundsException.
                        for (row in 0..4) {
                            val odd = row % 2 != 0
                            val xOff = if (odd) f9 else 0f
                            val yOff = 0f
                            for (col in 0..2) {
                                // Odd rows shift right by half the spacing, and their dots
                                // alternate 0.2·spacing up for even columns and down for odd ones.
                                // Example: base 40 gives radius 6. Row 0 has centers (0,0),
                                // (40,0), (80,0). Row 1 has centers (20,32), (60,48), (100,32).
                                // The canvas clips everything outside 80×160, so dots at x=80 show
                                // only their left half and the one at x=100 lies outside.
                                val dy = if (!odd) 0f else if (col % 2 == 0) -0.2f * w8 else 0.2f * w8
                                // Colors here go through PaintUtils.setColor, which takes the Long
                                // form. The fallback below assigns an Int straight to Paint.color
                                // instead.
                                PaintUtils.setColor(paint, pal[(row * 3) + col])
                                canvas.drawCircle((w8 * col) + xOff, h8 * row + dy + yOff, f10, paint)
                            }
                        }
                        bmp
                    }
                    8 -> {
                        // Variants 8–10 share this layout: a square of side z.y(size*0.1f) passed
                        // to drawDotCluster with two color values. Only the colors differ.
                        val clusterSize = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(clusterSize, clusterSize, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotCluster(clusterSize, 4281678681L, 4283520622L, canvas, paint)
                        bmp
                    }
                    9 -> {
                        val clusterSize = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(clusterSize, clusterSize, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotCluster(clusterSize, 4283904055L, 4285419092L, canvas, paint)
                        bmp
                    }
                    10 -> {
                        val clusterSize = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(clusterSize, clusterSize, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DotPatterns.drawDotCluster(clusterSize, 4282208568L, 4284642654L, canvas, paint)
                        bmp
                    }
                    else -> {
                        // Reached for any variant other than 0–10. The square is first handed to
                        // z.m with the same value every fallback in this method uses, then a ring
                        // is stroked at its center. Example: side 100 gives a ring of radius 25
                        // centered at (50,50), stroked 1 pixel wide.
                        val sz = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        z.m(canvas, 4294967295L)
                        // These assignments stay on the shared stroke Paint after this call
                        // returns.
                        stroke.color = -5592406
                        stroke.strokeWidth = sz.toFloat() * 0.01f
                        val cx = sz.toFloat() * 0.5f
                        val cy = sz.toFloat() * 0.5f
                        val r = sz.toFloat() * 0.25f
                        canvas.drawCircle(cx, cy, r, stroke)
                        bmp
                    }
                }
            }
            // Stripe patterns. Variants 0–6 build the stripe width, color and position arrays
            // here. Variants 7–12 pass size fractions to StripeRenderer instead.
            101 -> {
                val fill = getFillPaint()
                val stroke = getStrokePaint()
                when (variant) {
                    // The bitmap side is the sum of the three stripe widths, so ws adds up exactly
                    // to w. Example: widths 30, 35 and 75 give a 140×140 bitmap.
                    0 -> {
                        val s = size.toFloat()
                        val line1 = z.y(s * 0.03f)
                        val line2 = z.y(s * 0.035f)
                        val line3 = z.y(s * 0.075f)
                        val w = line1 + line2 + line3
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line2.toFloat(), line3.toFloat())
                        val colors = longArrayOf(4294627472L, 4289326822L, 4294549948L)
                        // All three positions scale with line1 only, not with each stripe's own
                        // width. With line1 = 30 they are 5.1, 10.2 and 15.9.
                        val positions = floatArrayOf(0.17f * line1, 0.34f * line1, 0.53f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4294967295L, ws, colors, positions)
                        bmp
                    }
                    // One repeat is line1, line2, line1, and the bitmap holds two repeats.
                    // Example: line1 = 16 and line2 = 40 give a repeat of 72 and a side of 144.
                    // The six widths 16+40+16+16+40+16 also add up to 144.
                    1 -> {
                        val s = size.toFloat()
                        val line1 = z.y(s * 0.016f)
                        val line2 = z.y(s * 0.04f)
                        val repeat = line1 + line2 + line1
                        val w = repeat * 2
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line2.toFloat(), line1.toFloat(), line1.toFloat(), line2.toFloat(), line1.toFloat())
                        val colors = longArrayOf(4288829792L, 4281615982L, 4288829792L, 4281615982L, 4288829792L, 4281615982L)
                        // Positions follow the same mirrored order as ws (0.8, 0.2, 0.2 of line1,
                        // twice), and colors alternate the two values six times.
                        val positions = floatArrayOf(0.8f * line1, 0.2f * line1, 0.2f * line1, 0.8f * line1, 0.2f * line1, 0.2f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4294045417L, ws, colors, positions)
                        bmp
                    }
                    // All three stripes use the same color, so only the widths and the positions
                    // set them apart. Example: widths 20, 20 and 60 make a 100×100 bitmap.
                    2 -> {
                        val s = size.toFloat()
                        val line1 = z.y(s * 0.02f)
                        val line2 = z.y(s * 0.02f)
                        val line3 = z.y(s * 0.06f)
                        val w = line1 + line2 + line3
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line2.toFloat(), line3.toFloat())
                        val colors = longArrayOf(4288725216L, 4288725216L, 4288725216L)
                        val positions = floatArrayOf(0.8f * line1, 0.16f * line1, 0.16f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4294831826L, ws, colors, positions)
                        bmp
                    }
                    // Variants 3–6 share one layout: two stripes of line1 each, a side of 2·line1,
                    // and both positions at 0.32·line1. Only the two colors and the background
                    // differ. Variant 6 reuses variant 1's colors and background with equal
                    // stripes.
                    3 -> {
                        val line1 = z.y(size.toFloat() * 0.05f)
                        val w = line1 * 2
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line1.toFloat())
                        val colors = longArrayOf(4292120206L, 4288238933L)
                        val positions = floatArrayOf(0.32f * line1, 0.32f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4292759889L, ws, colors, positions)
                        bmp
                    }
                    4 -> {
                        val line1 = z.y(size.toFloat() * 0.05f)
                        val w = line1 * 2
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line1.toFloat())
                        val colors = longArrayOf(4294892730L, 4291932749L)
                        val positions = floatArrayOf(0.32f * line1, 0.32f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4289374890L, ws, colors, positions)
                        bmp
                    }
                    5 -> {
                        val line1 = z.y(size.toFloat() * 0.05f)
                        val w = line1 * 2
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line1.toFloat())
                        val colors = longArrayOf(4290497706L, 4291603131L)
                        val positions = floatArrayOf(0.32f * line1, 0.32f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4289379276L, ws, colors, positions)
                        bmp
                    }
                    6 -> {
                        val line1 = z.y(size.toFloat() * 0.05f)
                        val w = line1 * 2
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val ws = floatArrayOf(line1.toFloat(), line1.toFloat())
                        val colors = longArrayOf(4288829792L, 4281615982L)
                        val positions = floatArrayOf(0.32f * line1, 0.32f * line1)
                        GradientCanvas.drawStripes(canvas, stroke, w, 4294045417L, ws, colors, positions)
                        bmp
                    }
                    // Variants 7–12 delegate to StripeRenderer. Each passes one more size fraction
                    // than it passes colors. Variants 10–12 share the same decreasing fractions
                    // and differ only in color values.
                    7 -> StripeRenderer.createStripes(size, floatArrayOf(0.03f, 0.03f, 0.03f), 4294967295L, longArrayOf(4294549948L, 4289326822L), stroke)
                    8 -> StripeRenderer.createStripes(size, floatArrayOf(0.03f, 0.03f, 0.03f, 0.03f), 4294958717L, longArrayOf(4278237353L, 4294505428L, 4294328684L), stroke)
                    9 -> StripeRenderer.createStripes(size, floatArrayOf(0.03f, 0.03f, 0.03f, 0.03f), 4282812774L, longArrayOf(4294963365L, 4294946875L, 4290136358L), stroke)
                    10 -> StripeRenderer.createStripes(size, floatArrayOf(0.035f, 0.027f, 0.02f, 0.014f), 4283387513L, longArrayOf(4289131227L, 4286302926L, 4284976820L), stroke)
                    11 -> StripeRenderer.createStripes(size, floatArrayOf(0.035f, 0.027f, 0.02f, 0.014f), 4294895493L, longArrayOf(4288946471L, 4291312443L, 4293892953L), stroke)
                    12 -> StripeRenderer.createStripes(size, floatArrayOf(0.035f, 0.027f, 0.02f, 0.014f), 4293260998L, longArrayOf(4284301645L, 4286481803L, 4289451201L), stroke)
                    else -> {
                        // Any other variant floods the whole bitmap with drawPaint after setting
                        // the fill color. This differs from the category 100 fallback, which goes
                        // through z.m.
                        val w = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        PaintUtils.setColor(fill, 4294967295L)
                        canvas.drawPaint(fill)
                        bmp
                    }
                }
            }
            // Handled entirely by IconFactory, which receives both shared paints. Anything it sets
            // on them stays for later renders.
            102 -> IconFactory.createIcon(variant, size, getFillPaint(), getStrokePaint())
            // Grid and line patterns. Variants 0–3 delegate their drawing, and variants 4 and 5
            // draw their lines here in layers.
            103 -> {
                val fill = getFillPaint()
                val stroke = getStrokePaint()
                when (variant) {
                    // Variants 0 and 1 pass a square of side z.y(size*0.1f) and three color values
                    // to drawGridIcon, using the stroke paint.
                    0 ->  {
                        val w = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        LineIcons.drawGridIcon(w, 4281676104L, 2297627683L, 4291939000L, canvas, stroke)
                        bmp
                    }
                    1 -> {
                        val w = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        LineIcons.drawGridIcon(w, 4280033842L, 2288684155L, 4289967805L, canvas, stroke)
                        bmp
                    }
                    2 -> {
                        // Variants 2–5 use a side of z.y(size/7f). Example: size 700 sends 100f.
                        val lw = z.y(size.toFloat() / 7f)
                        val bmp = Bitmap.createBitmap(lw, lw, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        // The two middle color arguments are the same value in this call. Variant
                        // 3 passes two different ones.
                        LineIcons.drawLinePattern(canvas, lw, stroke, 4293387224L, 2853708373L, 2853708373L, 4288820777L)
                        bmp
                    }
                    3 -> {
                        val lw2 = z.y(size.toFloat() / 7f)
                        val bmp = Bitmap.createBitmap(lw2, lw2, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        LineIcons.drawLinePattern(canvas, lw2, stroke, 4290821297L, 2282819857L, 2285056819L, 4283782485L)
                        bmp
                    }
                    // Lines are painted in layers, and each later layer covers earlier ones where
                    // they cross: background, center cross, wide edge band, green lines at 15% and
                    // 85%, then a thin dark edge.
                    4 -> {
                        val sz = z.y(size.toFloat() / 7f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val darkGreen = 2283803921L.toInt()
                        val bgGray = 4290090867L.toInt()
                        val gridGray = 3431940895L.toInt()
                        val borderGray = 1442840575L.toInt()
                        val darkColor = 4280685586L.toInt()
                        canvas.drawColor(bgGray)
                        stroke.color = gridGray
                        stroke.strokeWidth = sz.toFloat() * 0.04f
                        val half = sz.toFloat() * 0.5f
                        // Example: with side 100, the cross is 4 pixels wide and centered at 50 in
                        // both directions.
                        canvas.drawLine(0f, half, sz.toFloat(), half, stroke)
                        canvas.drawLine(half, 0f, half, sz.toFloat(), stroke)
                        // Android centers a stroke on its line, so a line drawn along a bitmap
                        // edge shows only its inner half. A width of 0.2·side therefore leaves a
                        // band of 0.1·side inside, or 10 pixels at side 100.
                        stroke.strokeWidth = sz.toFloat() * 0.2f
                        stroke.color = borderGray
                        canvas.drawLine(0f, 0f, 0f, sz.toFloat(), stroke)
                        canvas.drawLine(sz.toFloat(), 0f, sz.toFloat(), sz.toFloat(), stroke)
                        canvas.drawLine(0f, 0f, sz.toFloat(), 0f, stroke)
                        canvas.drawLine(0f, sz.toFloat(), sz.toFloat(), sz.toFloat(), stroke)
                        stroke.strokeWidth = sz.toFloat() * 0.1f
                        stroke.color = darkGreen
                        // At side 100, these 10-pixel lines cover 10–20 and 80–90 in each
                        // direction. They are drawn after the edge band, so they cover it where
                        // the two meet.
                        val offset15 = sz.toFloat() * 0.15f
                        canvas.drawLine(offset15, 0f, offset15, sz.toFloat(), stroke)
                        val offset85 = sz.toFloat() * 0.85f
                        canvas.drawLine(offset85, 0f, offset85, sz.toFloat(), stroke)
                        stroke.color = darkGreen
                        canvas.drawLine(0f, offset15, sz.toFloat(), offset15, stroke)
                        canvas.drawLine(0f, offset85, sz.toFloat(), offset85, stroke)
                        // The thin outline is drawn last over everything. At side 100, 1.5 of its
                        // 3 pixels fall inside the bitmap.
                        stroke.strokeWidth = sz.toFloat() * 0.03f
                        stroke.color = darkColor
                        canvas.drawLine(0f, 0f, 0f, sz.toFloat(), stroke)
                        canvas.drawLine(sz.toFloat(), 0f, sz.toFloat(), sz.toFloat(), stroke)
                        canvas.drawLine(0f, 0f, sz.toFloat(), 0f, stroke)
                        canvas.drawLine(0f, sz.toFloat(), sz.toFloat(), sz.toFloat(), stroke)
                        bmp
                    }
                    // Same layering idea as variant 4 but with different offsets: background, a
                    // thin center cross, wide lines at 12% and 88%, then narrower lines at 27% and
                    // 73% on top.
                    5 -> {
                        val s5 = size
                        val sz5 = z.y(s5.toFloat() / 7f)
                        val bmp = Bitmap.createBitmap(sz5, sz5, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val darkGreen = 2285056819L.toInt()
                        val bgGray = 4290096042L.toInt()
                        val gridGray = 2868832960L.toInt()
                        val centerLine = 2283800892L.toInt()
                        canvas.drawColor(bgGray)
                        stroke.color = gridGray
                        stroke.strokeWidth = sz5.toFloat() * 0.03f
                        val half = sz5.toFloat() * 0.5f
                        canvas.drawLine(0f, half, sz5.toFloat(), half, stroke)
                        canvas.drawLine(half, 0f, half, sz5.toFloat(), stroke)
                        stroke.color = centerLine
                        // Each of these lines is 0.2·side wide around 12% or 88%. At side 100 that
                        // covers 2–22 and 78–98, so the lines nearly reach the edges.
                        stroke.strokeWidth = sz5.toFloat() * 0.2f
                        val off12 = sz5.toFloat() * 0.12f
                        canvas.drawLine(off12, 0f, off12, sz5.toFloat(), stroke)
                        val off88 = sz5.toFloat() * 0.88f
                        canvas.drawLine(off88, 0f, off88, sz5.toFloat(), stroke)
                        canvas.drawLine(0f, off12, sz5.toFloat(), off12, stroke)
                        canvas.drawLine(0f, off88, sz5.toFloat(), off88, stroke)
                        stroke.color = darkGreen
                        // Drawn last and thinner (4 pixels at side 100), so they show on top
                        // wherever they cross the wide lines.
                        stroke.strokeWidth = sz5.toFloat() * 0.04f
                        val off27 = sz5.toFloat() * 0.27f
                        canvas.drawLine(off27, 0f, off27, sz5.toFloat(), stroke)
                        val off73 = sz5.toFloat() * 0.73f
                        canvas.drawLine(off73, 0f, off73, sz5.toFloat(), stroke)
                        canvas.drawLine(0f, off27, sz5.toFloat(), off27, stroke)
                        canvas.drawLine(0f, off73, sz5.toFloat(), off73, stroke)
                        bmp
                    }
                    else -> {
                        // Same fallback as category 101: the fill paint colored with the shared
                        // fallback value and flooded over a square of side z.y(size*0.1f).
                        val w = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(w, w, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        PaintUtils.setColor(fill, 4294967295L)
                        canvas.drawPaint(fill)
                        bmp
                    }
                }
            }
            // Handled entirely by PatternBitmaps, with both shared paints passed in.
            104 -> PatternBitmaps.createIcon(variant, size, getFillPaint(), getStrokePaint())
            // Gradient and block patterns. Variants 0–2 use the fill paint, variants 3–6 use the
            // stroke paint, and variant 7 draws paths here.
            105 -> {
                val fill = getFillPaint()
                val stroke = getStrokePaint()
                when (variant) {
                    0 -> {
                        // Variants 0–2 differ only in their two color values. Each passes a square
                        // of side z.y(size/10f) to fillGradient.
                        val s = z.y(size.toFloat() / 10f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.fillGradient(s, 4286554844L, 4285202525L, canvas, fill)
                        bmp
                    }
                    1 -> {
                        val s = z.y(size.toFloat() / 10f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.fillGradient(s, 4292662061L, 4286714959L, canvas, fill)
                        bmp
                    }
                    2 -> {
                        val s = z.y(size.toFloat() / 10f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.fillGradient(s, 4278217531L, 4292663167L, canvas, fill)
                        bmp
                    }
                    3 -> {
                        // Variants 3–6 use half the side of variants 0–2: size 1000 sends 50f here
                        // versus 100f there. Only the colors passed to drawDiamonds differ.
                        val s = z.y(size.toFloat() / 20f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.drawDiamonds(s, 4289379276L, 4294963676L, canvas, stroke)
                        bmp
                    }
                    4 -> {
                        val s = z.y(size.toFloat() / 20f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.drawDiamonds(s, 4291932749L, 4294892730L, canvas, stroke)
                        bmp
                    }
                    5 -> {
                        val s = z.y(size.toFloat() / 20f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.drawDiamonds(s, 4281620054L, 4288330940L, canvas, stroke)
                        bmp
                    }
                    6 -> {
                        val s = z.y(size.toFloat() / 20f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        DiamondPatterns.drawDiamonds(s, 4281620088L, 4288330974L, canvas, stroke)
                        bmp
                    }
                    7 -> {
                        // Builds a layout of dark and light blocks as two Paths from fractions of
                        // the side. Every block starts twoGap past its neighbour's edge, so strips
                        // of background show between them.
                        val s = z.y(size.toFloat() / 9.5f)
                        val bmp = Bitmap.createBitmap(s, s, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        val bgColor = 4287137928L.toInt()
                        val darkShape = 4281545523L.toInt()
                        val lightShape = 4282664004L.toInt()
                        val sF = s.toFloat()
                        // Example: sF 100 gives a gap of 1.5 and a twoGap of 3. The first dark
                        // block spans (1.5,1.5)–(25,45), and the block beside it starts at x=28.
                        val gap = sF * 0.015f
                        val twoGap = 2f * gap
                        val darkPath = Path()
                        val lightPath = Path()
                        val pos25 = sF * 0.25f
                        val pos45 = sF * 0.45f
                        darkPath.addRect(gap, gap, pos25, pos45, Path.Direction.CW)
                        val pos75 = sF * 0.75f
                        val pos24 = sF * 0.24f
                        val afterPos25 = pos25 + twoGap
                        darkPath.addRect(afterPos25, gap, pos75, pos24, Path.Direction.CW)
                        val pos55 = sF * 0.55f
                        val belowPos24 = pos24 + twoGap
                        lightPath.addRect(afterPos25, belowPos24, pos55, pos45, Path.Direction.CW)
                        val afterPos55 = pos55 + twoGap
                        darkPath.addRect(afterPos55, belowPos24, pos75, pos55, Path.Direction.CW)
                        val farEdge = sF - gap
                        val pos10 = sF * 0.1f
                        val pos35 = sF * 0.35f
                        val afterPos75 = pos75 + twoGap
                        // At sF 100, the right-hand column stacks light 0–10, dark 13–35 and light
                        // 38–55 vertically, all spanning x 78–98.5. The top light block starts at
                        // y 0, not at gap.
                        lightPath.addRect(afterPos75, 0f, farEdge, pos10, Path.Direction.CW)
                        darkPath.addRect(afterPos75, pos10 + twoGap, farEdge, pos35, Path.Direction.CW)
                        lightPath.addRect(afterPos75, pos35 + twoGap, farEdge, pos55, Path.Direction.CW)
                        val pos40 = sF * 0.4f
                        val pos70 = sF * 0.7f
                        val belowPos45 = pos45 + twoGap
                        // At sF 100, the lower-left dark block spans x 1.5–40 and y 48–70.
                        darkPath.addRect(gap, belowPos45, pos40, pos70, Path.Direction.CW)
                        val pos80 = sF * 0.8f
                        val afterPos40 = pos40 + twoGap
                        // Traces an L-shaped polygon into the same dark Path. At sF 100 its
                        // corners are (43,48), (55,48), (55,58), (98.5,58), (98.5,70), (75,70),
                        // (75,80) and (43,80), and close() joins the last corner back to the
                        // first.
                        darkPath.moveTo(afterPos40, belowPos45)
                        darkPath.lineTo(pos55, belowPos45)
                        darkPath.lineTo(pos55, afterPos55)
                        darkPath.lineTo(farEdge, afterPos55)
                        darkPath.lineTo(farEdge, pos70)
                        darkPath.lineTo(pos75, pos70)
                        darkPath.lineTo(pos75, pos80)
                        darkPath.lineTo(afterPos40, pos80)
                        darkPath.close()
                        // At sF 100, this block fills (43,83)–(75,98.5) beneath the L shape.
                        darkPath.addRect(afterPos40, pos80 + twoGap, pos75, farEdge, Path.Direction.CW)
                        val pos20 = sF * 0.2f
                        val belowPos70 = pos70 + twoGap
                        // At sF 100, a light strip spans x 0–20 and y 73–98.5.
                        lightPath.addRect(0f, belowPos70, pos20, farEdge, Path.Direction.CW)
                        // Bottom-right light polygon with a notch at the corner. At sF 100 its
                        // corners are (78,73), (100,73), (100,98.5), (98.5,98.5), (98.5,100) and
                        // (78,100).
                        lightPath.moveTo(afterPos75, belowPos70)
                        lightPath.lineTo(sF, belowPos70)
                        lightPath.lineTo(sF, farEdge)
                        lightPath.lineTo(farEdge, farEdge)
                        lightPath.lineTo(farEdge, sF)
                        lightPath.lineTo(afterPos75, sF)
                        lightPath.close()
                        // At sF 100, this dark block fills (23,73)–(40,98.5), between the light
                        // strip and the L shape's column.
                        darkPath.addRect(pos20 + twoGap, belowPos70, pos40, farEdge, Path.Direction.CW)
                        // The background is painted only after both paths are built, and just
                        // before they are filled. Dark is filled before light, so light wins any
                        // overlap. Both paths keep Path's default winding fill, and all rectangles
                        // are added clockwise, so overlapping pieces inside one path stay filled.
                        canvas.drawColor(bgColor)
                        fill.color = darkShape
                        canvas.drawPath(darkPath, fill)
                        fill.color = lightShape
                        canvas.drawPath(lightPath, fill)
                        bmp
                    }
                    else -> {
                        // Any other variant gets a square of side z.y(size*0.1f) handed to z.m
                        // with the shared fallback value. Nothing else is drawn.
                        val sz = z.y(size.toFloat() * 0.1f)
                        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bmp)
                        z.m(canvas, 4294967295L)
                        bmp
                    }
                }
            }
            else -> {
                // Used for any category other than 100–105, whatever the variant. It matches
                // category 105's fallback.
                val sz = z.y(size.toFloat() * 0.1f)
                val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.RGB_565)
                val canvas = Canvas(bmp)
                z.m(canvas, 4294967295L)
                bmp
            }
        }
    }
}
