/*
 * Host contract for the decoration footer: the bar host plus the five panels that the footer
 * presenter opens per tool.
 */
package app.deco.toolbar

import app.colorpicker2.ColorPanel
import app.mirror.footer.LayerDelegate
import app.mirror.footer.ZmrBarHost
import app.mirror.ui.ColorStylePicker

interface DecoFooterHost : ZmrBarHost {
    val palette: ColorPanel
    val alphaRange: LayerDelegate
    val pathEffects: ColorStylePicker
    val sizeController: DecoSizeController
    val colorListener: DecoColorBar
}
