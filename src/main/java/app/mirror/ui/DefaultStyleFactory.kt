/*
 * Builds a fresh ButtonStateDrawable from three FirstModeIcon instances and three float arguments;
 * ToolbarIconAdapter shows it for item 0 when mode is 0.
 */
package app.mirror.ui

import app.icons3.ButtonStateDrawable
import app.icons3.FirstModeIcon

internal object DefaultStyleFactory : () -> ButtonStateDrawable {
    override fun invoke(): ButtonStateDrawable {
        return ButtonStateDrawable(
            FirstModeIcon(),
            FirstModeIcon(),
            FirstModeIcon(),
            0.95f,
            0.8f,
            0.95f
        )
    }
}
