/*
 * Builds a fresh ButtonStateDrawable from three separate LandscapeIcon instances and three float
 * arguments; ToolbarIconAdapter passes it to lazy, so it runs once per adapter.
 */
package app.mirror.ui

import app.icons3.ButtonStateDrawable
import app.icons3.LandscapeIcon

internal object AccentStyleFactory : () -> ButtonStateDrawable {
    override fun invoke(): ButtonStateDrawable {
        return ButtonStateDrawable(
            LandscapeIcon(),
            LandscapeIcon(),
            LandscapeIcon(),
            0.75f,
            0.63750005f,
            0.75f
        )
    }
}
