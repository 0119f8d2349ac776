/*
 * Draws the mSrc part of a bitmap scaled into mDst through an optional color-matrix filter, with a
 * vignette bitmap stretched over the same area. setSourceBitmap stores the bitmap and source rect
 * and requests layout, onLayout fits and centers mDst, and onDraw then paints both layers.
 */
package com.fenleza.filter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.filter.ImageUtils

class FilterViewKt(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var bitmap: Bitmap? = null
    private val lazySrcRect = lazy { Rect() }
    private val mSrc: Rect get() = lazySrcRect.value
    private val lazyDstRect = lazy { RectF() }
    private val mDst: RectF get() = lazyDstRect.value

    fun setSourceBitmap(bitmap: Bitmap?, src: Rect) {
        this.bitmap = bitmap
        // A null bitmap is stored but requests neither layout nor redraw, and mSrc keeps its
        // previous value.
        if(this.bitmap != null) {
            mSrc.set(src)
            requestLayout()
            invalidate()
        }
    }

    /**
     * The filter applies from the next draw, because this call does not invalidate the view.
     */
    fun setColorFilterMatrix(colorMatrix: FloatArray) {
        bitmapPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    /**
     * vignette(暗角效果)
     */
    private val vignettePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val vignetteBitmap = ImageUtils.getVignetteBitmap()
    private val bitmapRect = Rect()
    var vignetteAlpha: Int
        get() = vignettePaint.alpha
        set(value)  {
            vignettePaint.alpha = value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val bitmap = bitmap
        if(bitmap != null) {
            canvas.drawBitmap(bitmap, mSrc, mDst, bitmapPaint)
            // An alpha of 0 skips the overlay; otherwise the whole vignette bitmap is stretched
            // onto mDst.
            if(vignettePaint.alpha != 0) canvas.drawBitmap(vignetteBitmap, bitmapRect, mDst, vignettePaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // fits the source rect into the view, keeping its aspect ratio, and centers it
        if(bitmap != null){
            // Example: a 400x300 view (dA 1.33) and a 200x100 source (sA 2) take the sA > dA
            // branch, giving rW 400, rH 200, left 0 and top 50, so mDst is (0, 50, 400, 250).
            val dW = (right - left).toFloat()
            val dH = (bottom - top).toFloat()
            val dA = dW * 1f / dH
            val sA = mSrc.width() * 1f / mSrc.height()
            val rW: Float
            val rH: Float
            if(sA > dA){
                rW = dW
                rH = rW / sA
            }else if(sA < dA){
                rH = dH
                rW = rH * sA
            }else{
                rW = dW
                rH = dH
            }
            val left = if(dW != rW){
                (dW - rW) * 0.5f
            }else{
                0f
            }
            val top = if(dH != rH){
                (dH - rH) * 0.5f
            }else{
                0f
            }
            mDst.set(left, top, left + rW, top + rH)
        }
    }

    /**
     * This block sits below vignetteBitmap's declaration, so that property is already set when
     * bitmapRect is sized to it.
     */
    init {
        bitmapPaint.isFilterBitmap = true
        bitmapPaint.isDither = true
        vignettePaint.isFilterBitmap = true
        vignettePaint.isDither = true

        bitmapRect.set(0, 0, vignetteBitmap.width, vignetteBitmap.height)
    }

}
