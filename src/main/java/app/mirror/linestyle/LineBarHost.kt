package app.mirror.linestyle

import app.colorpicker2.ColorPanel
import app.mirror.footer.BarHost
import app.mirror.footer.LayerDelegate
import app.mirror.ui.ColorStylePicker

/**
 * Contract for the host that provides the line bar's UI components
 * (StyleBarController, PtPosPanel, ColorStylePicker, LayerDelegate, ColorPanel)
 * on top of the refresh semantics from [BarHost].
 */
interface LineBarHost : BarHost {
    /** Returns the style list controller of the line bar footer. */
    val styleManager: StyleBarController

    /** Returns the items provider for position editing (X/Y). */
    val itemsProvider: PtPosPanel

    /** Returns the path effect manager. */
    val pathEffectManager: ColorStylePicker

    /** Returns the layer delegate for stroke width selection. */
    val layerControls: LayerDelegate

    /** Returns the color panel for stroke color selection. */
    val colorManager: ColorPanel
}
