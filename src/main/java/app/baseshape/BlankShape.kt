/*
 * An icon drawable that builds no paths and draws nothing. It only passes its paint type on to the
 * superclass.
 */
package app.baseshape

import android.graphics.Canvas
import app.icons3.PaintedShapeDrawable

/**
 * The icon of a style code that has none: it draws nothing.
 */
class BlankShape(paintType: Int) : PaintedShapeDrawable(paintType) {
    override fun drawContent(canvas: Canvas) {}

    /**
     * With no paths built, drawing this icon never touches the canvas.
     */
    override fun buildPaths() {}
}
