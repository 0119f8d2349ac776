/*
 * Builds small opaque pattern bitmaps for an integer id, with every dimension scaled from a size
 * argument. createIcon picks a branch per id: ids 0–1 go through createLineIcon, 5–10 through
 * createDotsIcon (which hands its grid to GradientCanvas.drawGrid) and 18–19 through drawPattern,
 * while the rest draw inline. The two Paint objects belong to the caller and serve as scratch
 * state: most branches overwrite the stroke paint's color and width, and the style the caller gave
 * each paint decides how fills and strokes render. Shapes near an edge are often drawn twice, one
 * full width or height apart, so the part cut off at one edge reappears at the opposite edge.
 */
package app.icons2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.activity.z
import colors.PaintUtils
import drawing.GradientCanvas
import kotlin.math.max

/**
 * Holds no fields; each call creates a new Bitmap and Canvas, and the caller's paints are the only
 * objects it modifies.
 */
object IconFactory {

    // Bits 0x10, 0x20 and 0x40 of flags replace px, py and the depth ratio with their defaults.
    private fun drawPattern(
        canvas: Canvas,
        paint: Paint,
        w: Float,
        h: Float,
        px: Float,
        py: Float,
        flags: Int
    ) {
        // Kotlin's infix `and` binds tighter than `!=`, so each test reads as (flags and bit) !=
        // 0. With flags 0x70 all three defaults apply (0.5, 0.05, 0.05) and px and py are ignored.
        // With 0x40 only the depth default applies, so px and py are used as given. The depth
        // ratio has no parameter: it is 0.05 with bit 0x40 and 0 without it.
        val horizontalRatio = if (flags and 0x10 != 0) 0.5f else px
        val verticalRatio = if (flags and 0x20 != 0) 0.05f else py
        val depthRatio = if (flags and 0x40 != 0) 0.05f else 0.0f

        z.m(canvas, 0xFFFFFFFF)
        // The caller's paint is reconfigured here, so its earlier color and width are lost. The
        // width is at least one pixel and only exceeds it above w of about 67, where 1.5% of w
        // passes 1.
        PaintUtils.setColor(paint, 0xFFD8D8D8)
        paint.strokeWidth = max(1f, 0.015f * w)

        // All three distances scale with w, not h. Example with w = 20 and flags 0x70: marginX =
        // 10, marginY = 1, depth = 1.
        val marginX = horizontalRatio * w
        val marginY = verticalRatio * w
        val depth = depthRatio * w

        val path = Path()
        // Draws the motif three times, shifted by -w, 0 and +w, so strokes that run past one side
        // edge reappear at the other.
        for (i in -1..1) {
            // First stepped line, shown for i = 0 in the example: startX = 9 and the points are
            // (9,-1), (9,1), (21,1), (21,h+1), (9,h+1), (9,2h+1). That is a short vertical, a run
            // right, down one row, back left, then down past the bottom edge.
            val startX = marginX - marginY + i * w
            path.moveTo(startX, 0f - depth)
            path.lineTo(startX, 0f + depth)
            path.lineTo(w - marginX + startX + 2f * marginY, 0f + depth)
            path.lineTo(w - marginX + startX + 2f * marginY, h + depth)
            path.lineTo(startX, h + depth)
            path.lineTo(startX, h * 2 + depth)

            // Second stepped line, interlocking with the first: in the example secondX = 19 and
            // the points are (19,-1), (19,h-1), (31,h-1), (31,2h-1), (19,2h-1), (19,2h+1). The
            // first line is pushed down by depth and this one up by depth, so their horizontal
            // runs near y = h sit 2·depth apart; they coincide when depth is 0.
            val secondX = w - marginY + i * w
            path.moveTo(secondX, 0f - depth)
            path.lineTo(secondX, h - depth)
            path.lineTo(secondX + marginX + 2f * marginY, h - depth)
            path.lineTo(secondX + marginX + 2f * marginY, h * 2 - depth)
            path.lineTo(secondX, h * 2 - depth)
            path.lineTo(secondX, h * 2 + depth)
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Draws a single horizontal line across a square bitmap at 34% of its side. Example: size 1000
     * gives scale = max(1, 2) = 2, so z.y receives 100 and the stroke is 2 pixels wide; any size
     * up to 500 keeps scale at 1 and z.y receives 50.
     */
    private fun createLineIcon(size: Int, background: Long, line: Long, linePaint: Paint): Bitmap {
        val scale = max(1f, size * 0.002f)
        val r = z.y(scale * 50)
        // RGB_565 stores no alpha channel, so every bitmap built here is opaque.
        val output = Bitmap.createBitmap(r, r, Bitmap.Config.RGB_565)
        val canvas = Canvas(output)

        val length = r.toFloat()
        // The one-entry arrays mean the loop below draws exactly one line; adding entries at the
        // same index in all three arrays would add lines.
        val offsets = floatArrayOf(length * 0.34f)
        val strokes = floatArrayOf(scale)
        // The color literals are Long because they exceed Int.MAX_VALUE; toInt() keeps the low 32
        // bits, which are the ARGB value Canvas and Paint take.
        val colors = intArrayOf(line.toInt())

        canvas.drawColor(background.toInt())
        for (i in colors.indices) {
            // Sets the color directly rather than through PaintUtils.setColor as the other
            // branches do; the caller's paint keeps this color and width afterwards.
            linePaint.color = colors[i]
            linePaint.strokeWidth = strokes[i]
            canvas.drawLine(0f, offsets[i], length, offsets[i], linePaint)
        }
        return output
    }

    private fun createDotsIcon(size: Int, bg: Long, dot: Long, paint: Paint): Bitmap {
        // Square bitmap ten grid steps wide, handed to GradientCanvas.drawGrid with one step, one
        // dot color and one dot size. Example: size 1000 gives dotSize = max(1, 3.5) = 3.5 and z.y
        // receives 9.975, and the side is ten times what z.y returns. Below a size of about 286
        // the dot size stays at 1.
        val dotSize = max(1f, size * 0.0035f)
        val r = z.y(dotSize * 2.85f)
        val totalSize = r * 10
        val bitmap = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.RGB_565)
        GradientCanvas.drawGrid(
            Canvas(bitmap),
            paint,
            totalSize,
            bg,
            floatArrayOf(r.toFloat()),
            longArrayOf(dot),
            floatArrayOf(dotSize)
        )
        return bitmap
    }

    /**
     * Builds the bitmap for one id, each size coming from size times a per-id factor passed
     * through z.y. Any id outside 0..20, negatives included, gets the fallback bitmap. Callers
     * that reuse fillPaint or strokePaint for other drawing should set them again after this call.
     */
    fun createIcon(id: Int, size: Int, fillPaint: Paint, strokePaint: Paint): Bitmap {
        val sizeF = size.toFloat()

        return when (id) {
            // Ids 0 and 1 differ only in colors, and both use the stroke paint as the line paint.
            0 -> createLineIcon(size, 0xFFFEF8DD, 0xFFF6DEC4, strokePaint)
            1 -> createLineIcon(size, 0xFFF2F2F2, 0xFFD8D8D8, strokePaint)
            2 -> {
                // Grid of six lines each way, at 0, 20%, 40%, 60%, 80% and 100% of the side.
                val length = z.y(sizeF * 0.1f)
                val bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                val lineWidth = max(1f, length * 0.01f)

                val sections = floatArrayOf(
                    0f,
                    length * 0.2f,
                    length * 0.4f,
                    length * 0.6f,
                    length * 0.8f,
                    length.toFloat()
                )
                // The two edge lines are twice as wide because their strokes are centred on the
                // bitmap edge, so only half of each falls inside. At y = 0 a width of 2·lineWidth
                // covers -lineWidth to +lineWidth, leaving a visible band as wide as an inner
                // line.
                val widths =
                    floatArrayOf(lineWidth * 2f, lineWidth, lineWidth, lineWidth, lineWidth, lineWidth * 2f)
                val colors = longArrayOf(
                    0xFF8FAEE5,
                    0xFF689EE1,
                    0xFF689EE1,
                    0xFF689EE1,
                    0xFF689EE1,
                    0xFF8FAEE5
                )

                z.m(canvas, 0xFF5580DC)
                // Each index draws one horizontal and one vertical line with the same position,
                // width and color, so the grid is symmetric about its diagonal.
                for (i in sections.indices) {
                    PaintUtils.setColor(strokePaint, colors[i])
                    strokePaint.strokeWidth = widths[i]
                    canvas.drawLine(0f, sections[i], length.toFloat(), sections[i], strokePaint)
                    canvas.drawLine(sections[i], 0f, sections[i], length.toFloat(), strokePaint)
                }
                bitmap
            }
            3 -> {
                // Worked case: with length = 20, outerRadius = 4 and innerRadius = 7,
                // totalDiameter = 15, margin = (20 - 15) / 2 = 2 by integer division, and r = 4 +
                // 15 = 19. So r equals length when the difference is even and is one less when it
                // is odd.
                val length = z.y(sizeF / 12f)
                val lengthF = length.toFloat()
                val strokeWidth = max(1f, lengthF * 0.025f)
                val outerRadius = z.y(0.2f * lengthF)
                val innerRadius = z.y(0.35f * lengthF)

                val totalDiameter = outerRadius * 2 + innerRadius
                val margin = (length - totalDiameter) / 2
                val r = margin * 2 + outerRadius * 2 + innerRadius

                val bitmap = Bitmap.createBitmap(r, r, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                val innerRad = innerRadius.toFloat()
                val startX = margin.toFloat()
                val rectSize = r.toFloat()
                val outerRad = outerRadius.toFloat()
                val innerRadHalf = 0.5f * innerRad
                val outerRadHalf = 0.5f * outerRad
                // Each of the three quads below has one edge on the 45° line starting at (startX,
                // 0). Its opposite edge is shifted by (-widthDiff, +widthDiff). The quads cover
                // consecutive stretches of that line whose x extents are outerRad/2, innerRad/2
                // and outerRad/2.
                val widthDiff = rectSize - innerRad

                val starPath = Path()
                starPath.moveTo(startX, 0f)
                starPath.lineTo(startX + outerRad * 0.5f, 0f + outerRad * 0.5f)
                starPath.lineTo(startX + outerRad * 0.5f - widthDiff, 0f + outerRad * 0.5f + widthDiff)
                starPath.lineTo(startX - widthDiff, 0f + widthDiff)
                starPath.close()

                starPath.moveTo(startX + outerRad * 0.5f, 0f + outerRad * 0.5f)
                starPath.lineTo(startX + outerRad * 0.5f + innerRadHalf, 0f + outerRad * 0.5f + innerRadHalf)
                starPath.lineTo(startX + outerRad * 0.5f + innerRadHalf - widthDiff, 0f + outerRad * 0.5f + innerRadHalf + widthDiff)
                starPath.lineTo(startX + outerRad * 0.5f - widthDiff, 0f + outerRad * 0.5f + widthDiff)
                starPath.close()

                starPath.moveTo(startX + outerRad * 0.5f + innerRadHalf, 0f + outerRad * 0.5f + innerRadHalf)
                starPath.lineTo(startX + outerRad * 0.5f + innerRadHalf + outerRadHalf, 0f + outerRad * 0.5f + innerRadHalf + outerRadHalf)
                starPath.lineTo(startX + outerRad * 0.5f + innerRadHalf + outerRadHalf - widthDiff, 0f + outerRad * 0.5f + innerRadHalf + outerRadHalf + widthDiff)
                starPath.lineTo(startX + outerRad * 0.5f + innerRadHalf - widthDiff, 0f + outerRad * 0.5f + innerRadHalf + widthDiff)
                starPath.close()

                // In each pass the fill goes down before the stroke so the outline stays visible;
                // each later quarter turn is drawn over the earlier ones.
                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
                strokePaint.strokeWidth = strokeWidth
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)

                val center = rectSize * 0.5f
                // Four passes rotate the canvas 90° about the bitmap centre each time, giving four
                // copies of the bands. The rotation is never undone, which has no effect outside
                // this branch because the canvas is not used afterwards.
                for (i in 0..3) {
                    canvas.drawPath(starPath, fillPaint)
                    canvas.drawPath(starPath, strokePaint)
                    canvas.rotate(90f, center, center)
                }
                bitmap
            }
            4 -> {
                val length = z.y(sizeF / 10f)
                val bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                val lengthF = length.toFloat()
                // Every shape in this branch is a half disc centred on the translated canvas
                // origin, with a radius of half the side.
                val outerRadius = 0.5f * lengthF
                val halfRadius = outerRadius * 0.5f
                val midRadius = 0.35f * outerRadius
                val innerRadius = 0.2f * outerRadius

                val ringPath = Path()
                // arcTo from 180° sweeping 180° traces the upper half of the circle in Android's
                // y-down coordinates. Closing it gives a half disc whose fill hides what earlier
                // rows drew beneath it.
                ringPath.moveTo(0 - outerRadius, 0f)
                ringPath.arcTo(RectF(0 - outerRadius, 0 - outerRadius, outerRadius, outerRadius), 180f, 180f)
                ringPath.close()

                val spokePath = Path()
                // Four concentric upper half arcs at 1, 0.5, 0.35 and 0.2 times outerRadius;
                // addArc starts a new contour for each, so the arcs are not joined.
                spokePath.addArc(RectF(0 - outerRadius, 0 - outerRadius, outerRadius, outerRadius), 180f, 180f)
                spokePath.addArc(RectF(0f - halfRadius, 0f - halfRadius, halfRadius, halfRadius), 180f, 180f)
                spokePath.addArc(RectF(0f - midRadius, 0f - midRadius, midRadius, midRadius), 180f, 180f)
                spokePath.addArc(RectF(0f - innerRadius, 0f - innerRadius, innerRadius, innerRadius), 180f, 180f)

                strokePaint.strokeWidth = max(1f, 0.04f * outerRadius)
                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)

                // Rows sit at y = 0.25, 0.5, 0.75, 1.0 and 1.25 of the side. Odd rows put half
                // discs on the left and right edges (x = 0 and x = lengthF), and even rows put one
                // in the middle (x = outerRadius), so neighbouring rows are staggered by half a
                // disc. Rows are drawn top to bottom and each row's fill covers the lower part of
                // the row above, so the loop order matters.
                val spacing = lengthF * 0.25f
                for (i in 1..5) {
                    if (i % 2 == 1) {
                        // save/restore undoes both translations, so each row starts from the
                        // untranslated canvas.
                        canvas.save()
                        canvas.translate(0f, i * spacing)
                        canvas.drawPath(ringPath, fillPaint)
                        canvas.drawPath(spokePath, strokePaint)
                        canvas.translate(lengthF, 0f)
                        canvas.drawPath(ringPath, fillPaint)
                        canvas.drawPath(spokePath, strokePaint)
                        canvas.restore()
                    } else {
                        canvas.save()
                        canvas.translate(outerRadius, i * spacing)
                        canvas.drawPath(ringPath, fillPaint)
                        canvas.drawPath(spokePath, strokePaint)
                        canvas.restore()
                    }
                }
                bitmap
            }
            5 -> createDotsIcon(size, 0xFF8C5B68, 0xFF783849, strokePaint)
            6 -> createDotsIcon(size, 0xFFFEF8DD, 0xFFF6DEC4, strokePaint)
            7 -> createDotsIcon(size, 0xFF89CF79, 0xFF6CBA64, strokePaint)
            8 -> createDotsIcon(size, 0xFF68A8B8, 0xFF346CA8, strokePaint)
            9 -> createDotsIcon(size, 0xFFFFFFFF, 0xFFEAEAEA, strokePaint)
            10 -> createDotsIcon(size, 0xFF555555, 0xFF333333, strokePaint)
            11 -> {
                val length = z.y(sizeF * 0.15f)
                val bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                // Filled squares are drawn after the outline-only ones so they hide the outlines
                // they overlap. Corner radii are 15% of each square's side for the first three
                // squares and 20% for the rest.
                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, length * 0.01f)

                val length1 = length.toFloat()
                // Large outline square, 0.46 of the side and centred at (0.48, 0.42). It gets no
                // fill, so it goes first and later filled squares cover parts of it.
                val large = 0.46f * length1
                val largeHalf = 0.5f * large
                val leftLarge = length1 * 0.48f - largeHalf
                val topLarge = length1 * 0.42f - largeHalf
                val rectLarge = RectF(leftLarge, topLarge, leftLarge + large, topLarge + large)
                canvas.drawRoundRect(rectLarge, large * 0.15f, large * 0.15f, strokePaint)

                // Square 0.4 of the side centred at (0.25, 0.25); top1 reuses left1 because both
                // centre coordinates are equal.
                val small = 0.4f * length1
                val smallHalf = 0.5f * small
                val centerX = length1 * 0.25f
                val left1 = centerX - smallHalf
                val top1 = left1
                val rect1 = RectF(left1, top1, left1 + small, top1 + small)
                canvas.drawRoundRect(rect1, small * 0.15f, small * 0.15f, fillPaint)
                canvas.drawRoundRect(rect1, small * 0.15f, small * 0.15f, strokePaint)

                // Small square centred on the bottom-right corner of rect1.
                val dotLarge = 0.2f * length1
                val dotLargeHalf = 0.5f * dotLarge
                val left1Plus = rect1.right - dotLargeHalf
                val top1Plus = rect1.bottom - dotLargeHalf
                val rectDot = RectF(left1Plus, top1Plus, left1Plus + dotLarge, top1Plus + dotLarge)
                canvas.drawRoundRect(rectDot, dotLarge * 0.15f, dotLarge * 0.15f, fillPaint)
                canvas.drawRoundRect(rectDot, dotLarge * 0.15f, dotLarge * 0.15f, strokePaint)

                val wing = 0.25f * length1
                val wingHalf = 0.5f * wing
                // The two wing squares are centred at x = 0.98 and x = -0.02 of the side, exactly
                // one side apart, so the part of one cut off by an edge is supplied by the other.
                val leftWingLeft = length1 * 0.98f - wingHalf
                val leftWingTop = length1 * 0.72f - wingHalf
                val rectWingLeft = RectF(leftWingLeft, leftWingTop, leftWingLeft + wing, leftWingTop + wing)
                canvas.drawRoundRect(rectWingLeft, wing * 0.2f, wing * 0.2f, strokePaint)

                val rightWingLeft = length1 * (-0.02f) - wingHalf
                val rectWingRight = RectF(rightWingLeft, leftWingTop, rightWingLeft + wing, leftWingTop + wing)
                canvas.drawRoundRect(rectWingRight, wing * 0.2f, wing * 0.2f, strokePaint)

                // Same for the larger pair: rect3 is centred at (0.8, 0.9) and tallRect at (0.8,
                // -0.1), one side apart vertically. tallLeft is used as a y coordinate.
                val roundpedium = 0.35f * length1
                val roundpediumHalf = 0.5f * roundpedium
                val left3 = length1 * 0.8f - roundpediumHalf
                val top3 = length1 * 0.9f - roundpediumHalf
                val rect3 = RectF(left3, top3, left3 + roundpedium, top3 + roundpedium)
                canvas.drawRoundRect(rect3, roundpedium * 0.2f, roundpedium * 0.2f, fillPaint)
                canvas.drawRoundRect(rect3, roundpedium * 0.2f, roundpedium * 0.2f, strokePaint)

                val tallLeft = length1 * (-0.1f) - roundpediumHalf
                val tallRect = RectF(left3, tallLeft, left3 + roundpedium, tallLeft + roundpedium)
                canvas.drawRoundRect(tallRect, roundpedium * 0.2f, roundpedium * 0.2f, fillPaint)
                canvas.drawRoundRect(tallRect, roundpedium * 0.2f, roundpedium * 0.2f, strokePaint)
                bitmap
            }
            12 -> {
                // The bitmap is 2·length wide and 3·root tall. Example: length = 10 passes 11.547…
                // to z.y for root. With root = 12 the bitmap is 20 × 36, with cx = 10, cy = 18,
                // yUp = 6 and yDown = 30.
                val length = z.y(sizeF * 0.05f)
                val root = z.y(length / 0.866f)

                val bitmap = Bitmap.createBitmap(length * 2, root * 3, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, (length * 2).toFloat() * 0.01f)

                val width = (length * 2).toFloat()
                val height = (root * 3).toFloat()

                val cx = width * 0.5f
                val cy = height * 0.5f
                val yStep = (root).toFloat()
                val yUp = cy - yStep
                val yDown = cy + yStep

                // drawLines takes four floats per segment. Here there are two verticals: one from
                // the top edge to the hexagon's top vertex, and one from its bottom vertex to the
                // bottom edge.
                canvas.drawLines(floatArrayOf(cx, 0f, cx, yUp, cx, yDown, cx, height), strokePaint)

                val path = Path()
                // Hexagon vertices with root = 12 are (10,6), (0,12), (0,24), (10,30), (20,24) and
                // (20,12). Its left and right sides lie on the bitmap edges, so half of each
                // stroke is clipped.
                path.moveTo(cx, yUp)
                path.lineTo(0f, yUp + 0.5f * yStep)
                path.lineTo(0f, yStep + (yUp + 0.5f * yStep))
                path.lineTo(cx, yDown)
                path.lineTo(width, yStep + (yUp + 0.5f * yStep))
                path.lineTo(width, yUp + 0.5f * yStep)
                path.close()

                canvas.drawPath(path, strokePaint)
                bitmap
            }
            13 -> {
                val length = z.y(sizeF * 0.05f)
                val root = z.y(length / 0.866f)

                // Same sizing as id 12 but only 2·root tall, so the hexagon's top and bottom
                // vertices sit on the bitmap edges.
                val bitmap = Bitmap.createBitmap(length * 2, root * 2, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, (length * 2).toFloat() * 0.01f)

                val width = (length * 2).toFloat()
                val cx = (length).toFloat()
                val cy = (root).toFloat()

                val offset = cy * 0.5f
                // top is always 0 and bottom is 2·cy; upper and lower fall at 0.5·cy and 1.5·cy.
                val top = cy - cy
                val bottom = cy + cy
                val upper = top + offset
                val lower = upper + cy

                val path = Path()
                path.moveTo(cx, top)
                path.lineTo(0f, upper)
                path.lineTo(0f, lower)
                path.lineTo(cx, bottom)
                path.lineTo(width, lower)
                path.lineTo(width, upper)
                path.close()

                // Two extra V lines run parallel to the lower sides, raised by 20% and 40% of cy.
                val shadowHeight = cy * 0.2f
                path.moveTo(0f, lower - shadowHeight)
                path.lineTo(cx, bottom - shadowHeight)
                path.lineTo(width, lower - shadowHeight)

                val shadowHeight2 = shadowHeight * 2f
                path.moveTo(0f, lower - shadowHeight2)
                path.lineTo(cx, bottom - shadowHeight2)
                path.lineTo(width, lower - shadowHeight2)

                // middle equals cy, the hexagon centre. The V from the upper side vertices to the
                // centre, plus the vertical from there to the bottom vertex, split the hexagon
                // into three faces.
                val middle = offset * 2f + top
                path.moveTo(0f, upper)
                path.lineTo(cx, middle)
                path.lineTo(width, upper)

                path.moveTo(cx, middle)
                path.lineTo(cx, bottom)

                canvas.drawPath(path, strokePaint)
                bitmap
            }
            14 -> {
                val length = z.y(sizeF * 0.15f)
                val bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, length * 0.01f)

                val length1 = length.toFloat()
                val cy = 0.5f * length1
                val centerY = length1 * 0.13f
                val centerYBottom = length1 * 0.37f

                // Two crossing V polylines: with a side of 100, one runs (0,37), (50,87), (100,37)
                // and the other (0,63), (50,13), (100,63).
                val path = Path()
                val left1 = cy - centerY
                path.moveTo(0f, left1)
                path.lineTo(cy, cy + centerYBottom)
                path.lineTo(length1, left1)

                val left2 = centerY + cy
                path.moveTo(0f, left2)
                path.lineTo(cy, cy - centerYBottom)
                path.lineTo(length1, left2)

                // Diamonds with a half-diagonal of 0.3 of the side are centred on the top and
                // bottom edge midpoints. Half of each falls outside, and the two visible halves
                // together form one diamond across the top and bottom edges.
                val diamond = length1 * 0.3f
                val xCoords = floatArrayOf(cy, cy)
                val yCoords = floatArrayOf(0f, length1)

                for (i in xCoords.indices) {
                    val x = xCoords[i]
                    val y = yCoords[i]
                    path.moveTo(x - diamond, y)
                    path.lineTo(x, y - diamond)
                    path.lineTo(x + diamond, y)
                    path.lineTo(x, y + diamond)
                    path.close()
                }
                canvas.drawPath(path, strokePaint)
                bitmap
            }
            15 -> {
                val length = z.y(sizeF * 0.15f)
                val bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, length * 0.01f)

