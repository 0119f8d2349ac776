/*
 * Strokes a horizontal line across 0.8 of the side, with a path effect chosen by style.
 */
package app.icons3

import android.graphics.Canvas
import app.chooser.DashEffectFactory

/**
 * A sample of a line style: a horizontal stroke drawn with the path effect of [style] (the
 * DashEffectFactory types, 0 solid).
 */
class StyleSampleDrawable(color: Int) : PaintedShapeDrawable(color) {
	var style = 0

	override fun getPaintTypes(): IntArray = intArrayOf(2)

	override fun drawContent(canvas: Canvas) {
		canvas.drawLine(size * 0.1f, size * 0.5f, size * 0.9f, size * 0.5f, strokePaint2)
	}

	override fun buildPaths() {
		val strokeWidth = size * 0.06f
		strokePaint2.strokeWidth = strokeWidth
		// style is read only here, so a new value shows only after buildPaths runs again. The
		// effect also receives the stroke width.
		strokePaint2.pathEffect = DashEffectFactory.createPathEffect(style, strokeWidth)
	}
}
