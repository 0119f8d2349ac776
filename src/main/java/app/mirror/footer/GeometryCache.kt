/*
 * Holds reusable geometry objects that are created on first access, plus a selected index that
 * starts at 0.
 */
package app.mirror.footer

import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.FloatSize

class GeometryCache {
	private val rectA = lazy { RectF() }
	/**
	 * Returns the same instance every time, so all callers share and overwrite it.
	 */
	val rectA_: RectF get() = rectA.value
	private val rectB = lazy { RectF() }
	val rectB_: RectF get() = rectB.value

	val vectorA = lazy { FloatSize(0f, 0f) }
	val pointA = lazy { PointF() }

	var selectedIndex = 0
}
