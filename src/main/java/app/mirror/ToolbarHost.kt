/*
 * Supplies the three view bindings that ToolbarsController reads once at construction and wraps
 * into its panels.
 */
package app.mirror

import app.details.ActionsLayoutBinding
import app.details.PointPosBinding
import app.details.StylesBarBinding

interface ToolbarHost {
    fun getActionOptionsActionsBar(): ActionsLayoutBinding
    fun getLinePtPosBar(): PointPosBinding
    fun getActionTabsStylesSelectionBar(): StylesBarBinding
}
