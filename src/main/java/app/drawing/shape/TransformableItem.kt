/*
 * Holds an item's position both in pixels and as a fraction of the container, its scale as
 * displayScale times userScale, and its rotation in whole degrees. move and setPosition keep the
 * two positions in step, and updateDisplayCenter rebuilds the pixel position after a resize. Scale
 * and rotation changes call the onScaleChanged and onRotationChanged hooks.
 */
package app.drawing.shape

import android.graphics.Matrix
import android.graphics.PointF
import app.mirror.ui.IntSize
import app.mirror.ui.PointDelta
import kotlin.math.atan2

abstract class TransformableItem(val referenceSize: Float) : BaseItem() {
    val center: PointF
    private val matrixBuffer: Lazy<Matrix>
    val normalizedCenter: PointF
    var displayScale: Float = 1f
    var handleRadius: Float = 0f
    var userScale: Float = 1f

    var flippedX: Boolean = false
    var flippedY: Boolean = false
    var rotation = 0

    init {
        this.matrixBuffer = lazy { Matrix() }
        this.normalizedCenter = PointF()
        this.center = PointF()
    }

    fun setBaseScale(baseScale: Float, containerSize: IntSize) {
        this.containerSize.set(containerSize)
        this.baseScale = baseScale
        // For example, baseScale 1080 and referenceSize 540 give displayScale 2 and handleRadius
        // 27; the pixel center is not updated here.
        this.displayScale = baseScale / referenceSize
        this.handleRadius = baseScale * 0.025f
    }

    fun updateDisplayCenter() {
        this.center.set(normalizedCenter.x * containerSize.width, normalizedCenter.y * containerSize.height)
    }

    fun updateNormalizedCenter() {
        // A zero container width or height makes this float division give infinity or NaN.
        this.normalizedCenter.set(this.center.x / containerSize.width, this.center.y / containerSize.height)
    }

    fun rotateByDegrees(degrees: Int) {
        rotation += degrees
        onRotationChanged()
    }

    fun scaleBy(start: PointDelta, end: PointDelta) {
        // Multiplies userScale by the ratio of the vector lengths; for example, start (30,40) with
        // length 50 and end (60,80) with length 100 double it.
        setScale2(userScale * Math.sqrt(((end.dx * end.dx + end.dy * end.dy)/(start.dx * start.dx + start.dy * start.dy)).toDouble()).toFloat())
    }

    /**
     * Subtracts the center, then rotates by -rotation, giving a new point in the unrotated item
     * frame. At rotation 90, a point 10 pixels right of the center maps to (0,-10).
     */
    fun toLocalPoint(ptForItem: PointF): PointF {
        val getPfoi = FloatArray(2)
        getPfoi[0] = ptForItem.x - this.center.x
        getPfoi[1] = ptForItem.y - this.center.y
        val return_point = FloatArray(2)
        getTempMatrix().reset()
        getTempMatrix().setRotate(-rotation.toFloat())
        getTempMatrix().mapPoints(return_point, getPfoi)
        return PointF(return_point[0], return_point[1])
    }

    open fun toggleFlipX() {
        this.flippedX = this.flippedX.not()
    }

    open fun toggleFlipY() {
        this.flippedY = this.flippedY.not()
    }

    open fun isFlippedX(): Boolean {
        return this.flippedX
    }

    open fun isFlippedY(): Boolean {
        return this.flippedY
    }

    open fun canScale(): Boolean {
        return this !is PolylineShape
    }

    open fun canRotate(): Boolean {
        return this !is PolylineShape
    }

    abstract fun onScaleChanged()

    abstract fun onRotationChanged()

    /**
     * The result is truncated to an int on each call, so a change under one degree adds nothing;
     * for example, start (1,0) and end (0,1) add 90.
     */
    fun rotateBetween(start: PointDelta, end: PointDelta) {
        // angle difference converted from radians to degrees
        rotation += ((atan2(end.dy.toDouble(), end.dx.toDouble()) - atan2(start.dy.toDouble(), start.dx.toDouble())) / 0.017453292519943295).toFloat().toInt()
        onRotationChanged()
    }

    fun move(dx: Float, dy: Float) {
        this.center.offset(dx, dy)
        updateNormalizedCenter()
    }

    fun setScale2(scale: Float) {
        this.userScale = scale
        onScaleChanged()
    }

    fun setCenter(centerPtR: PointF) {
        this.normalizedCenter.set(centerPtR.x, centerPtR.y)
        updateDisplayCenter()
    }

    fun getTempMatrix(): Matrix {
        return this.matrixBuffer.value
    }

    fun setPosition(x: Float, y: Float) {
        center.set(x, y)
        normalizedCenter.set(center.x / containerSize.width, center.y / containerSize.height)
    }
}
