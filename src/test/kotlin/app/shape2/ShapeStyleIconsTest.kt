/*
 * Draws every overlay shape's icon and each underline style's label on 100x100 bitmaps and checks
 * them pixel by pixel. For shapes, the frame is stroked in red and the shape's own pixels are the
 * painted ones that are not frame red. Those pixels are checked for their count, for staying
 * inside the frame and for differing from every other shape's mask. For underline styles, the rows
 * below the baseline are scanned and the runs of painted rows counted, which must equal the
 * style's index.
 */
package app.shape2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.drawing.shape.StyledItem
import app.indicator.style.DoubleLineGlyphStyle
import app.indicator.style.SingleLineGlyphStyle
import app.indicator.style.TextGlyphStyle
import app.icons3.PaintedShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The icons of the overlay shapes (app/shape2) and of the underline styles, drawn on real bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeStyleIconsTest {
    /**
     * Each shape's mask is compared with all earlier ones, so the list order only changes which
     * name an error reports.
     */
    private val shapes: List<StyledItem> = listOf(
        RangeBandShape(), LowerRectShape(), BottomHandleShape(), RightHandleShape(), MidBandShape(),
        CenterBandShape(), CornerCutShape(), LeftWedge(), LeftTopWedge(), TopRightWedge(), FlagShape(),
        TrapezoidShape(), CurvedShape(), SlantedBarShape(), CornerTriangleShape(), RightCornerTab(),
        CornerTriangleRightShape(), BottomLeftTriangle(), TopTab(), BottomTriangle(), TriangleLeftShape(),
        RightWedgeShape(), BottomSlopeShape(), TriangleCornerShape(), BottomRightWedge(), BottomCenterWedge(),
        TopCenterWedge(), LeftBar(), RightBar(), TopLeftSlant(), BottomRightWedge2(), BottomLeftSlant(),
        BottomRightSlant(), BottomTrapezoidShape(), BottomRightCornerTab(), TopLeftCornerTab(),
        TopRightCornerTab(), BottomLeftTab(), RightBottomTab(), LeftTabShape(), RightTabShape()
    )

    private fun paint(icon: PaintedShapeDrawable, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, size, size)
        icon.draw(Canvas(bitmap))
        return bitmap
    }

    /** Pixels of the shape itself: painted, and not the frame's colour. */
    private fun shapeMask(bitmap: Bitmap): String = buildString {
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            // Row-major with one character per pixel, so pixel (x, y) sits at y * width + x; a red
            // channel below 250 tells the tint from the red frame.
            val c = bitmap.getPixel(x, y)
            append(if (Color.alpha(c) > 0 && Color.red(c) < 250) '#' else '.')
        }
    }

    @Test
    fun everyShapeIconPaintsItsOwnShapeInsideItsFrame() {
        val masks = HashMap<String, String>()
        for (shape in shapes) {
            val name = shape.javaClass.simpleName
            val bitmap = paint(shape.getLayer(Color.RED), 100)
            // The frame is the square's 14%..86% by 21%..79%, stroked in the colour the icon is
            // given; the shape is drawn in the tint inside it.
            assertEquals(name, Color.RED, bitmap.getPixel(50, 21))
            assertEquals(name, Color.RED, bitmap.getPixel(14, 50))
            val mask = shapeMask(bitmap)
            // More than 30 shape pixels are required, so an icon that paints only its frame fails.
            assertTrue("$name paints no shape", mask.count { it == '#' } > 30)
            for (y in 0 until 100) for (x in 0 until 100) {
                // The allowed box is the frame's 14..86 by 21..79, widened by 3 pixels on each
                // side.
                if (mask[y * 100 + x] == '#') assertTrue("$name paints at ($x, $y), outside its frame", x in 11..89 && y in 18..82)
            }
            // The map goes from a mask to the first shape that drew it, so two shapes with
            // identical pixels fail.
            masks[mask]?.let { other -> throw AssertionError("$name draws the same icon as $other") }
            masks[mask] = name
        }
    }

    @Test
    fun underlineStylesDrawNoneOneAndTwoLinesUnderTheGlyph() {
        val styles = listOf(TextGlyphStyle(), SingleLineGlyphStyle(), DoubleLineGlyphStyle())
        // The index in the list is the number of lines expected: 0, 1 and 2.
        styles.forEachIndexed { lines, style ->
            val bitmap = paint(style.createLabel(0xff555555.toInt()), 100)
            // The glyph's baseline is 24% of the size below the centre; count the runs of painted
            // rows below it.
            var runs = 0
            var inRun = false
            // Worked: the baseline sits at 50 + 24 = 74, so rows 75 to 99 lie below it.
            for (y in 75 until 100) {
                // A row counts as painted when more than 20 of its 100 pixels are over half
                // opaque, and a run starts at each change from unpainted to painted.
                val painted = (0 until 100).count { Color.alpha(bitmap.getPixel(it, y)) > 128 } > 20
                if (painted && !inRun) runs++
                inRun = painted
            }
            assertEquals(style.javaClass.simpleName, lines, runs)
            // The centre row must hold some glyph pixels, so a label that draws only lines fails.
            assertTrue("no glyph", (0 until 100).any { Color.alpha(bitmap.getPixel(it, 50)) > 0 })
        }
    }
}
