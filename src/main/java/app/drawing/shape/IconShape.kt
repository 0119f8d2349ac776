/*
 * Shows a typed icon drawable that the user can drag, scale and rotate about its center. The init
 * block sizes it to an even square derived from referenceSize. draw renders the icon, and
 * drawOverlay adds bounds and two handles in the rotated local frame given by iconBounds.
 * getTouchedHandle classifies a touch as 5 (bottom-right corner), 6 (top-right corner), 3 (inside)
 * or 0. onTouchEvent acts on those same codes in touchState while moving, and on release checks
 * whether a dragged icon still overlaps the container.
 */
package app.drawing.shape

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import androidx.activity.z
import app.chooser.ObjectUtils
import app.icons.BaseIconDrawable
import app.mirror.ui.HandlePainter
import app.mirror.ui.PointDelta
import app.mirror.ui.IntSize

class IconShape(
    val iconType: Int,
    val iconId: Int,
    containerSize: IntSize,
    baseScale: Float,
    rotation: Float,
    center: PointF
) : TransformableItem(rotation) {

    /**
     * Backs IconShape.actionIds, so every IconShape reads and writes this one list; it stays null
     * until some caller assigns it.
     */
    object ListCache {
        var cache: ArrayList<Int>? = null
    }

    companion object {
        /** The sticker bar's action ids (the editor's StickerItem.actionIds). */
        var actionIds by ListCache::cache
    }

    val icon: BaseIconDrawable
    val halfSize: Float

    init {
        var size = z.y(referenceSize * 0.3f)
        // An odd size is bumped up by one so halfSize is a whole number: 31 becomes 32 and
        // halfSize 16.
        if (size % 2 != 0) {
            size++
        }
        halfSize = (size / 2).toFloat()

        setBaseScale(baseScale, containerSize)
        setCenter(center)
        // The drawable comes from ObjectUtils keyed by iconType and iconId; its square bounds
        // start at the origin, which draw's halfSize translation relies on.
        icon = ObjectUtils.createTypedInstance(iconType, iconId)
        icon.setBounds(0, 0, size, size)
        setScale2(1.0f)
        this.rotation = 0
    }

    val iconBounds: RectF
        get() {
            val scale = displayScale * userScale
            val bounds = icon.obtainRect()
            val result = RectF(
                0f,
                0f,
                bounds.width() * scale,
                bounds.height() * scale
            )
            result.offset(result.width() * -0.5f, result.height() * -0.5f)
            return result
        }

    override fun draw(canvas: Canvas, forDecor: Boolean) {
        // Scale and rotation are pushed into the drawable on every draw, so the canvas is only
        // translated, and shifting by halfSize centers the square on center.
        icon.scale = displayScale * userScale
        icon.rotation = rotation

        canvas.save()
        val centerPoint = center
        canvas.translate(centerPoint.x - halfSize, centerPoint.y - halfSize)
        icon.draw(canvas)
        canvas.restore()
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // No overlay is drawn while touchState is 3, 5 or 6, the codes getTouchedHandle returns
        // for the body and the two handles.
        if (touchState == 3 || touchState == 5 || touchState == 6) {
            return
        }

        canvas.save()
        val centerPoint = center
        canvas.translate(centerPoint.x, centerPoint.y)
        canvas.rotate(rotation.toFloat())
        val bounds = iconBounds
        painter.drawBounds(canvas, bounds)
        painter.drawHandles(canvas, bounds.right, bounds.top, bounds.height())
        canvas.restore()
    }

    override fun getType(): Int = 2

    override fun hitTest(position: PointF, threshold: Float): Boolean {
        val bounds = iconBounds
        val localPoint = toLocalPoint(position)
        // threshold is ignored here; the result is a plain containment test of the converted point
        // against the centered bounds.
        return bounds.contains(localPoint.x, localPoint.y)
    }

    override fun getTouchedHandle(position: PointF, threshold: Float): Int {
        val localPoint = toLocalPoint(position)
        val bounds = iconBounds
        // threshold is compared with squared distances, and both handle checks measure from the
        // right edge, bottom-right first, so 5 wins if both qualify. With bounds (-75, -45, 75,
        // 45) and threshold 400, local point (70, 40) gives 25 + 25 = 50, so 5 is returned.
        val dx = localPoint.x - bounds.right
        val dy = localPoint.y - bounds.bottom
        val distanceSquared = dx * dx + dy * dy
        if (distanceSquared < threshold) {
            return 5
        }

        val rotationDy = localPoint.y - bounds.top
        if (dx * dx + rotationDy * rotationDy < threshold) {
            return 6
        }

        return if (bounds.contains(localPoint.x, localPoint.y)) 3 else 0
    }

    override fun resize(baseScale: Float, newContainerSize: IntSize) {
        setBaseScale(baseScale, newContainerSize)
        updateDisplayCenter()
    }

    override fun onScaleChanged() {
    }

    override fun onRotationChanged() {
    }

    override fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean {
        val point = PointF(event.x, event.y)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val reference = center
                val start = getDragStartPoint()

                when (touchState) {
                    3 -> {
                        // start is reset after each step, so each event applies only its own
                        // delta: start (100, 100) and point (110, 95) move by (10, -5).
                        move(point.x - start.x, point.y - start.y)
                        start.set(point.x, point.y)
                    }

                    5 -> {
                        // Scaling and rotation compare vectors from center to the previous and
                        // current touch points.
                        scaleBy(PointDelta(reference, start), PointDelta(reference, point))
                        start.set(point.x, point.y)
                    }

                    6 -> {
                        rotateBetween(PointDelta(reference, start), PointDelta(reference, point))
                        start.set(point.x, point.y)
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (touchState == 3) {
                    // Maps iconBounds through a rotation by -rotation to get an axis-aligned box,
                    // shifts it to center and tests it for overlap with the container.
                    val bounds = RectF()
                    getTempMatrix().reset()
                    getTempMatrix().setRotate(-rotation.toFloat())
                    getTempMatrix().mapRect(bounds, iconBounds)
                    val centerPoint = center
                    bounds.offset(centerPoint.x, centerPoint.y)

                    val isVisible = !(
                        bounds.right < 0f ||
                            bounds.left > containerSize.width ||
                            bounds.bottom < 0f ||
                            bounds.top > containerSize.height
                        )

                    if (isVisible) {
                        touchState = 1
                    } else {
                        // touchState is left at 3 in this branch; only callback.onDone() is
                        // signalled.
                        callback.onDone()
                    }
                } else {
                    touchState = 1
                }
            }

            else -> return true
        }

        return false
    }
}
