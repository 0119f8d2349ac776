/*
 * Builds a fresh ButtonStateDrawable from three SecondModeIcon instances and three float
 * arguments; ToolbarIconAdapter shows it for item 0 when mode is not 0.
 */
package app.mirror.ui

import app.icons3.ButtonStateDrawable
import app.icons3.SecondModeIcon

internal object LightStyleFactory : () -> ButtonStateDrawable {
    override fun invoke(): ButtonStateDrawable {
        return ButtonStateDrawable(
            SecondModeIcon(),
            SecondModeIcon(),
            SecondModeIcon(),
            1f,
            0.85f,
            1f
        )
    }
}
