/*
 * Draws crop and point markers: a dashed red outline, a red dot with a white center, and start and
 * end handle icons centered on given points. All sizes come from the shorter screen side at
 * construction. Each handle icon is bounded to a square twice handleRadius wide, so shifting the
 * canvas by -handleRadius centers it on the point.
 */
package app.mirror.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import androidx.activity.z
import androidx.core.graphics.withTranslation
import app.icons3.ConcentricCirclesIcon
import app.icons3.HandleIcon
import app.icons3.HandleOutlineIcon
import app.icons3.SunIcon
import colors.setColorLong
import com.fenleza.mirror.R

class HandlePainter(resources: Resources) {
	val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
	val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	val startHandle: HandleIcon
	val endHandle: SunIcon
	val handleRadius: Int

	val circleRadius: Float
	val innerRadius: Float
	val padding: Float

	fun drawBounds(canvas: Canvas, bounds: RectF) {
		strokePaint.color = 0xFFFF0000.toInt()
		canvas.drawRect(bounds, strokePaint)
	}

	fun drawCircle(canvas: Canvas, x: Float, y: Float) {
		val paint = fillPaint
		paint.setColorLong(0xFFFF0000)
		// The white disc at half the radius leaves a red ring; for example, a 1080 px short side
		// gives radii 19.44 and 9.72.
		canvas.drawCircle(x, y, circleRadius, paint)
		paint.setColorLong(0xFFFFFFFF)
		canvas.drawCircle(x, y, innerRadius, paint)
	}

	fun drawHandles(canvas: Canvas, x: Float, y: Float, bottomY: Float) {
		canvas.withTranslation(
			x = x - handleRadius,
			y = y - handleRadius
		) {
			startHandle.draw(this)
			// The nested translation adds to the outer one, so the end handle is centered at (x, y
			// + bottomY).
			withTranslation(y = bottomY) {
				endHandle.draw(this)
			}
		}
	}

	fun drawPoint(canvas: Canvas, point: PointF) {
		drawCircle(canvas, point.x, point.y)
	}

	fun drawEndHandle(canvas: Canvas, point: PointF) {
		canvas.withTranslation(
			x = point.x - handleRadius,
			y = point.y - handleRadius
		) {
			endHandle.draw(this)
		}
	}

	fun drawStartHandle(canvas: Canvas, point: PointF) {
		canvas.withTranslation(
			x = point.x - handleRadius,
			y = point.y - handleRadius
		) {
			startHandle.draw(this)
		}
	}

	init {
		val inactiveHandle = HandleOutlineIcon()

		startHandle = HandleIcon()
		endHandle = SunIcon()

		val displayMetrics = resources.displayMetrics
		val shortSide = displayMetrics.widthPixels.coerceAtMost(displayMetrics.heightPixels)
		// Uses the same 0.05 ratio of the short side as the hit radius in CropTouchHandler.
		handleRadius = z.y(shortSide * 0.05f)

		val dm = resources.displayMetrics
		val shortEdge = dm.widthPixels.coerceAtMost(dm.heightPixels)
		circleRadius = shortEdge * 0.018f
		innerRadius = circleRadius * 0.5f

		padding =
			1f * z.y(resources.displayMetrics.widthPixels.coerceAtMost(resources.displayMetrics.heightPixels) * 0.02f)

		val icon = ConcentricCirclesIcon()

		val iconSize = z.y(
			resources.displayMetrics.widthPixels.coerceAtMost(resources.displayMetrics.heightPixels) * 0.05f
		)

		val borderWidth =
			resources.getDimension(R.dimen.sb_item_selected_hint_bounds_stroke_width)

		strokePaint.apply {
			style = Paint.Style.STROKE
			// Dashes are five stroke widths long, with gaps three stroke widths long.
			pathEffect = DashPathEffect(floatArrayOf(borderWidth * 5, borderWidth * 3), 0f)
			strokeWidth = borderWidth
		}

		fillPaint.apply {
			style = Paint.Style.FILL
			setColorLong(0xFFFF0000)
		}

		// Bounds start at the origin, which the draw methods rely on when they translate by
		// -handleRadius.
		val size = 2 * handleRadius
		inactiveHandle.setBounds(0, 0, size, size)
		startHandle.apply {
			setBounds(0, 0, size, size)
			scale2 = 0.9f
		}
		endHandle.setBounds(0, 0, size, size)
		icon.setBounds(0, 0, iconSize, iconSize)
	}
}
