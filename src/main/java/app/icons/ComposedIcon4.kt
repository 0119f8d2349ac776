/*
 * Draws a hex-badge path, filled and then stroked, and then lays three child drawables over it,
 * one of them twice, placing each by translating the canvas. buildPaths computes the hex path, the
 * stroke width, every child's bounds and every offset, and stores them in fields. drawContent only
 * reads those fields, so buildPaths must run for the current size before any draw.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import androidx.activity.z
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.setColorLong

class ComposedIcon4 : BaseIconDrawable() {
    private val ringPath = Path()
    private val badgeLayer = BadgeLayer()
    private val stackedCircle = StackedCircleIcon(innerColor = 0xFFFF0000L)
    private val outlineGlyph = OutlineGlyph()
    private var ringX = 0f
    private var ringY = 0f
    private var innerX = 0f
    private var innerY = 0f
    private var badgeX = 0f
    private var badgeY = 0f
    private var dotX = 0f
    private var dotY = 0f

    init {
        outlineGlyph.rotation = -20
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(ringPath, fillPaint!!)
        // Strokes the ring and saves the state for the layers below
        PathRenderer.drawPathAndSave(strokePaint, canvas, ringPath, strokePaint)
        // This translate pairs with the save made inside drawPathAndSave, and the restore below
        // undoes it.
        canvas.translate(ringX, ringY)
        stackedCircle.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(innerX, innerY)
        outlineGlyph.draw(canvas)
        canvas.restore()
        canvas.save()
        // The same badgeLayer instance is drawn at two spots, so its rotation is set before each
        // draw. It stays at -25 after drawContent returns.
        badgeLayer.rotation = 25
        canvas.translate(badgeX, badgeY)
        badgeLayer.draw(canvas)
        canvas.restore()
        canvas.save()
        badgeLayer.rotation = -25
        canvas.translate(dotX, dotY)
        badgeLayer.draw(canvas)
        canvas.restore()
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFF2C600L)
    }

    override fun buildPaths() {
        ringPath.reset()
        PathBuilder.drawHexBadge(ringPath, size)
        strokePaint!!.strokeWidth = size * 0.025f
        val layerSize = z.y(size * 0.76f)
        stackedCircle.setBounds(0, 0, layerSize, layerSize)
        // Centres the layer horizontally. With size 100 and a layerSize of 76, ringX is (100 - 76)
        // * 0.5 = 12.
        ringX = (size - layerSize) * 0.5f
        ringY = size * 0.20f
        val badgeSize = z.y(size * 0.33f)
        badgeLayer.setBounds(0, 0, badgeSize, badgeSize)
        // With badgeSize near 0.33 of size, the left copy spans 0.1 to 0.43 of the width and the
        // right copy starts at 0.57 and ends at 0.90. The two copies therefore sit mirrored about
        // the centre at the same height.
        badgeX = size * 0.1f
        badgeY = size * 0.54f
        dotX = size * 0.57f
        dotY = size * 0.54f
        val glyphSize = z.y(size * 0.40f)
        outlineGlyph.setBounds(0, 0, glyphSize, glyphSize)
        innerX = (size - glyphSize) * 0.5f
        innerY = size * 0.00f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