                val length1 = length.toFloat()
                val cy = 0.5f * length1
                val crossSize = length1 * 0.12f
                val curveDepth = length1 * 0.38f
                // Same layout as id 14 with every corner rounded. Each sharp corner becomes a
                // quadTo whose control point is the corner and whose ends sit dotSize away in both
                // x and y.
                val dotSize = 0.05f * length1

                val path = Path()
                // With a side of 100 the corners are (0,38), (50,88) and (100,38); the polyline
                // starts and ends dotSize beyond the side edges.
                path.moveTo(0 - dotSize, cy - crossSize + dotSize)
                path.quadTo(0f, cy - crossSize, 0 + dotSize, cy - crossSize + dotSize)
                path.lineTo(cy - dotSize, cy + curveDepth - dotSize)
                path.quadTo(cy, cy + curveDepth, cy + dotSize, cy + curveDepth - dotSize)
                path.lineTo(length1 - dotSize, cy - crossSize + dotSize)
                path.quadTo(length1, cy - crossSize, length1 + dotSize, cy - crossSize + dotSize)

                // Mirrored polyline with corners (0,62), (50,12) and (100,62) for a side of 100.
                val vCross = cy + crossSize
                path.moveTo(0 - dotSize, vCross - dotSize)
                path.quadTo(0f, vCross, 0 + dotSize, vCross - dotSize)
                path.lineTo(cy - dotSize, cy - curveDepth + dotSize)
                path.quadTo(cy, cy - curveDepth, cy + dotSize, cy - curveDepth + dotSize)
                path.lineTo(length1 - dotSize, vCross - dotSize)
                path.quadTo(length1, vCross, length1 + dotSize, vCross - dotSize)

