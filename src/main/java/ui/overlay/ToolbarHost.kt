/*
 * Extends BarHost with the three panels ToolbarController opens: the layer panel (button 3), the
 * style bar (button 1) and the color panel (button 2).
 */
package ui.overlay

import app.colorpicker2.ColorPanel
import app.mirror.footer.BarHost
import app.mirror.footer.LayerDelegate

interface ToolbarHost : BarHost {
    val layerPanel: LayerDelegate
    val styleBar: StylePanel
    val colorPanel: ColorPanel
}
