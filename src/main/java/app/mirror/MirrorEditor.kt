/*
 * A toolbars controller for a collage fragment that also holds optional frame options, null until
 * assigned.
 */
package app.mirror

import android.content.res.Resources
import app.collage.CollageFragment
import grids.view.FrameOptions

class MirrorEditor(fragment: CollageFragment, resources: Resources) : ToolbarsController(fragment, resources) {
	var frameOptions: FrameOptions? = null
}
