/*
 * Builds an arrow whose shape unit is one pixel, centred at (500, 500) on a 1000x1000 canvas, and
 * checks its path extent and its hit test. Points passed to containsPoint are in canvas pixels, so
 * each one is the path coordinate plus 500.
 */
package app.shape3

import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The arrow item's path is traced to its body size around the origin, and the hit test follows
 * the pointed ends and the item's rotation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrowShapeTest {
    // Base scale equal to the reference size: one shape unit is one pixel; centre at (500, 500).
    private fun arrow() = ArrowShape(IntSize(1000, 1000), 1000f, 1000f, PointF(0.5f, 0.5f))

    @Test
    fun pathSpansTheBody() {
        val bounds = RectF()
        // Worked: half of 385 is 192.5 and half of 110 is 55, so the body spans those distances on
        // each side of the origin.
        arrow().path().computeBounds(bounds, true)
        // body 385 x 110 for sizeUnit 1000
        assertEquals(-192.5f, bounds.left, 0.01f)
        assertEquals(-55f, bounds.top, 0.01f)
        assertEquals(192.5f, bounds.right, 0.01f)
        assertEquals(55f, bounds.bottom, 0.01f)
    }

    @Test
    fun hitTestFollowsTipsAndRotation() {
        val shape = arrow()
        assertTrue(shape.containsPoint(PointF(500f, 500f), 0f))
        // near the right tip (192.5, 22): inside it at (185, 20), outside it at the corner (185, -45)
        assertTrue(shape.containsPoint(PointF(685f, 520f), 0f))
        assertFalse(shape.containsPoint(PointF(685f, 455f), 0f))
        // 150 below the centre lies off the band until the arrow turns upright
        assertFalse(shape.containsPoint(PointF(500f, 650f), 0f))
        // Worked: 150 exceeds the half-height 55, but after a 90-degree turn the body's
        // half-length of 192.5 runs along y and covers it.
        shape.rotation = 90f
        assertTrue(shape.containsPoint(PointF(500f, 650f), 0f))
    }
}
