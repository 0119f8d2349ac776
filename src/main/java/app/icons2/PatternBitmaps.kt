/*
 * Renders small square pattern tiles as RGB_565 bitmaps, with one hand-coded design per integer
 * kind, meant to be drawn repeated across a larger area. createIcon picks the design and sizes the
 * tile from length through z.y. It then paints a background with drawColor and draws each motif
 * with the two Paint objects the caller passes in. Most designs put one copy of a motif centered
 * on each of the four tile corners, so a quarter of each copy falls inside, plus one copy at the
 * center; when tiles sit edge to edge, the quarters from four neighbours join into whole motifs.
 * drawFlower and createSparklePath are helpers for kinds 8, 9 and 5, and the passed paints are
 * changed in place and keep the last color and stroke width set.
 */
package app.icons2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import androidx.activity.z

import app.chooser.PathBuilder

/**
 * Keeps no state of its own; all drawing state lives in the Canvas built inside each call and in
 * the caller's two Paint objects.
 */
object PatternBitmaps {

    // Builds a square tile for pattern [kind]; the tile edge is derived from [length].
    fun createIcon(kind: Int, length: Int, fillPaint: Paint, strokePaint: Paint): Bitmap = when (kind) {
        // Kind 0: a shape from PathBuilder.drawCurl at the four corners and a second shape b at
        // the center, both in fg, inside a motif box 30% of the tile edge.
        0 -> {
            // z.y receives length / 10f and its result is the tile edge in pixels. Kinds 1 and 7
            // divide by 12 and kind 6 by 6.5, so those tiles come out at a different scale for the
            // same length.
            val len = z.y(length / 10f)
            // RGB_565 has no alpha channel, so every pixel is opaque and the drawColor fill below
            // is the base for all later drawing.
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                // The hex literal is above Int.MAX_VALUE and so is a Long; toInt keeps its low 32
                // bits, which is the ARGB bit pattern Paint expects.
                val fg = 0xFFEB8F9F.toInt()
                canvas.drawColor(0xFFffffff.toInt())
                // For an edge of 40 px, size is 12, so each motif sits in a 12 px box.
                val size = len.toFloat() * 0.3f
                // Shape from PathBuilder.drawCurl, built at scale size and reused for all four
                // corner copies.
                val a = Path().also { p ->
                    PathBuilder.drawCurl(p, size)
                }
                // Closed outline of six cubic segments, mirrored left to right about x = size/2,
                // running from (size/2, 0.3·size) down to (size/2, 0.85·size) and back, with every
                // point inside the size box.
                val b = Path().also { p ->
                    p.moveTo(size * 0.5f, size * 0.3f)
                    p.cubicTo(size * 0.535f, size * 0.18f, size * 0.73f, size * 0.1f, size * 0.855f, size * 0.23f)
                    p.cubicTo(size * 0.92f, size * 0.3f, size * 0.935f, size * 0.435f, size * 0.835f, size * 0.55f)
                    p.cubicTo(size * 0.74f, size * 0.675f, size * 0.56f, size * 0.75f, size * 0.5f, size * 0.85f)
                    p.cubicTo(size * 0.44f, size * 0.75f, size * 0.26f, size * 0.675f, size * 0.165f, size * 0.55f)
                    p.cubicTo(size * 0.065f, size * 0.435f, size * 0.08f, size * 0.3f, size * 0.145f, size * 0.23f)
                    p.cubicTo(size * 0.27f, size * 0.1f, size * 0.465f, size * 0.18f, size * 0.5f, size * 0.3f)
                    p.close()
                }
                fillPaint.color = fg
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        // save/restore keeps each translate local to one copy, so the next
                        // translate starts again from the untransformed canvas.
                        canvas.save()
                        // Shifting by half the box puts the box center on the corner (0,0),
                        // (len,0), (0,len) or (len,len). With len 40 and size 12 the offsets are
                        // -6 and 34, so a 6 px quarter of each motif shows inside the tile.
                        canvas.translate(x * len - size * 0.5f, y * len - size * 0.5f)
                        canvas.drawPath(a, fillPaint)
                        canvas.restore()
                    }
                fillPaint.color = fg
                canvas.save()
                // Center copy: the box center lands on (len/2, len/2); for len 40 the offset is
                // 14.
                canvas.translate(len * 0.5f - size * 0.5f, len * 0.5f - size * 0.5f)
                canvas.drawPath(b, fillPaint)
                canvas.restore()
            }
        }

        // Kind 1: a shape from PathBuilder.drawHexBadge at the corners and once at the center
        // turned upside down, on a tile sized with the 12 divisor.
        1 -> {
            val len = z.y(length / 12.0f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                canvas.drawColor(0xFFFFF1DC.toInt())
                fillPaint.color = 0xFFF7C469.toInt()
                // size is 32% of the edge; for an edge of 36 px this is 11.52.
                val size = len.toFloat() * 0.32f
                // One Path is built once and reused for all five copies; only the canvas transform
                // changes between them.
                val path = Path()
                PathBuilder.drawHexBadge(path, size)
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        canvas.save()
                        canvas.translate(x * len - size * 0.5f, y * len - size * 0.5f)
                        canvas.drawPath(path, fillPaint)
                        canvas.restore()
                    }
                canvas.save()
                canvas.translate(len * 0.5f - size * 0.5f, len * 0.5f - size * 0.5f)
                // Rotating 180 degrees about (size/2, size/2), the center of the motif box, flips
                // the center copy in place without moving its box.
                canvas.rotate(180f, size * 0.5f, size * 0.5f)
                canvas.drawPath(path, fillPaint)
                canvas.restore()
            }
        }

        // Kind 2: two mirrored leaf-like shapes in a box half the tile wide, a at the corners and
        // b at the center, both in fg.
        2 -> {
            val len = z.y(length / 10f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                val fg = 0xFFEDD690.toInt()
                canvas.drawColor(0xFFB1BD5D.toInt())
                // size is half the edge, so the motif box covers a quarter of the tile area; with
                // len 40, size is 20.
                val size = len * 0.5f
                val a = Path().also { p ->
                    p.moveTo(size * 0.76f, size * 0.595f)
                    p.cubicTo(size * 0.785f, size * 0.29f, size * 0.375f, size * 0.25f, size * 0.305f, size * 0.07f)
                    p.cubicTo(size * 0.225f, size * 0.185f, size * 0.145f, size * 0.765f, size * 0.565f, size * 0.76f)
                    p.quadTo(size * 0.68f, size * 0.76f, size * 0.685f, size * 0.88f)
                    p.cubicTo(size * 0.665f, size * 0.925f, size * 0.73f, size * 0.965f, size * 0.725f, size * 0.89f)
                    p.cubicTo(size * 0.72f, size * 0.835f, size * 0.69f, size * 0.77f, size * 0.62f, size * 0.71f)
                    p.cubicTo(size * 0.545f, size * 0.63f, size * 0.355f, size * 0.595f, size * 0.345f, size * 0.26f)
                    p.cubicTo(size * 0.385f, size * 0.46f, size * 0.455f, size * 0.53f, size * 0.555f, size * 0.6f)
                    p.cubicTo(size * 0.63f, size * 0.64f, size * 0.67f, size * 0.68f, size * 0.71f, size * 0.735f)
                    p.cubicTo(size * 0.71f, size * 0.69f, size * 0.75f, size * 0.66f, size * 0.76f, size * 0.595f)
                    p.close()
                }
                // b repeats every segment of a with each x replaced by size - x and each y kept
                // (0.76 becomes 0.24, 0.785 becomes 0.215), so b is a's left-right mirror image.
                val b = Path().also { p ->
                    p.moveTo(size * 0.24f, size * 0.595f)
                    p.cubicTo(size * 0.215f, size * 0.29f, size * 0.625f, size * 0.25f, size * 0.695f, size * 0.07f)
                    p.cubicTo(size * 0.775f, size * 0.185f, size * 0.855f, size * 0.765f, size * 0.435f, size * 0.76f)
                    p.quadTo(size * 0.32f, size * 0.76f, size * 0.315f, size * 0.88f)
                    p.cubicTo(size * 0.335f, size * 0.925f, size * 0.27f, size * 0.965f, size * 0.275f, size * 0.89f)
                    p.cubicTo(size * 0.28f, size * 0.835f, size * 0.31f, size * 0.77f, size * 0.38f, size * 0.71f)
                    p.cubicTo(size * 0.455f, size * 0.63f, size * 0.645f, size * 0.595f, size * 0.655f, size * 0.26f)
                    p.cubicTo(size * 0.615f, size * 0.46f, size * 0.545f, size * 0.53f, size * 0.445f, size * 0.6f)
                    p.cubicTo(size * 0.37f, size * 0.64f, size * 0.33f, size * 0.68f, size * 0.29f, size * 0.735f)
                    p.cubicTo(size * 0.29f, size * 0.69f, size * 0.25f, size * 0.66f, size * 0.24f, size * 0.595f)
                    p.close()
                }
                fillPaint.color = fg
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        canvas.save()
                        // The corner offset x*len - size/2 gives -10 and 30 for len 40, centering
                        // each 20 px box on a tile corner.
                        canvas.translate(x * len - size * 0.5f, y * len - size * 0.5f)
                        canvas.drawPath(a, fillPaint)
                        canvas.restore()
                    }
                fillPaint.color = fg
                canvas.save()
                // Here size - size*0.5 equals len/4, so the center copy's box runs from len/4 to
                // 3len/4 and is centered in the tile; for len 40 the offset is 10.
                canvas.translate(size - size * 0.5f, size - size * 0.5f)
                canvas.drawPath(b, fillPaint)
                canvas.restore()
            }
        }

        // Kind 3 is stroked, not filled: a three-line figure with a zigzag outline at each corner
        // and a smaller three-line figure without outline at the center.
        3 -> {
            val len = z.y(length / 10f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                val fg = 0xFFEEEEEE.toInt()
                canvas.drawColor(0xFF7AA5D2.toInt())
                // With len 40, size is 16.8.
                val size = len * 0.42f
                // Coordinates are centered on the origin, so the corner loop translates straight
                // to each corner with no half-box offset. The first three moveTo/lineTo pairs draw
                // lines through the origin at 60-degree steps, each of length size. The rest is
                // one closed polyline around them.
                val a = Path().also { p ->
                    p.moveTo(0f, -size * 0.5f)
                    p.lineTo(0f, size * 0.5f)
                    p.moveTo(size * -0.433f, size * 0.25f)
                    p.lineTo(size * 0.433f, size * -0.25f)
                    p.moveTo(size * -0.433f, size * -0.25f)
                    p.lineTo(size * 0.433f, size * 0.25f)
                    p.moveTo(0f, size * 0.33f)
                    p.lineTo(size * 0.217f, size * 0.455f)
                    p.lineTo(size * 0.286f, size * 0.415f)
                    p.lineTo(size * 0.286f, size * 0.165f)
                    p.lineTo(size * 0.503f, size * 0.04f)
                    p.lineTo(size * 0.503f, size * -0.04f)
                    p.lineTo(size * 0.286f, size * -0.165f)
                    p.lineTo(size * 0.286f, size * -0.415f)
                    p.lineTo(size * 0.217f, size * -0.455f)
                    p.lineTo(0f, size * -0.33f)
                    p.lineTo(size * -0.217f, size * -0.455f)
                    p.lineTo(size * -0.286f, size * -0.415f)
                    p.lineTo(size * -0.286f, size * -0.165f)
                    p.lineTo(size * -0.503f, size * -0.04f)
                    p.lineTo(size * -0.503f, size * 0.04f)
                    p.lineTo(size * -0.286f, size * 0.165f)
                    p.lineTo(size * -0.286f, size * 0.415f)
                    p.lineTo(size * -0.217f, size * 0.455f)
                    p.close()
                }
                // The same three lines without the outline, with a length of 27% of the edge
                // instead of 42%.
                val b = Path().also { p ->
                    val size2 = len * 0.27f
                    p.moveTo(0f, -size2 * 0.5f)
                    p.lineTo(0f, size2 * 0.5f)
                    p.moveTo(size2 * -0.433f, size2 * 0.25f)
                    p.lineTo(size2 * 0.433f, size2 * -0.25f)
                    p.moveTo(size2 * -0.433f, size2 * -0.25f)
                    p.lineTo(size2 * 0.433f, size2 * 0.25f)
                }
                // Widths scale with their figure and are floored at 1 px. For len 40, widthA is
                // 1.344 and widthB 1.08; for len 30, widthB would be 0.81 and becomes 1.
                val widthA = (size * 0.08f).coerceAtLeast(1f)
                val widthB = (len * 0.27f * 0.1f).coerceAtLeast(1f)
                // The caller's cap is saved here and put back at the end of this branch, since
                // ROUND is only needed for this kind's line ends.
                val cap = strokePaint.strokeCap
                strokePaint.strokeCap = Paint.Cap.ROUND
                strokePaint.color = fg
                strokePaint.strokeWidth = widthA
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        canvas.save()
                        canvas.translate((x * len).toFloat(), (y * len).toFloat())
                        canvas.drawPath(a, strokePaint)
                        canvas.restore()
                    }
                strokePaint.color = fg
                strokePaint.strokeWidth = widthB
                canvas.save()
                // The center copy also needs no half-box offset because b is centered on the
                // origin.
                canvas.translate(len * 0.5f, len * 0.5f)
                canvas.drawPath(b, strokePaint)
                canvas.restore()
                strokePaint.strokeCap = cap
            }
        }

        // Kind 4: two mirrored filled shapes made of many curve segments in a half-edge box, laid
        // out exactly as in kind 2.
        4 -> {
            val len = z.y(length / 10f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                val fg = 0xFFCD9D77.toInt()
                canvas.drawColor(0xFFB2704E.toInt())
                val size = len * 0.5f
                // Every point is a multiple of size, so the shape grows with the tile; the outline
                // starts and ends at (0.41·size, 0.025·size).
                val a = Path().also { p ->
                    p.moveTo(size * 0.41f, size * 0.025f)
                    p.quadTo(size * 0.37f, size * 0.075f, size * 0.37f, size * 0.16f)
                    p.cubicTo(size * 0.37f, size * 0.21f, size * 0.33f, size * 0.225f, size * 0.26f, size * 0.18f)
                    p.cubicTo(size * 0.27f, size * 0.245f, size * 0.385f, size * 0.375f, size * 0.375f, size * 0.4f)
                    p.cubicTo(size * 0.365f, size * 0.425f, size * 0.315f, size * 0.42f, size * 0.205f, size * 0.36f)
                    p.cubicTo(size * 0.245f, size * 0.445f, size * 0.14f, size * 0.43f, size * 0.07f, size * 0.39f)
                    p.cubicTo(size * 0.08f, size * 0.44f, size * 0.18f, size * 0.51f, size * 0.16f, size * 0.535f)
                    p.quadTo(size * 0.14f, size * 0.56f, size * 0.08f, size * 0.55f)
                    p.cubicTo(size * 0.18f, size * 0.66f, size * 0.275f, size * 0.635f, size * 0.345f, size * 0.655f)
                    p.cubicTo(size * 0.395f, size * 0.68f, size * 0.285f, size * 0.72f, size * 0.31f, size * 0.815f)
                    p.cubicTo(size * 0.355f, size * 0.78f, size * 0.385f, size * 0.75f, size * 0.395f, size * 0.82f)
                    p.cubicTo(size * 0.445f, size * 0.74f, size * 0.485f, size * 0.81f, size * 0.555f, size * 0.78f)
                    p.cubicTo(size * 0.615f, size * 0.77f, size * 0.635f, size * 0.9f, size * 0.605f, size * 0.925f)
                    p.cubicTo(size * 0.595f, size * 0.965f, size * 0.63f, size * 1.015f, size * 0.65f, size * 0.95f)
                    p.cubicTo(size * 0.66f, size * 0.91f, size * 0.635f, size * 0.715f, size * 0.545f, size * 0.585f)
                    p.quadTo(size * 0.465f, size * 0.535f, size * 0.345f, size * 0.575f)
                    p.quadTo(size * 0.415f, size * 0.515f, size * 0.525f, size * 0.545f)
                    p.quadTo(size * 0.47f, size * 0.45f, size * 0.48f, size * 0.375f)
                    p.quadTo(size * 0.495f, size * 0.455f, size * 0.555f, size * 0.535f)
                    p.quadTo(size * 0.635f, size * 0.465f, size * 0.71f, size * 0.485f)
                    p.quadTo(size * 0.605f, size * 0.49f, size * 0.585f, size * 0.59f)
                    p.cubicTo(size * 0.61f, size * 0.66f, size * 0.66f, size * 0.695f, size * 0.67f, size * 0.77f)
                    p.cubicTo(size * 0.705f, size * 0.755f, size * 0.705f, size * 0.665f, size * 0.79f, size * 0.71f)
                    p.cubicTo(size * 0.755f, size * 0.645f, size * 0.825f, size * 0.66f, size * 0.86f, size * 0.665f)
                    p.cubicTo(size * 0.835f, size * 0.57f, size * 0.72f, size * 0.595f, size * 0.75f, size * 0.55f)
                    p.cubicTo(size * 0.77f, size * 0.515f, size * 0.895f, size * 0.485f, size * 0.925f, size * 0.305f)
                    p.quadTo(size * 0.87f, size * 0.365f, size * 0.85f, size * 0.345f)
                    p.cubicTo(size * 0.825f, size * 0.315f, size * 0.87f, size * 0.23f, size * 0.86f, size * 0.175f)
                    p.cubicTo(size * 0.815f, size * 0.245f, size * 0.73f, size * 0.315f, size * 0.725f, size * 0.22f)
                    p.cubicTo(size * 0.685f, size * 0.275f, size * 0.635f, size * 0.365f, size * 0.6f, size * 0.345f)
                    p.cubicTo(size * 0.575f, size * 0.325f, size * 0.615f, size * 0.155f, size * 0.585f, size * 0.09f)
                    p.cubicTo(size * 0.565f, size * 0.15f, size * 0.505f, size * 0.195f, size * 0.49f, size * 0.16f)
                    p.cubicTo(size * 0.465f, size * 0.11f, size * 0.415f, size * 0.08f, size * 0.41f, size * 0.025f)
                    p.close()
                }
                // Mirror of a: every x becomes size - x and every y is kept, so 0.41 becomes 0.59
                // and 0.37 becomes 0.63.
                val b = Path().also { p ->
                    p.moveTo(size * 0.59f, size * 0.025f)
                    p.quadTo(size * 0.63f, size * 0.075f, size * 0.63f, size * 0.16f)
                    p.cubicTo(size * 0.63f, size * 0.21f, size * 0.67f, size * 0.225f, size * 0.74f, size * 0.18f)
                    p.cubicTo(size * 0.73f, size * 0.245f, size * 0.615f, size * 0.375f, size * 0.625f, size * 0.4f)
                    p.cubicTo(size * 0.635f, size * 0.425f, size * 0.685f, size * 0.42f, size * 0.795f, size * 0.36f)
                    p.cubicTo(size * 0.755f, size * 0.445f, size * 0.86f, size * 0.43f, size * 0.93f, size * 0.39f)
                    p.cubicTo(size * 0.92f, size * 0.44f, size * 0.82f, size * 0.51f, size * 0.84f, size * 0.535f)
                    p.quadTo(size * 0.86f, size * 0.56f, size * 0.92f, size * 0.55f)
                    p.cubicTo(size * 0.82f, size * 0.66f, size * 0.725f, size * 0.635f, size * 0.655f, size * 0.655f)
                    p.cubicTo(size * 0.605f, size * 0.68f, size * 0.715f, size * 0.72f, size * 0.69f, size * 0.815f)
                    p.cubicTo(size * 0.645f, size * 0.78f, size * 0.615f, size * 0.75f, size * 0.605f, size * 0.82f)
                    p.cubicTo(size * 0.555f, size * 0.74f, size * 0.515f, size * 0.81f, size * 0.445f, size * 0.78f)
                    p.cubicTo(size * 0.385f, size * 0.77f, size * 0.365f, size * 0.9f, size * 0.395f, size * 0.925f)
                    p.cubicTo(size * 0.405f, size * 0.965f, size * 0.37f, size * 1.015f, size * 0.35f, size * 0.95f)
                    p.cubicTo(size * 0.34f, size * 0.91f, size * 0.365f, size * 0.715f, size * 0.455f, size * 0.585f)
                    p.quadTo(size * 0.535f, size * 0.535f, size * 0.655f, size * 0.575f)
                    p.quadTo(size * 0.585f, size * 0.515f, size * 0.475f, size * 0.545f)
                    p.quadTo(size * 0.53f, size * 0.45f, size * 0.52f, size * 0.375f)
                    p.quadTo(size * 0.505f, size * 0.455f, size * 0.445f, size * 0.535f)
                    p.quadTo(size * 0.365f, size * 0.465f, size * 0.29f, size * 0.485f)
                    p.quadTo(size * 0.395f, size * 0.49f, size * 0.415f, size * 0.59f)
                    p.cubicTo(size * 0.39f, size * 0.66f, size * 0.34f, size * 0.695f, size * 0.33f, size * 0.77f)
                    p.cubicTo(size * 0.295f, size * 0.755f, size * 0.295f, size * 0.665f, size * 0.21f, size * 0.71f)
                    p.cubicTo(size * 0.245f, size * 0.645f, size * 0.175f, size * 0.66f, size * 0.14f, size * 0.665f)
                    p.cubicTo(size * 0.165f, size * 0.57f, size * 0.28f, size * 0.595f, size * 0.25f, size * 0.55f)
                    p.cubicTo(size * 0.23f, size * 0.515f, size * 0.105f, size * 0.485f, size * 0.075f, size * 0.305f)
                    p.quadTo(size * 0.13f, size * 0.365f, size * 0.15f, size * 0.345f)
                    p.cubicTo(size * 0.175f, size * 0.315f, size * 0.13f, size * 0.23f, size * 0.14f, size * 0.175f)
                    p.cubicTo(size * 0.185f, size * 0.245f, size * 0.27f, size * 0.315f, size * 0.275f, size * 0.22f)
                    p.cubicTo(size * 0.315f, size * 0.275f, size * 0.365f, size * 0.365f, size * 0.4f, size * 0.345f)
                    p.cubicTo(size * 0.425f, size * 0.325f, size * 0.385f, size * 0.155f, size * 0.415f, size * 0.09f)
                    p.cubicTo(size * 0.435f, size * 0.15f, size * 0.495f, size * 0.195f, size * 0.51f, size * 0.16f)
                    p.cubicTo(size * 0.535f, size * 0.11f, size * 0.585f, size * 0.08f, size * 0.59f, size * 0.025f)
                    p.close()
                }
                fillPaint.color = fg
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        canvas.save()
                        canvas.translate(x * len - size * 0.5f, y * len - size * 0.5f)
                        canvas.drawPath(a, fillPaint)
                        canvas.restore()
                    }
                fillPaint.color = fg
                canvas.save()
                // As in kind 2, this offset equals len/4, which centers b in the tile.
                canvas.translate(size - size * 0.5f, size - size * 0.5f)
                canvas.drawPath(b, fillPaint)
                canvas.restore()
            }
        }

        // Kind 5: a sparkle shape in color2, with a smaller copy in the background color drawn on
        // top. Only the part of the larger shape outside the smaller one keeps color2.
        5 -> {
            val len = z.y(length / 10f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                val color1 = 0xFFBAAC8C.toInt()
                val color2 = 0xFFF6E7C1.toInt()
                canvas.drawColor(color1)
                // size is the whole Int edge, and multiplying by a Float gives Float sparkle
                // sizes; for len 40 they are 28.4 and 21.6.
                val size = len
                // createSparklePath centers its shape on the origin, so the copies below need a
                // translate but no half-box offset.
                val path1 = createSparklePath(size * 0.71f)
                val path2 = createSparklePath(size * 0.54f)
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        canvas.save()
                        canvas.translate(y * size * 1.0f, x * size * 1.0f)
                        // Corner copies are turned -15 degrees about the corner point and the
                        // center copy +15, so neighbouring sparkles lean opposite ways.
                        canvas.rotate(-15f)
                        // The color is set again for every copy because the same fillPaint
                        // switches between the two colors within one copy.
                        fillPaint.color = color2
                        canvas.drawPath(path1, fillPaint)
                        fillPaint.color = color1
                        canvas.drawPath(path2, fillPaint)
                        canvas.restore()
                    }
                canvas.save()
                canvas.translate(size * 0.5f, size * 0.5f)
                canvas.rotate(15f)
                fillPaint.color = color2
                canvas.drawPath(path1, fillPaint)
                fillPaint.color = color1
                canvas.drawPath(path2, fillPaint)
                canvas.restore()
            }
        }

        // Kind 6: a 3x3 grid of small crosses and circles at half-edge steps, then four triangles
        // at the quarter points, all stroked in fg.
        6 -> {
            val len = z.y(length / 6.5f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                val fg = 0xFFE5F6C6.toInt()
                val bg = 0xFFABD4C1.toInt()
                canvas.drawColor(bg)
                val size = len * 1.0f
                // For len 65: size is 65, sizeA 10.4, both stroke widths 1.56 and sizeB 9.75.
                val sizeA = size * 0.16f
                val widthA = (sizeA * 0.15f).coerceAtLeast(1f)
                val widthB = (sizeA * 0.15f).coerceAtLeast(1f)
                val sizeB = size * 0.15f
                // a is an X made of two diagonals across the sizeA box, inset by 10% of sizeA on
                // each side.
                val a = Path().also { p ->
                    val size2 = sizeA * 0.1f
                    val size3 = sizeA * 0.9f
                    p.moveTo(size2, size2)
                    p.lineTo(size3, size3)
                    p.moveTo(size3, size2)
                    p.lineTo(size2, size3)
                }
                // b is a circle of radius 0.45·sizeA centered in the same sizeA box.
                val b = Path().also { p ->
                    val size2 = sizeA * 0.5f
                    val radius = sizeA * 0.45f
                    p.addCircle(size2, size2, radius, Path.Direction.CW)
                }
                // Grid points are 0, len/2 and len on each axis, so the outer ring falls on tile
                // edges and corners and is shared with neighbouring tiles.
                for (y in 0 until 3)
                    for (x in 0 until 3) {
                        // An even index picks the cross: indexes 0, 2, 6, 8 (corners) and 4
                        // (center) draw a, while 1, 3, 5, 7 (edge midpoints) draw b. Opposite
                        // edges get the same shape, so adjacent tiles agree where their copies
                        // meet.
                        val pattern = ((y * 3) + x) % 2 == 0
                        strokePaint.color = fg
                        strokePaint.strokeWidth = if (pattern) widthA else widthB
                        val path = if (pattern) a else b
                        canvas.save()
                        canvas.translate(x * (size * 0.5f) - sizeA * 0.5f, y * (size * 0.5f) - sizeA * 0.5f)
                        canvas.drawPath(path, strokePaint)
                        canvas.restore()
                    }
                // The triangle stroke scales with sizeB and is floored at 1 px; for len 65 it is
                // about 1.46.
                strokePaint.strokeWidth = (sizeB * 0.15f).coerceAtLeast(1f)
                // Triangle whose centroid is the origin, so each copy is centered on its
                // translation point.
                val c = Path().also { p ->
                    p.moveTo(0f, sizeB * -0.577f)
                    p.lineTo(sizeB * -0.5f, sizeB * 0.289f)
                    p.lineTo(sizeB * 0.5f, sizeB * 0.289f)
                    p.close()
                }
                // This translate is not wrapped in save/restore, so it stays for the rest of this
                // canvas. It puts the four triangles at (len/4, len/4), (3len/4, len/4), (len/4,
                // 3len/4) and (3len/4, 3len/4).
                canvas.translate(size * 0.25f, size * 0.25f)
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        strokePaint.color = fg
                        canvas.save()
                        canvas.translate(x * (size * 0.5f), y * (size * 0.5f))
                        canvas.drawPath(c, strokePaint)
                        canvas.restore()
                    }
            }
        }

        // Kind 7: arrows centered on the origin. a points right at the corners in color1, and b
        // points left at the center in color2.
        7 -> {
            val len = z.y(length / 12f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                val color1 = 0xFFDBD8E3.toInt()
                val color2 = 0xFF5C5470.toInt()
                canvas.drawColor(0xFF352F44.toInt())
                // With an edge of 36 px, size is 11.52 and each arrow spans 5.76 px on each side
                // of its point.
                val size = len * 0.32f
                // Tip at (size/2, 0). The head spans the full size in height, and the shaft runs
                // from x = -size/2 to 0 with a thickness of 0.4·size.
                val a = Path().also { p ->
                    p.moveTo(size * 0.5f, 0f)
                    p.lineTo(size * 0.0f, size * 0.5f)
                    p.lineTo(size * 0.0f, size * 0.2f)
                    p.lineTo(size * -0.5f, size * 0.2f)
                    p.lineTo(size * -0.5f, size * -0.2f)
                    p.lineTo(size * 0.0f, size * -0.2f)
                    p.lineTo(size * 0.0f, size * -0.5f)
                    p.close()
                }
                // b is a with every x negated, so it points left.
                val b = Path().also { p ->
                    p.moveTo(size * -0.5f, 0f)
                    p.lineTo(size * 0.0f, size * 0.5f)
                    p.lineTo(size * 0.0f, size * 0.2f)
                    p.lineTo(size * 0.5f, size * 0.2f)
                    p.lineTo(size * 0.5f, size * -0.2f)
                    p.lineTo(size * 0.0f, size * -0.2f)
                    p.lineTo(size * 0.0f, size * -0.5f)
                    p.close()
                }
                fillPaint.color = color1
                for (y in 0 until 2)
                    for (x in 0 until 2) {
                        canvas.save()
                        // No half-box offset is needed because the arrows are centered on the
                        // origin.
                        canvas.translate(x * len * 1.0f, y * len * 1.0f)
                        canvas.drawPath(a, fillPaint)
                        canvas.restore()
                    }
                fillPaint.color = color2
                canvas.save()
                canvas.translate(0.5f * len, 0.5f * len)
                canvas.drawPath(b, fillPaint)
                canvas.restore()
            }
        }

        // Kinds 8 and 9 both use drawFlower and differ only in the three colors, passed as Long
        // literals.
        8 -> {
            val len = z.y(length / 10f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                drawFlower(canvas, fillPaint, strokePaint, len, 0xFFFFD9E7, 0xFFF5A8B8, 0xFFF5A8B8)
            }
        }

        9 -> {
            val len = z.y(length / 10f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                drawFlower(canvas, fillPaint, strokePaint, len, 0xFFFFF1DC, 0xFFFEDCBA, 0xFFD1B24D)
            }
        }

        else -> {
            // Any other kind, negatives included, gives a plain white tile whose edge comes from
            // z.y(length * 0.1f), the same input as the /10 kinds.
            val len = z.y(length * 0.1f)
            Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                canvas.drawColor(0xFFffffff.toInt())
            }
        }
    }

    /**
     * Paints a whole flower tile onto canvas: background, then five-petal flowers centered on each
     * corner and turned +10 degrees, and one at the center turned -10 degrees. fg1 fills petals
     * and center dots and fg2 outlines them, so both paints' colors and strokePaint's width are
     * changed. Placement is computed from len alone, so canvas should be len pixels square.
     */
    fun drawFlower(
        canvas: Canvas,
        fillPaint: Paint, strokePaint: Paint,
        len: Int,
        bg: Long, fg1: Long, fg2: Long,
    ) {
        canvas.drawColor(bg.toInt())
        fillPaint.color = fg1.toInt()
        strokePaint.color = fg2.toInt()
        // The flower box is 60% of the edge. For len 40, size is 24, the pivot is (12, 12), the
        // center dot radius is 1.2 and the outline width is 0.72.
        val size = len * 0.6f
        // One petal reaching up from the pivot. It starts at (size/2, 0.4·size) and its last
        // quadTo returns there, with a notch at (size/2, 0.18·size) between two tips.
        val path = Path().also {
            it.moveTo(size * 0.5f, size * 0.4f)
            it.quadTo(size * 0.33f, size * 0.25f, size * 0.43f, size * 0.1f)
            it.lineTo(size * 0.5f, size * 0.18f)
            it.lineTo(size * 0.57f, size * 0.1f)
            it.quadTo(size * 0.67f, size * 0.25f, size * 0.5f, size * 0.4f)
        }
        val radius = size * 0.05f
        // The width is 3% of the flower box, so outlines scale with the tile.
        strokePaint.strokeWidth = size * 0.03f
        for (x in 0 until 2)
            for (y in 0 until 2) {
                canvas.save()
                // Same corner centering as in createIcon: the box center lands on each tile
                // corner.
                canvas.translate(x * len - size * 0.5f, y * len - size * 0.5f)
                // Nested save: the inner restore drops the petal rotations but keeps the
                // translation, so the center dot is drawn at the unrotated pivot. The outer
                // restore then clears the translation.
                canvas.save()
                canvas.rotate(10f, size * 0.5f, size * 0.5f)
                // Five steps of 72 degrees make the full turn. Each petal is filled and then
                // outlined, so its own fill never covers its outline, though a later petal's fill
                // can cover part of an earlier outline near the pivot.
                repeat(5) {
                    canvas.drawPath(path, fillPaint)
                    canvas.drawPath(path, strokePaint)
                    canvas.rotate(72f, size * 0.5f, size * 0.5f)
                }
                canvas.restore()
                // The dot is drawn after all petals, covering their bases, fill first and then
                // outline.
                canvas.drawCircle(size * 0.5f, size * 0.5f, radius, fillPaint)
                canvas.drawCircle(size * 0.5f, size * 0.5f, radius, strokePaint)
                canvas.restore()
            }
        canvas.save()
        // The center flower is turned the opposite way, -10 degrees, and is otherwise drawn like
        // the corner flowers.
        canvas.translate(len * 0.5f - size * 0.5f, len * 0.5f - size * 0.5f)
        canvas.save()
        canvas.rotate(-10f, size * 0.5f, size * 0.5f)
        repeat(5) {
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
            canvas.rotate(72f, size * 0.5f, size * 0.5f)
        }
        canvas.restore()
        canvas.drawCircle(size * 0.5f, size * 0.5f, radius, fillPaint)
        canvas.drawCircle(size * 0.5f, size * 0.5f, radius, strokePaint)
        canvas.restore()
    }

    /**
     * Builds a shape centered on the origin with every coordinate a multiple of size, so callers
     * scale it through the argument and place it with a translate alone. Its closed body of four
     * cubic segments runs from (0, -0.065·size) to about 0.26·size below the origin and is
     * mirrored about x = 0.
     */
    fun createSparklePath(size: Float): Path =
        Path().also {
            it.moveTo(size * 0.0f, size * -0.065f)
            it.cubicTo(size * 0.085f, size * -0.065f, size * 0.285f, size * 0.145f, size * 0.155f, size * 0.225f)
            it.cubicTo(size * 0.075f, size * 0.26f, size * 0.06f, size * 0.185f, size * 0.0f, size * 0.185f)
            it.cubicTo(size * -0.06f, size * 0.185f, size * -0.075f, size * 0.26f, size * -0.155f, size * 0.225f)
            it.cubicTo(size * -0.285f, size * 0.145f, size * -0.085f, size * -0.065f, size * 0.0f, size * -0.065f)
            it.close()
            // The ovals are separate closed contours. The top pair sits above the body between y =
            // -0.235·size and -0.095·size, and the side pair sits lower and farther out, between
            // 0.15 and 0.25 of size from the axis.
            it.addOval(RectF(size * -0.13f, size * -0.235f, size * -0.03f, size * -0.095f), Path.Direction.CW)
            it.addOval(RectF(size * 0.03f, size * -0.235f, size * 0.13f, size * -0.095f), Path.Direction.CW)
            it.addOval(RectF(size * -0.25f, size * -0.135f, size * -0.15f, size * 0.005f), Path.Direction.CW)
            it.addOval(RectF(size * 0.15f, size * -0.135f, size * 0.25f, size * 0.005f), Path.Direction.CW)
        }
}
