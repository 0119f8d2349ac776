/*
 * Declares one shared GradientBase instance that adds and overrides nothing.
 */
package app.dispatch.io

import gradient.GradientBase

object DefaultSink : GradientBase()
