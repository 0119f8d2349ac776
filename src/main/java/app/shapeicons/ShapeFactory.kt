/*
 * Returns a ribbon icon for any style number, passing the number on to RibbonShape.Icon.
 */
package app.shapeicons

import app.icons3.PaintedShapeDrawable
import app.shape3.RibbonShape

/**
 * The decoration page's icons. No file holds the decorations' own drawings, so each style shows
 * the ribbon.
 */
object ShapeFactory {
    fun create(style: Int): PaintedShapeDrawable = RibbonShape.Icon(style)
}
