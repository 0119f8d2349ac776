/*
 * Keeps four points (origin, right end, left end and thumb), rebuilds them whenever the bounds
 * change, and draws the track and the thumb from them. setProgress only moves the thumb point.
 * Progress that is set before the bounds are known is stored and applied when the points are first
 * built.
 */
package icons

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A horizontal track with its origin in the middle, the part from the origin to the thumb in a
 * brighter colour, and a round thumb that grows while pressed. Progress runs from -1 (left end)
 * to 1 (right end).
 */
class SeekBarDrawable(private val scaledDensity: Float) : Drawable() {
	/** 0 lays the track along the x axis; the bar reads it to pick the touch axis. */
	val orientation = 0
	var isPressed = false
	/** Null until the bounds are known. */
	var paths: Array<PointF>? = null
		private set
	private var progress = 0f

	private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = 0xff666666.toInt()
		strokeWidth = 2f * scaledDensity
		strokeCap = Paint.Cap.ROUND
	}
	private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = 0xffffffff.toInt()
		strokeWidth = 3f * scaledDensity
		strokeCap = Paint.Cap.ROUND
	}

	private fun point(index: Int) = paths!![index]

	/** The origin, in the middle of the track. */
	fun trackStart() = point(0)
	/** The right (positive) end of the track. */
	fun trackEnd() = point(1)
	/** The left (negative) end of the track. */
	fun thumbStart() = point(2)
	/** Where the thumb is now. */
	fun thumbEnd() = point(3)

	fun setProgress(progress: Float) {
		this.progress = progress
		paths?.let { placeThumb() }
		invalidateSelf()
	}

	private fun placeThumb() {
		val origin = trackStart()
		// Both ends sit the same margin in from the bounds, so the left end mirrors the right
		// about the origin and progress -1 reaches it. For example, bounds 0 to 200 at density 1
		// give an origin at 100 and a right end at 188, so progress -0.5 puts the thumb at 56.
		thumbEnd().set(origin.x + (trackEnd().x - origin.x) * progress, origin.y)
	}

	override fun onBoundsChange(bounds: Rect) {
		super.onBoundsChange(bounds)
		val y = bounds.exactCenterY()
		val margin = 12f * scaledDensity
		paths = arrayOf(PointF(bounds.exactCenterX(), y), PointF(bounds.right - margin, y),
			PointF(bounds.left + margin, y), PointF())
		placeThumb()
	}

	override fun draw(canvas: Canvas) {
		if (paths == null) return
		// The dim line spans the whole track from end to end. The bright line is drawn over it,
		// from the origin to the thumb.
		canvas.drawLine(thumbStart().x, thumbStart().y, trackEnd().x, trackEnd().y, trackPaint)
		canvas.drawLine(trackStart().x, trackStart().y, thumbEnd().x, thumbEnd().y, progressPaint)
		// isPressed is read only here, so code that changes it must also invalidate for the thumb
		// to change size.
		val radius = (if (isPressed) 9f else 6f) * scaledDensity
		canvas.drawCircle(thumbEnd().x, thumbEnd().y, radius, progressPaint)
	}

	/**
	 * Alpha and colour filters are ignored, and the paints keep their fixed colours.
	 */
	override fun setAlpha(alpha: Int) {}

	override fun setColorFilter(colorFilter: ColorFilter?) {}

	override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
