/*
 * Each property gives the shape bar a panel that it fills and shows; the host must supply all
 * three.
 */
package shape

import app.mirror.footer.LayerDelegate
import app.mirror.footer.ZmrBarHost

/**
 * The panels the shape bar opens: the fill/outline styles, the colour sets (body, bounds) and the
 * range control for the transparency.
 */
interface ShapeBarSource : ZmrBarHost {
    val toggleBars: ShapeStyleView
    val colorPickerBars: ShapeColorPicker
    val layerActions: LayerDelegate
}