                // These diamonds are slightly larger than id 14's (0.32 of the side) and also have
                // rounded corners.
                val diamond = length1 * 0.32f
                val xCoords = floatArrayOf(cy, cy)
                val yCoords = floatArrayOf(0f, length1)

                for (i in xCoords.indices) {
                    val x = xCoords[i]
                    val y = yCoords[i]
                    path.moveTo(x - diamond + dotSize, y + dotSize)
                    path.quadTo(x - diamond, y, x - diamond + dotSize, y - dotSize)
                    path.lineTo(x - dotSize, y - diamond + dotSize)
                    path.quadTo(x, y - diamond, x + dotSize, y - diamond + dotSize)
                    path.lineTo(x + diamond - dotSize, y - dotSize)
                    path.quadTo(x + diamond, y, x + diamond - dotSize, y + dotSize)
                    path.lineTo(x + dotSize, y + diamond - dotSize)
                    path.quadTo(x, y + diamond, x - dotSize, y + diamond - dotSize)
                    path.close()
                }
                canvas.drawPath(path, strokePaint)
                bitmap
            }
            16 -> {
                val length = z.y(sizeF * 0.1f)
                val lengthF = length.toFloat()
                // Example: length = 30 gives hourglassW = 60 and passes 20 to z.y for hourglassH.
                // The bitmap is 2·length wide and 2·hourglassH tall.
                val hourglassW = 2.0f * lengthF
                val hourglassH = z.y(hourglassW / 3.0f)

                val bitmap = Bitmap.createBitmap(length * 2, hourglassH * 2, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                val heightF = hourglassH.toFloat()
                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, 0.015f * lengthF)

                val midX = 0.5f * lengthF

                // 32 floats make 8 segments. There are horizontals at y = 0, H and 2H across the
                // full width; the last lies on the bottom edge, so half its stroke is clipped.
                // Verticals in the top row stand at x = 0, length and 2·length, and in the bottom
                // row at 0.5·length and 1.5·length, staggering the rows by half a cell.
                val hourglassCoords = floatArrayOf(
                    0f,
                    0f,
                    0f + hourglassW,
                    0f,
                    0f,
                    0f + heightF,
                    0f + hourglassW,
                    0f + heightF,
                    0f,
                    2 * heightF,
                    0f + hourglassW,
                    2.0f * heightF,
                    0f,
                    0f,
                    0f,
                    heightF,
                    lengthF,
                    0f,
                    lengthF,
                    heightF,
                    hourglassW,
                    0f,
                    hourglassW,
                    heightF,
                    0f + midX,
                    0f + heightF,
                    0f + midX,
                    2 * heightF,
                    midX + lengthF,
                    0f + heightF,
                    midX + lengthF,
                    2 * heightF
                )

                canvas.drawLines(hourglassCoords, strokePaint)
                bitmap
            }
            17 -> {
                val length = z.y(sizeF * 0.1f)
                val lengthF = length.toFloat()
                val totalHeight = lengthF * 2.0f
                val tileHeight = z.y(totalHeight / 3.0f)

                val bitmap = Bitmap.createBitmap(length * 2, tileHeight * 2, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                // totalHeightF holds one row's height (tileHeight), not the 2·length total.
                val totalHeightF = tileHeight.toFloat()
                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, 0.015f * lengthF)

                val centerX = 0.5f * lengthF
                // Every rectangle is inset by gap on each side, so neighbouring outlines sit 2·gap
                // apart. Example: length 20 and tileHeight 13 give gap 1, a top row of (1,1,19,12)
                // and (21,1,39,12), and a bottom row of (-9,14,9,25), (11,14,29,25) and
                // (31,14,49,25). The outer bottom rectangles are each cut in half by the
                // 40-pixel-wide bitmap.
                val gap = 0.05f * lengthF

                val leftLeft = gap
                val leftTop = gap
                val leftRight = lengthF - gap
                val leftBottom = totalHeightF - gap

                val rightLeft = lengthF + gap
                val rightTop = gap
                val rightRight = 2 * lengthF - gap
                val rightBottom = totalHeightF - gap

                val bottomLeftRowTop = totalHeightF + gap
                val bottomLeftRowBottom = 2 * totalHeightF - gap

                val bottomLeftLeft = 0 - lengthF + centerX + gap
                val bottomLeftRight = centerX - gap

                val bottomCenterLeft = centerX + gap
                val bottomCenterRight = centerX + lengthF - gap

                val bottomRightLeft = centerX + lengthF + gap
                val bottomRightRight = centerX + 2 * lengthF - gap

                val rects = arrayOf(
                    RectF(leftLeft, leftTop, leftRight, leftBottom),
                    RectF(rightLeft, rightTop, rightRight, rightBottom),
                    RectF(bottomLeftLeft, bottomLeftRowTop, bottomLeftRight, bottomLeftRowBottom),
                    RectF(bottomCenterLeft, bottomLeftRowTop, bottomCenterRight, bottomLeftRowBottom),
                    RectF(bottomRightLeft, bottomLeftRowTop, bottomRightRight, bottomLeftRowBottom)
                )

                for (r in rects) {
                    canvas.drawRect(r, strokePaint)
                }
                bitmap
            }
            18 -> {
                val length = z.y(sizeF * 0.1f)
                val lengthF = length.toFloat()
                val totalHeight = lengthF * 2.0f
                val hexH = z.y(totalHeight / 3.0f)

                val bitmap = Bitmap.createBitmap(length * 2, hexH * 2, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                // drawPattern receives w = length while the bitmap is 2·length wide; its copies at
                // 0 and +w cover that width. With 0x70 the 0.0 px and py arguments are ignored.
                drawPattern(canvas, strokePaint, lengthF, hexH.toFloat(), 0.0f, 0.0f, 0x70)
                bitmap
            }
            19 -> {
                val length = z.y(sizeF * 0.1f)
                val lengthF = length.toFloat()
                val totalHeight = lengthF * 2.0f
                val hexH = z.y(totalHeight / 3.0f)

                val bitmap = Bitmap.createBitmap(length * 2, hexH * 2, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                // Flag 0x40 keeps px = 0.4 and py = 0.07 and sets depth to 0.05. With length 20
                // that gives marginX = 8, marginY = 1.4 and depth = 1.
                drawPattern(canvas, strokePaint, lengthF, hexH.toFloat(), 0.4f, 0.07f, 0x40)
                bitmap
            }
            20 -> {
                val length = z.y(sizeF * 0.06f)
                val sideLength = z.y(1.732f * length.toFloat())

                val bitmap = Bitmap.createBitmap(length * 2, sideLength * 2, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                // l is the full bitmap width and h is half its height, the height of one row.
                val l = length * 2.0f
                val h = sideLength.toFloat()

                z.m(canvas, 0xFFFFFFFF)
                PaintUtils.setColor(strokePaint, 0xFFD8D8D8)
                strokePaint.strokeWidth = max(1f, 0.015f * l)

                val hl = l * 0.5f
                val path = Path()

                // A downward triangle hangs from the top edge and an upward one rises from the
                // bottom edge, with their apexes meeting at the centre (hl, h); a horizontal line
                // also runs through that point.
                path.moveTo(0f, 0f)
                path.lineTo(l, 0f)
                path.lineTo(hl, h)
                path.close()
                val bottom = 2 * h
                path.moveTo(0f, bottom)
                path.lineTo(hl, h)
                path.lineTo(l, bottom)
                path.close()
                path.moveTo(0f, h)
                path.lineTo(l, h)

                // Inside the top triangle, each top corner drops 2/3 of h down its side edge, then
                // slants to the centre. The same corners also meet at (hl, h/3), and a vertical
                // runs from there down to the centre. The bottom half mirrors this about y = h.
                val third = h / 3.0f
                path.moveTo(0f, 0f)
                val upper = h - third
                path.lineTo(0f, upper)
                path.lineTo(hl, h)
                path.moveTo(l, 0f)
                path.lineTo(l, upper)
                path.lineTo(hl, h)

                path.moveTo(0f, 0f)
                path.lineTo(hl, third)
                path.lineTo(l, 0f)
                path.moveTo(hl, third)
                path.lineTo(hl, h)

                path.moveTo(0f, bottom)
                val lower = h + third
                path.lineTo(0f, lower)
                path.lineTo(hl, h)
                path.moveTo(l, bottom)
                path.lineTo(l, lower)
                path.lineTo(hl, h)

                path.moveTo(0f, bottom)
                val bottomInner = bottom - third
                path.lineTo(hl, bottomInner)
                path.lineTo(l, bottom)
                path.moveTo(hl, bottomInner)
                path.lineTo(hl, h)

                canvas.drawPath(path, strokePaint)
                bitmap
            }
            else -> {
                // Fallback for unknown ids: a bitmap a tenth of size per side, on which only z.m
                // is called, with neither paint touched.
                val length = z.y(sizeF * 0.1f)
                val bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                z.m(canvas, 0xFFFFFFFF)
                bitmap
            }
        }
    }
}
