/*
 * Draws a set of image cells inside a movable, resizable region of the view, and keeps that
 * region, the cell geometry and several seek-bar controls in step. Layout goes from the view size
 * through fitSize into gridsArea's frame and region, then into gridsContainer's canvas size, and
 * then the cells are refreshed. drawGrids works in region coordinates. For each cell it masks the
 * shared bitmap with the cell path, then adds a tint, a vignette and a gradient, then draws the
 * selection outline and the divider hints. Callbacks from the crop handler, the tag picker and the
 * data-set panel lead back to relayout and invalidate.
 */
package app.grid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.view.View

import androidx.activity.z

import app.gridview.GridImageHost
import hint.Hinters
import app.mirror.ui.CropTouchHandler
import app.mirror.ui.IntSize
import app.mirror.ui.PinchGestureTracker
import app.mirror.ui.SliderState
import app.model.CellStyle

import colors.PaintUtils

import com.fenleza.common.widget.ArDataSetPanel
import com.fenleza.common.widget.SeekBar1DirIntKt

class GridImageView(context: Context) :
    View(context),
    GridImageHost,
    ArDataSetPanel.ArDataSetProvider,
    ArDataSetPanel.ChangeListener,
    CropTouchHandler.CropListener,
    GridClickBinder.TagSelectionListener{

    private var singleImgManager: CellStyle? = null

    /**
     * The same CellStyle also goes to gridsContainer, because drawGrids reads the bitmap from
     * gridsContainer.cellStyle and not from this field.
     */
    fun setSingleImgManager(manager: CellStyle) {
        singleImgManager = manager
        gridsContainer.cellStyle = manager
    }

    /**
     * Source rectangle within vignetteBitmap. drawGrids stretches that part of the bitmap over
     * each cell's visible rect.
     */
    val vignetteSrc = Rect()
    /**
     * Must be set before any draw that has cells, because drawGrids dereferences it with !! before
     * it checks whether it is needed.
     */
    var vignetteBitmap: Bitmap? = null

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
        isFilterBitmap = true
        // White opaque so that the path drawn as a mask before each bitmap covers it fully.
        // drawGrids resets the colour to this after each tint.
        color = 0xFFFFFFFF.toInt()
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    // 触摸模式：100 时画显示区域框，103 时画分割线提示
    var touchMode = -1
    /**
     * Point that GridImageHost exposes as the start of a touch.
     */
    override val touchGridImageStartPtRef = Point()

    private var vignetteAlphaListener: VignetteAlphaListener? = null
    private var scaleChangeListener: ScaleChangeListener? = null

    /**
     * Writes one alpha to every cell, not just the selected one. Every cell must already have a
     * clipState, or the !! throws.
     */
    private fun setVignetteAlpha(alpha: Int) {
        gridsContainer.cells.forEach { cell ->
            cell.clipState!!.sourceRect.adjustment = alpha
        }
        invalidate()
    }

    private inner class VignetteAlphaListener : SeekBar1DirIntKt.SeekBarListener {
        override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}
        override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
            val imgInfo = gridsContainer.selectedImgInfo
            // Compares against the selected cell's adjustment only, so that a repeated progress
            // value does not trigger an extra redraw. selectedImgInfo must not be null.
            if (progress != imgInfo!!.adjustment) {
                setVignetteAlpha(progress)
            }
        }
        override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
    }

    fun getOnGridImgVignetteAlphaChangeListener(): SeekBar1DirIntKt.SeekBarListener {
        // Created on first request and cached, so every caller gets the same listener instance.
        return vignetteAlphaListener ?: VignetteAlphaListener().also {
            vignetteAlphaListener = it
        }
    }

    private inner class ScaleChangeListener : SeekBar1DirIntKt.SeekBarListener {
        override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}
        override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
            // The slider runs opposite to scale.progress. With span 10, slider value 3 stores
            // progress 7, and scaleIndex reads back 10 − 7 = 3. The equality check skips values
            // that are already applied.
            if (progress != scaleIndex) {
                scale.setProgress(scale.span - progress)
                // The view size is used as the layout reference, so this only gives a useful
                // result after the view has been measured.
                layoutGrids(IntSize(width, height))
                invalidate()
            }
        }
        override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
    }

    fun getOnScaleChangeListener(): SeekBar1DirIntKt.SeekBarListener {
        return scaleChangeListener ?: ScaleChangeListener().also {
            scaleChangeListener = it
        }
    }


    /**
     * The outer border width and the scale index share the same SliderState and move in opposite
     * directions: index plus progress always equals span.
     */
    val maxOuterBorderWidthIndex: Int get() = scale.span
    val outerBorderWidthIndex: Int get() = scale.progress
    val scaleIndex: Int get() = scale.span - scale.progress

    // ---- 分割线 ----
    private val hinters = Hinters(resources)

    // ---- 手指缩放手势跟踪 ----
    var gridImagePinchDataSet: PinchGestureTracker? = null
    var gridImageOldPinchDataSet: PinchGestureTracker? = null
    /**
     * The trackers are created on first access through these getters, so callers never see null
     * even before a pinch starts.
     */
    override val gridImageOldPinchDataSetRef: PinchGestureTracker
        get() = gridImageOldPinchDataSet ?: PinchGestureTracker().also { gridImageOldPinchDataSet = it }

    override fun getArDataSetRef() = gridsContainer.gradientConfig
    override val gridImagePinchDataSetRef: PinchGestureTracker
        get() = gridImagePinchDataSet ?: PinchGestureTracker().also { gridImagePinchDataSet = it }

    /**
     * Its current value is the margin that fitSize removes from each side of the view.
     */
    internal val scale = SliderState(ratio = 0.1f, scale = 0.1f)

    // ---- 手指拖动参数 ----
    val gridsArea = CropTouchHandler(resources, 1).apply {
        // Starts as the whole unit square. The crop handler's callbacks arrive at onRegionResized,
        // onRegionMoved, onDragStart and onDragEnd below.
        normalizedRect.set(0f, 0f, 1f, 1f)
        listener = this@GridImageView
    }

    /**
     * Holds the cells, the selection, the colours, the divider lines and the canvas size that
     * drawGrids and updateGridSize work with.
     */
    val gridsContainer = GridController(resources)
    /**
     * 展示的视图在整个屏幕画布中的左上角在xy轴的坐标
     * 用于触摸事件中的xy转为视图的xy
     */
    fun toLocalPoint(x: Float, y: Float): Point {
        val r = gridsArea.region
        // Values are truncated, not rounded. A touch at x = 250.7 with region.left 100 gives local
        // x 150.
        return Point(x.toInt() - r.left, y.toInt() - r.top)
    }



    // ====== Drawing ======

    fun drawGrids(canvas: Canvas, isExport: Boolean) {

        // Nothing is drawn, and the canvas is left untouched, when there are no cells.
        if (gridsContainer.cells.isEmpty()) return
        // 导出时使用画笔的副本
        val bitPaint = if (isExport) Paint(bitmapPaint) else bitmapPaint
        val sPaint = if (isExport) Paint(strokePaint) else strokePaint
        canvas.save()
        val r = gridsArea.region
        val transX = r.left.toFloat()
        val transY = r.top.toFloat()
        // From here on, all cell rects, paths and divider positions are in region-local
        // coordinates. The single restore at the end undoes this.
        canvas.translate(transX, transY)

        val tmpVignetteBitmap = vignetteBitmap!!
        val vignetteSrc = vignetteSrc

        // 先画底层
        val cells = gridsContainer.cells
        if (cells.isNotEmpty()) {
            val pdf = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            val pdfAtop = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

            cells.forEachIndexed { index, cell ->
                val isSelected = index == gridsContainer.selectedIndex
                // Empty cells are skipped unless they are selected, so that the selected empty
                // cell still gets its outline.
                if (!(cell.isGridWithImg() || isSelected)) return@forEachIndexed

                val screenRect = cell.getRect()
                val path = cell.clipPath

                // 画图片
                if (cell.isGridWithImg()) {
                    // The returned value is the save count that restoreToCount uses at the end of
                    // the image block, which undoes everything done to the canvas for this cell.
                    val sc = androidx.activity.z.z(canvas, screenRect)
                    val offset = cell.imageSize

                    val sourceRect = cell.clipState!!.sourceRect

                    // 有了bitmap就画图片
                    val bitmap = gridsContainer.cellStyle?.bitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        offset?.let { canvas.translate(it.width.toFloat(), it.height.toFloat()) }

                        // 用path裁切出来
                        canvas.drawPath(path, bitPaint)

                        // 图片状态
                        if (sourceRect.rotationDegrees != 0) {
                            canvas.rotate(sourceRect.rotationDegrees.toFloat())
                        }
                        if (sourceRect.isFlippedHorizontal || sourceRect.isFlippedVertical) {
                            // Scales by the flip factors from sourceRect. This is undone after the
                            // gradient by scaling with −1 on each flipped axis, and the rotation
                            // is undone after that, in reverse order.
                            canvas.scale(sourceRect.flipHorizontal.toFloat(), sourceRect.flipVertical.toFloat())
                        }

                        // 画图
                        bitPaint.xfermode = pdf
                        val dst = cell.visibleRect

                        // 应用图片的颜色滤镜
                        bitPaint.colorFilter = sourceRect.colorFilter
                        canvas.drawBitmap(bitmap, cell.imgRect, dst, bitPaint)
                        // Cleared at once so that the filter does not tint the overlays below or
                        // the next cell.
                        bitPaint.colorFilter = null
                        // A cell that mirrors the photo's cell shows it as strongly as the photo
                        // cell's shadow: the rest is the colour it fades into.
                        val shadowAlpha = ((1f - cells[0].shadow.strength) * 255).toInt()
                        if (cell.mode != 0 && shadowAlpha > 0 && gridsContainer.routeColors.isNotEmpty()) {
                            bitPaint.xfermode = pdfAtop
                            bitPaint.color = gridsContainer.routeColors.last()
                            bitPaint.alpha = shadowAlpha
                            canvas.drawRect(dst, bitPaint)
                            // The colour is restored to white because the next cell's path mask
                            // relies on it. The alpha is reset a few lines below.
                            bitPaint.color = 0xFFFFFFFF.toInt()
                        }

                        // 画晕影层
                        val vignetteAlpha = sourceRect.adjustment
                        // An adjustment of 0 means no vignette. Any other value is used directly
                        // as the paint alpha for the overlay.
                        if (vignetteAlpha != 0){
                            if (!tmpVignetteBitmap.isRecycled) {
                                bitPaint.xfermode = pdfAtop
                                bitPaint.alpha = vignetteAlpha
                                canvas.drawBitmap(tmpVignetteBitmap, vignetteSrc, dst, bitPaint)
                            }
                        }
                        bitPaint.alpha = 0xFF
                        // Resetting the alpha and xfermode here means the gradient is drawn with
                        // normal blending at full paint opacity. The alpha of the gradient comes
                        // from gridsContainer.colors.
                        bitPaint.xfermode = null

                        // 画渐变层
                        when (cell.mode) {
                            // Mode 3 runs the gradient left to right, mode 2 right to left, and a
                            // horizontal flip swaps each of them. Mode 1 runs bottom to top. Any
                            // other mode draws no gradient.
                            3 -> {
                                // 横向渐变，翻转时由右向左
                                val fl1 = dst.top.toFloat()
                                if (sourceRect.isFlippedHorizontal) {
                                    bitPaint.shader = LinearGradient(
                                        dst.right.toFloat(), fl1,
                                        dst.left.toFloat(), fl1,
                                        gridsContainer.colors, gridsContainer.stopPositions,
                                        Shader.TileMode.CLAMP
                                    )
                                } else {
                                    bitPaint.shader = LinearGradient(
                                        dst.left.toFloat(), fl1,
                                        dst.right.toFloat(), fl1,
                                        gridsContainer.colors, gridsContainer.stopPositions,
                                        Shader.TileMode.CLAMP
                                    )
                                }
                                canvas.drawRect(dst, bitPaint)
                                // The shader is cleared so that the next cell's mask and bitmap
                                // are not drawn through it.
                                bitPaint.shader = null
                            }
                            2 -> {
                                // 横向渐变，翻转时由左向右
                                val fl1 = dst.top.toFloat()
                                if (sourceRect.isFlippedHorizontal) {
                                    bitPaint.shader = LinearGradient(
                                        dst.left.toFloat(), fl1,
                                        dst.right.toFloat(), fl1,
                                        gridsContainer.colors, gridsContainer.stopPositions,
                                        Shader.TileMode.CLAMP
                                    )
                                } else {
                                    bitPaint.shader = LinearGradient(
                                        dst.right.toFloat(), fl1,
                                        dst.left.toFloat(), fl1,
                                        gridsContainer.colors, gridsContainer.stopPositions,
                                        Shader.TileMode.CLAMP
                                    )
                                }
                                canvas.drawRect(dst, bitPaint)
                                bitPaint.shader = null
                            }
                            1 -> {
                                // 纵向渐变，由下向上
                                val fl1 = dst.left.toFloat()
                                bitPaint.shader = LinearGradient(
                                    fl1, dst.bottom.toFloat(),
                                    fl1, dst.top.toFloat(),
                                    gridsContainer.colors, gridsContainer.stopPositions,
                                    Shader.TileMode.CLAMP
                                )
                                canvas.drawRect(dst, bitPaint)
                                bitPaint.shader = null
                            }
                        }

                        // 还原翻转
                        if (sourceRect.isFlippedHorizontal || sourceRect.isFlippedVertical) {
                            val sx = if (sourceRect.isFlippedHorizontal) -1f else 1f
                            val sy = if (sourceRect.isFlippedVertical) -1f else 1f
                            canvas.scale(sx, sy)
                        }

                        // 还原旋转
                        if (sourceRect.rotationDegrees != 0) {
                            canvas.rotate(-sourceRect.rotationDegrees.toFloat())
                        }
                    }

                    canvas.restoreToCount(sc)
                }

                // 画指示分格
                if (isSelected) {
                    // The outline uses getSelectedCell(), not the cell from the loop. Because it
                    // is drawn inside the loop, cells drawn later can paint over it.
                    val cell = gridsContainer.getSelectedCell()
                    if (cell != null) {
                        val strokeColor = 0xAAFF0000
                        val strokeWidth = gridsContainer.boundsHintStroke
                        val pathEffect = gridsContainer.dashEffect
                        PaintUtils.setColor(sPaint, strokeColor)
                        sPaint.strokeWidth = strokeWidth
                        sPaint.pathEffect = pathEffect

                        // Clipping to the shape before stroking removes the outer half of the
                        // stroke, so the dashed outline stays inside the cell.
                        canvas.save()
                        if (cell.isGridWithImg()) {
                            val clipState = cell.clipState!!
                            // clipMode 1 outlines the cell's bounding rect. Every other mode, and
                            // every cell without an image, follows the clip path.
                            when (clipState.clipMode) {
                                1 -> {
                                    val screenRect = cell.getRect()
                                    canvas.clipRect(screenRect)
                                    canvas.drawRect(screenRect, sPaint)
                                }
                                else -> {
                                    val path = cell.clipPath
                                    canvas.clipPath(path)
                                    canvas.drawPath(path, sPaint)
                                }
                            }
                        } else {
                            val path = cell.clipPath
                            canvas.clipPath(path)
                            canvas.drawPath(path, sPaint)
                        }
                        canvas.restore()
                        sPaint.pathEffect = null
                    }
                }
            }
        }

        // 最上层画分割线的提示
        if (isExport.not() && touchMode == 103) {
            with(hinters) {
                val activeLine = gridsContainer.activeLine
                if (activeLine == null && gridsContainer.dividerLines.isNotEmpty()) {
                    val canvasSize = gridsContainer.getCanvasSize()
                    val width = canvasSize.width
                    val height = canvasSize.height
                    val half = halfSize
                    for (boundary in gridsContainer.dividerLines) {
                        // Type 0 lines get no hint. Type 1 and type 2 use different drawables, and
                        // any other type draws nothing.
                        if (boundary.type == 0) continue

                        // Positions are fractions of the canvas size. For example, (0.5, 0.25) on
                        // an 800 × 600 canvas comes from 400 and 150, and half is then subtracted
                        // so that the icon is centred on that point.
                        val t = Point(
                            androidx.activity.z.y(boundary.position.x * width),
                            androidx.activity.z.y(boundary.position.y * height),
                        )

                        when(boundary.type){
                            1 -> {
                                canvas.save()
                                canvas.translate(t.x.toFloat() - half, t.y.toFloat() - half)
                                firstHint.draw(canvas)
                                canvas.restore()
                            }
                            2 -> {
                                canvas.save()
                                canvas.translate(t.x.toFloat() - half, t.y.toFloat() - half)
                                secondHint.draw(canvas)
                                canvas.restore()
                            }
                        }


                    }
                }
            }
        }
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrids(canvas, false)

        // In touch mode 100, while gridsArea reports activeHandle 0, the current region is
        // outlined in solid blue and the maximum frame in dashed red. Both are copied so that
        // drawing does not change them.
        if (touchMode == 100 && gridsArea.activeHandle == 0) {
            val r2 = Rect(gridsArea.maxFrame)
            val r1 = Rect(gridsArea.region)
            with(hinters){
                val paint = paint
                paint.color = 0xFF4385D4.toInt()
                paint.strokeWidth = strokeWidth
                canvas.drawRect(r1, paint)

                val strokeColor = 0xAAFF0000
                PaintUtils.setColor(paint, strokeColor)
                paint.strokeWidth = strokeWidth
                paint.pathEffect = dashEffect
                canvas.drawRect(r2, paint)
                // The shared hinters paint is cleared of the dash so that its other uses draw
                // solid lines.
                paint.pathEffect = null
            }
        }


    }

    /**
     * 按sizeRef重新布局显示区域，区域保持当前的垂直中心并限制在视图内
     */
    fun layoutGrids(sizeRef : IntSize) {
        // scale.current is the margin and gradientConfig.scale is the height-to-width ratio that
        // fitSize fits.
        val fitSize = sizeRef.fitSize(gridsContainer.gradientConfig.scale, scale.current)
        val l = (sizeRef.width - fitSize.width) / 2

        val r = l + fitSize.width

        val t = 0
        val b = sizeRef.height

        // 以当前区域的垂直中心为准，上下都不超出视图
        val region = this.gridsArea.region
        // Keeps the region's current vertical centre, then limits it to the view. With view height
        // 1000, region top 100 and height 400 (centre 300), and fit height 800: 300 − 400 = −100
        // is raised to 0, bottom becomes 800, and top becomes 0.
        var bottom = (region.top + region.height() / 2 - fitSize.height / 2).let {
            if(it < t) t else it
        } + fitSize.height
        if (bottom > b) bottom = b
        val top = bottom - fitSize.height

        // The frame covers the full view height and the fitted width. The region inside it is then
        // placed at the computed top and bottom.
        this.gridsArea.setFrame(l, t, r, b)

        this.gridsArea.region.set(l, top, r, bottom)

        // The normalized rect is updated after both rects are set, so it matches the final region.
        this.gridsArea.updateNormalized()

        updateGridSize()
    }

    fun applyScale(v: Float, sizeRef : IntSize) {
        // The new value is applied first, because the fitSize call below reads scale.current.
        scale.measure(v)

        val fitSize = sizeRef.fitSize(gridsContainer.gradientConfig.scale, scale.current)
        val l = (sizeRef.width - fitSize.width) / 2

        val t = 0
        val b = sizeRef.height

        this.gridsArea.setFrame(l, t, l + fitSize.width, b)

        // Uses the same centring as layoutGrids, but without its clamping, so the region can
        // extend past the top or bottom of the view.
        this.gridsArea.region.set(
            l,
            this.gridsArea.region.top + this.gridsArea.region.height() / 2 - fitSize.height / 2,
            l + fitSize.width,
            this.gridsArea.region.top + this.gridsArea.region.height() / 2 - fitSize.height / 2 + fitSize.height,
        )

        this.gridsArea.updateNormalized()

        updateGridSize()
    }

    fun updateGridSize() {
        val r = gridsArea.region
        val w = r.width()
        val h = r.height()
        // The returned size object is changed in place. The cells are refreshed afterwards so that
        // they use the new width and height.
        gridsContainer.getCanvasSize().run {
            width = w
            height = h
        }
        gridsContainer.refreshCells()
    }

    override fun onRegionResized() {
        updateGridSize()
        invalidate()
    }

    override fun onRegionMoved() {
        invalidate()
    }

    override fun onDragStart() {
        invalidate()
    }

    override fun onDragEnd() {
        invalidate()
    }


    override fun onTagSelected(index: Int) {
        // The layout is loaded first, then the cells are rebuilt for the current canvas size, then
        // the view is redrawn.
        gridsContainer.loadLayout(index)
        gridsContainer.refreshCells()
        invalidate()
    }

    /**
     * The data-set panel changes gradientConfig, which can change the aspect ratio, so the whole
     * region is laid out again.
     */
    override fun onChanged2() {
        layoutGrids(IntSize(width, height))
        invalidate()
    }

    override fun mapToGridPoint(x: Float, y : Float) : Point{
        return toLocalPoint(x,y)
    }

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Removes scale from each side, then shrinks one axis to match aspect, which is the height
         * divided by the width. Example: 1000 × 800 with scale 50 gives 900 × 700. With aspect
         * 1.0, 700 / 900 ≈ 0.78 is not greater than 1, so the width is derived from 700 / 1.0.
         */
        fun IntSize.fitSize(aspect: Float, scale: Int): IntSize {
            // 两侧各扣除scale的边距后，按aspect求出适配的尺寸
            var width = this.width - scale * 2
            var height = this.height - scale * 2

            if((1f * height) / width > aspect){
                height = z.y(aspect * width)
            }else{
                width = z.y(height / aspect)
            }

            return IntSize(width, height)
        }
    }


}
