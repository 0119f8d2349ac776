/*
 * Takes the same float arguments as AccentStyleFactory but uses RingPart icons; ToolbarIconAdapter
 * shows it for item 1 when state is not 1.
 */
package app.mirror.ui

import app.icons3.ButtonStateDrawable
import app.icons3.RingPart

internal object MutedStyleFactory : () -> ButtonStateDrawable {
    override fun invoke(): ButtonStateDrawable {
        return ButtonStateDrawable(
            RingPart(),
            RingPart(),
            RingPart(),
            0.75f,
            0.63750005f,
            0.75f
        )
    }
}
