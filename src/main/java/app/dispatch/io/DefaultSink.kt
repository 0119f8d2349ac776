package app.dispatch.io

import androidx.activity.result.b_2

/**
 * Singleton with nothing of its own beyond its base class.
 */
object DefaultSink : b_2()
