/*
 * Produces a new DecorShape instance on each invocation, typed as Any.
 */
package app.drawing.shape

import app.decor.DecorShape

object HandleFactory : () -> Any {
    override fun invoke(): Any {
        return DecorShape()
    }
}
