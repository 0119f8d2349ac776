/*
 * Shows the source bitmap scaled to fit size and lets the user move or resize a crop frame over
 * it. The frame's true position is clipRect, in photo pixels. setupHandler seeds a new
 * CropTouchHandler from clipRect as fractions of the photo. The handler's move and resize
 * callbacks map those fractions back into clipRect, redraw and tell the listener. updateClipRegion
 * reshapes clipRect to a target ratio and switches to moving only; with no ratio it restores
 * resizing.
 */
package crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import androidx.activity.z
import app.mirror.ui.CropTouchHandler
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize

/**
 * The crop view of the rect clip page: the source photo fitted into [size] with the crop frame
 * over it. A free frame is dragged and resized by its edges; a frame with a ratio
 * ([targetArSize]) keeps it and is only moved. [clipRect] is the frame in the photo's pixels.
 */
@SuppressLint("ViewConstructor")
class ClipRatios(
    context: Context,
    val size: IntSize,
    clipRect: Rect,
    var targetArSize: SizeF?,
    var srcBitmap: Bitmap?
) : View(context) {
    interface ClipRegionListener {
        fun onClipRegionChanged()
    }

    var onClipRegionChangeListener: ClipRegionListener? = null

    val clipRect = Rect(clipRect)
    /**
     * srcBitmap must be non-null when the view is made, though onDraw later allows null.
     */
    private val imageSize = IntSize(srcBitmap!!.width, srcBitmap!!.height)
    private val imageFrame = Rect()
    private val scale: Float
    private var touchHandler = CropTouchHandler(resources, CropTouchHandler.MODE_RESIZE_AND_MOVE)
    private val painter = HandlePainter(resources)
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        // The scale fits the whole photo inside the view. A 4000 by 2000 photo in a 1000 by 800
        // view takes min(0.25, 0.4) = 0.25. imageFrame then centres the scaled photo with equal
        // margins.
        scale = minOf(size.width * 1f / imageSize.width, size.height * 1f / imageSize.height)
        val w = androidx.activity.z.y(imageSize.width * scale)
        val h = androidx.activity.z.y(imageSize.height * scale)
        imageFrame.set((size.width - w) / 2, (size.height - h) / 2, (size.width + w) / 2, (size.height + h) / 2)
        // An empty clip starts as the whole photo.
        if (this.clipRect.isEmpty) this.clipRect.set(0, 0, imageSize.width, imageSize.height)
        if (targetArSize != null) updateClipRegion() else setupHandler(CropTouchHandler.MODE_RESIZE_AND_MOVE)
    }

    private fun setupHandler(mode: Int) {
        // Fractions keep the handler free of pixel sizes: a left edge at 1000 in a photo 4000 wide
        // becomes 0.25.
        touchHandler = CropTouchHandler(resources, mode).apply {
            normalizedRect.set(
                clipRect.left * 1f / imageSize.width, clipRect.top * 1f / imageSize.height,
                clipRect.right * 1f / imageSize.width, clipRect.bottom * 1f / imageSize.height)
            // The frame is where the handler lays those fractions out on screen.
            setFrame(imageFrame.left, imageFrame.top, imageFrame.right, imageFrame.bottom)
            listener = object : CropTouchHandler.CropListener {
                override fun onDragStart() {}
                override fun onDragEnd() {}
                override fun onRegionMoved() = onRegionChanged()
                override fun onRegionResized() = onRegionChanged()
            }
        }
    }

    private fun onRegionChanged() {
        val n = touchHandler.normalizedRect
        clipRect.set(androidx.activity.z.y(n.left * imageSize.width), androidx.activity.z.y(n.top * imageSize.height),
            androidx.activity.z.y(n.right * imageSize.width), androidx.activity.z.y(n.bottom * imageSize.height))
        invalidate()
        onClipRegionChangeListener?.onClipRegionChanged()
    }

    /**
     * Fits the frame to targetArSize: the largest frame of that ratio inside the photo, on the
     * centre of the current one as far as the photo allows. A free frame stays as it is.
     */
    fun updateClipRegion() {
        val ar = targetArSize
        if (ar == null) {
            setupHandler(CropTouchHandler.MODE_RESIZE_AND_MOVE)
            return
        }
        // fit has the target ratio with its longer side equal to the photo's longer side. k never
        // scales up; it shrinks fit until both sides lie inside the photo.
        val fit = ClipRatios.minClipSize(maxOf(imageSize.width, imageSize.height), ar.width / ar.height)
        val k = minOf(1f, imageSize.width * 1f / fit.width, imageSize.height * 1f / fit.height)
        val w = androidx.activity.z.y(fit.width * k)
        val h = androidx.activity.z.y(fit.height * k)
        // The frame is centred on the old one, then clamped. A frame 3000 wide in a photo 4000
        // wide, with the old centre at 500, gives 500 - 1500 = -1000, which clamps to left 0.
        val left = (clipRect.centerX() - w / 2).coerceIn(0, imageSize.width - w)
        val top = (clipRect.centerY() - h / 2).coerceIn(0, imageSize.height - h)
        clipRect.set(left, top, left + w, top + h)
        // Moving only keeps the ratio, since a resize could change it.
        setupHandler(CropTouchHandler.MODE_MOVE_ONLY)
        onClipRegionChangeListener?.onClipRegionChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = touchHandler.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        srcBitmap?.let { canvas.drawBitmap(it, null, imageFrame, bitmapPaint) }
        val r = RectF(touchHandler.region)
        // Four strips dim the photo outside the frame. Full-width strips go above and below it,
        // and side pieces run between its top and bottom, so no two strips overlap.
        canvas.drawRect(imageFrame.left.toFloat(), imageFrame.top.toFloat(), imageFrame.right.toFloat(), r.top, dimPaint)
        canvas.drawRect(imageFrame.left.toFloat(), r.bottom, imageFrame.right.toFloat(), imageFrame.bottom.toFloat(), dimPaint)
        canvas.drawRect(imageFrame.left.toFloat(), r.top, r.left, r.bottom, dimPaint)
        canvas.drawRect(r.right, r.top, imageFrame.right.toFloat(), r.bottom, dimPaint)
        painter.drawBounds(canvas, r)
        // The edge handles are drawn only when the frame can be resized.
        if (touchHandler.mode == CropTouchHandler.MODE_RESIZE_AND_MOVE) {
            painter.drawPoint(canvas, PointF(r.left, r.centerY()))
            painter.drawPoint(canvas, PointF(r.right, r.centerY()))
            painter.drawPoint(canvas, PointF(r.centerX(), r.top))
            painter.drawPoint(canvas, PointF(r.centerX(), r.bottom))
        }
    }

    /**
     * For ratio 1.5 and a longer side of 3000, minClipSize gives width 3000 and takes the height
     * from 3000 / 1.5. For ratio 0.5 it gives height 3000 and takes the width from 3000 * 0.5.
     */
    companion object {
        /** The largest size of ratio (width over height) whose longer side is maxSide. */
        fun minClipSize(maxSide: Int, ratio: Float): IntSize =
            if (ratio >= 1f) IntSize(maxSide, z.y(maxSide / ratio)) else IntSize(z.y(maxSide * ratio), maxSide)
    }

    object Fitter {
        /**
         * Another name for minClipSize, with the same result.
         */
        fun calcFitSize(maxSide: Int, ratio: Float): IntSize = minClipSize(maxSide, ratio)
    }
}
