package app.collage.touch

import android.content.res.Resources
import app.grid.GridClickBinder
import app.mirror.ToolbarsController
import ui.reflection.ReflectionFragment

class TextStyleHelper(fragment: ReflectionFragment, resources: Resources) : ToolbarsController(fragment, resources) {

    /**
     * Null until it is assigned, so callers must check it.
     */
    var fontInfo: GridClickBinder? = null
}
