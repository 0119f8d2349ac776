package app.collage.touch

import android.content.res.Resources
import app.colorpicker2.ColorPanel
import app.colorpicker2.ColorPickerController
import app.colorpicker2.OnColorChangedListener
import app.grid.GridClickBinder
import app.mirror.ToolbarsController
import ui.reflection.ReflectionFragment

class TextStyleHelper(fragment: ReflectionFragment, resources: Resources) : ToolbarsController(fragment, resources) {

    /**
     * Null until it is assigned, so callers must check it.
     */
    var fontInfo: GridClickBinder? = null

    /** The swatch bar of request 102. */
    fun fillColorBar() = colorPanel

    /** The item colour bar of requests 103 to 111. */
    fun lgColorBar() = colorPanel

    /** The monochrome bar (request 112): the background's colours. */
    fun monoColorBar() = tabBarsView
}

// The reflection editor's names for the colour bars' members.

/** Shows color as the bar's selected colour. */
fun ColorPickerController.setColor(color: Int) = selectLg(color)
fun ColorPanel.setColor(color: Int) = setSelectedColor(color)

/** The monochrome bar's listener, told the colour picked on the colour picker page. */
val ColorPickerController.mMonoListener get() = monoListener

fun OnColorChangedListener.onColorValueChanged(color: Int) = onColorChanged(color)
