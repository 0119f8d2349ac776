/*
 * A View that draws the cells held by a GridController inside a movable, resizable region managed
 * by CropTouchHandler. Each cell with a clip is drawn in three steps: its clip path is painted,
 * the shared cellStyle bitmap is drawn over it with SRC_IN using that cell's rotation, flip and
 * color filter, and an optional vignette is added with SRC_ATOP. The selected cell then gets a
 * dashed border. Region and selection callbacks write the canvas size, padding and scale into the
 * controller, call refreshCells and redraw. Two seek bar listeners, created on first use, change
 * the selected cell's vignette alpha and zoom.
 */
package grids.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View


import app.gridview.GridImageHost

import app.mirror.ui.CropTouchHandler
import app.mirror.ui.PinchGestureTracker

import com.fenleza.common.widget.SeekBar1DirIntKt

import app.grid.GridController
import app.model.CellStyle

import colors.PaintUtils

import hint.Hinters

import kotlin.math.max

class GridsView(context: Context) : View(context), GridImageHost, CropTouchHandler.CropListener, GridFlipHost.OnFlipClickListener {
  /**
   * Copied into every cell's padding only when updateGridsData runs; setting it alone changes
   * nothing on screen.
   */
  var halfInnerBorderWidth = defaultValue
  /**
   * Copied into each cell's scale by updateGridsData, not applied when set.
   */
  var cornerRadius = defaultValue.toFloat()
  /**
   * While this is null, onDraw draws nothing.
   */
  var singleImgManager: CellStyle? = null
    set(value) {
      field = value
      gridsContainer.cellStyle = field
    }

  /**
   * Must be non-null before drawGrids runs, because it is force-unwrapped there even when no cell
   * uses a vignette.
   */
  @JvmField
  var vignetteBitmap: Bitmap? = null
  /**
   * Region of vignetteBitmap that is stretched onto each cell's visible rect.
   */
  @JvmField
  val vignetteSrc = Rect()

  /**
   * Shared by all selection borders; drawGrids sets its color, width and dash on each draw and
   * clears the dash afterwards.
   */
  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * drawGrids changes its xfermode, alpha and color filter per cell and resets them before the
   * next cell.
   */
  private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  // The resize handles are drawn only when this is 100.
  @JvmField
  var drawMode = -1

  private val handleDrawer = Hinters(resources)
  private val touchGridImageStartPt = Point()

  /**
   * Creates the tracker on the first read and caches it, so every later read returns the same
   * instance.
   */
  override val gridImagePinchDataSetRef
    get() = (gridImagePinchDataSet ?: PinchGestureTracker()).also { gridImagePinchDataSet = it }
  override val gridImageOldPinchDataSetRef
    get() = (gridImageOldPinchDataSet ?: PinchGestureTracker()).also { gridImageOldPinchDataSet = it }
  override val touchGridImageStartPtRef
    get() = touchGridImageStartPt

  /**
   * Starts out covering the whole normalized unit square and reports resize, move, drag and
   * selection events back to this view.
   */
  val gridsArea = CropTouchHandler(resources, 0).apply {
    normalizedRect.set(0f, 0f, 1f, 1f)
    listener = this@GridsView
  }

  private var gridImagePinchDataSet: PinchGestureTracker? = null
  private var gridImageOldPinchDataSet: PinchGestureTracker? = null
  private var vignetteAlphaListener: SeekBar1DirIntKt.SeekBarListener? = null

  val onGridImgVignetteAlphaChangeListener: SeekBar1DirIntKt.SeekBarListener
    get() = vignetteAlphaListener ?: VignetteAlphaSeekBarListener().also { vignetteAlphaListener = it }

  inner class VignetteAlphaSeekBarListener : SeekBar1DirIntKt.SeekBarListener {
    override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) = Unit
    /**
     * Writes the value into the selected image's adjustment, which drawGrids uses as the vignette
     * alpha. A selected image must exist, since it is force-unwrapped. An unchanged value skips
     * the redraw.
     */
    override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
      with(this@GridsView) {
        if (progress != gridsContainer.selectedImgInfo!!.adjustment) {
          gridsContainer.selectedImgInfo!!.adjustment = progress
          invalidate()
        }
      }
    }
  }

  private var zoomSeekBarListener: SeekBar1DirIntKt.SeekBarListener? = null

  val onImagesZoomSeekBarChangeListener: SeekBar1DirIntKt.SeekBarListener
    get() = zoomSeekBarListener ?: ImgZoomSeekBarListener().also { zoomSeekBarListener = it }

  inner class ImgZoomSeekBarListener : SeekBar1DirIntKt.SeekBarListener {
    override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) = Unit
    /**
     * Rebuilds the selected cell's source rect around its current center. The size is fitSize plus
     * a term computed from stepSize times (maxPercent - progress), capped at the image size. For
     * example, a width of 1200 on a 1000-wide image becomes 1000.
     */
    override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
      val curPercent = gridsContainer.selectedCell?.let { it.imageInfo!!.zoomPercent } ?: defaultValue
      if (progress != curPercent) {
        gridsContainer.selectedCell?.let { controller ->
          val zoomData = controller.imageInfo!!
          val imgRect = controller.imgRect
          zoomData.zoomPercent = progress
          val newSize = zoomData.imageSize
          var newWidth: Int
          var newHeight = defaultValue
          val stepSize = zoomData.stepSize
          val maxPercent = zoomData.maxPercent
          val start = zoomData.fitSize
          // In mode 0 the width is computed and the height follows the current rect's aspect
          // ratio, and mode 1 is the reverse. In any other mode both sides stay 0.
          if (zoomData.fitMode == 0) {
            // Fit to width.
            newWidth = androidx.activity.z.y(stepSize * (maxPercent - progress)) +
              start.width
            if (newWidth > newSize.width) {
              newWidth = newSize.width
            }
            newHeight = androidx.activity.z.y(
              newWidth * 1f / imgRect.width() * imgRect.height())
          } else if (zoomData.fitMode == 1) {
            // Fit to height.
            newHeight = androidx.activity.z.y(stepSize * (maxPercent - progress)) +
              start.height
            if (newHeight > newSize.height) {
              newHeight = newSize.height
            }
            newWidth = androidx.activity.z.y(
              imgRect.width() * 1f / imgRect.height() * newHeight)
          } else {
            newWidth = defaultValue
          }
          // Align image center with frame center.
          val cenX = imgRect.centerX()
          val cenY = imgRect.centerY()
          val left = max(0, cenX - newWidth / 2)
          var right = left + newWidth
          if (right > newSize.width) {
            right = newSize.width
          }
          // Taking the left edge from the capped right edge keeps the width exact when the rect
          // would run past the image edge.
          val l = right - newWidth
          val top = max(0, cenY - newHeight / 2)
          var bottom = top + newHeight
          if (bottom > newSize.height) {
            bottom = newSize.height
          }
          val t = bottom - newHeight
          imgRect.set(l, t, right, bottom)
          // Copy the new source rect to the other grids.
          val newImgRect = controller.imgRect
          controller.clipState!!.cropTo(newImgRect)
          val gridList = gridsContainer.cells
          for (gridIndex in 1 until gridList.size) {
            val grid = gridList[gridIndex]
            grid.imgRect.set(newImgRect)
            grid.clipState!!.cropTo(newImgRect)
          }
        }
        this@GridsView.invalidate()
      }
    }

  }

  override fun mapToGridPoint(x: Float, y: Float) = toGridsAreaPoint(x, y)

  /**
   * The canvas size follows the region's pixel size. Cells are refreshed before the redraw so that
   * their paths match the new size.
   */
  override fun onRegionResized() {
    val gridsArea = gridsArea
    gridsContainer.canvasSize.width = gridsArea.region.width()
    gridsContainer.canvasSize.height = gridsArea.region.height()
    updateGridsData()
    invalidate()
  }

  override fun onDragStart() {
    invalidate()
  }

  override fun onDragEnd() {
    invalidate()
  }

  override fun onRegionMoved() = invalidate()

  /**
   * The selection is stored and the cell data rebuilt before redrawing.
   */
  override fun onGridSelected(index: Int) {
    gridsContainer.selectedIndex = index
    updateGridsData()
    invalidate()
  }

  /**
   * Order 0 updates the selected cell's clip rect and order 1 resets it. Other values, or having
   * no selected cell, do nothing.
   */
  override fun onFlipClicked(order: Int) {
    when (order) {
      0 -> {
        gridsContainer.selectedCell?.updateClipRect()
        invalidate()
      }
      1 -> {
        gridsContainer.selectedCell?.resetClipRect()
        invalidate()
      }
    }
  }

  init {
    with(bitmapPaint) {
      style = Paint.Style.FILL
      isDither = true
      isFilterBitmap = true
      color = Color.WHITE
    }

    strokePaint.apply {
      style = Paint.Style.STROKE
    }
  }

  /**
   * Holds the cells, selection, canvas size and cell style that every draw and callback here reads
   * and writes.
   */
  val gridsContainer = GridController(resources)

  /**
   * With copyPaints, drawing uses copies, so this view's paints keep their state. All cell
   * geometry is in region coordinates because of the translate below. An empty cell list returns
   * before save, so save and restore stay balanced.
   */
  fun drawGrids(canvas: Canvas, copyPaints: Boolean) {
    gridsContainer.apply {
      if (cells.size <= 0) return
      var bPaint = bitmapPaint
      var sPaint = strokePaint
      if (copyPaints) {
        bPaint = Paint(bitmapPaint)
        sPaint = Paint(strokePaint)
      }
      canvas.save()
      with(gridsArea.region) {
        canvas.translate(left.toFloat(), top.toFloat())
      }
      val vignette = this@GridsView.vignetteBitmap!!

      val srcInMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
      val srcAtopMode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
      cells.takeIf { it.isNotEmpty() }?.let {
        var needClip = true
        for (i in it.indices) {
          val controller = it[i]
          val isSelected = i == selectedIndex
          // A cell is visited when it has a clip or is selected. Only clipped cells draw an image,
          // and only the selected cell gets a border.
          needClip = controller.hasClip() || isSelected
          if (needClip) {
            val clipBounds: Rect = controller.clipBounds
            val path = controller.clipPath
            if (controller.hasClip()) {
              // The count saved here is passed to restoreToCount below, which undoes this cell's
              // clip, translate, rotate and scale together.
              val saveCount = androidx.activity.z.z(canvas, clipBounds)
              val offset = controller.imageSize
              val clipState = controller.clipState!!
              val bmn = cellStyle!!.bitmap
              // When the shared bitmap is missing or recycled, the image is skipped but the save
              // count is still restored.
              if (bmn != null && !bmn.isRecycled) {
                offset?.apply { canvas.translate(width.toFloat(), height.toFloat()) }
                // The path is painted first so that the SRC_IN bitmap shows only where the path
                // left pixels.
                canvas.drawPath(path, bPaint)
                val imgFilter = clipState.sourceRect
                // Apply rotation.
                if (imgFilter.rotationDegrees != defaultValue) {
                  canvas.rotate(imgFilter.rotationDegrees.toFloat())
                }
                // Apply flip.
                if (imgFilter.isFlippedHorizontal || imgFilter.isFlippedVertical) {
                  canvas.scale(imgFilter.flipHorizontal.toFloat(), imgFilter.flipVertical.toFloat())
                }
                // Apply filter and draw.
                with(bPaint) {
                  xfermode = srcInMode
                  colorFilter = imgFilter.colorFilter
                  canvas.drawBitmap(bmn, controller.imgRect, controller.visibleRect, bPaint)
                  colorFilter = null
                }

                // Vignette
                imgFilter.adjustment.takeIf { it != 0 }?.let {
                  if (!vignette.isRecycled) {
                    with(bPaint) {
                      xfermode = srcAtopMode
                      alpha = it
                      canvas.drawBitmap(vignette, vignetteSrc, controller.visibleRect, bPaint)
                    }
                  }
                }

                // Reset here so the next cell and the border are not drawn with this cell's alpha
                // or blend mode.
                with(bPaint) {
                  alpha = 255
                  xfermode = null
                }
                // Clear flip and rotation.
                if (imgFilter.isFlippedHorizontal || imgFilter.isFlippedVertical) {
                  val l = if (imgFilter.isFlippedHorizontal) -1f else 1f
                  val t = if (imgFilter.isFlippedVertical) -1f else 1f
                  canvas.scale(l, t)
                }
                if (imgFilter.rotationDegrees != defaultValue) {
                  canvas.rotate(-imgFilter.rotationDegrees.toFloat())
                }
              }
              canvas.restoreToCount(saveCount)
            }
            // Draw the selection border.
            if (isSelected) {
              selectedCell?.let { selected ->
                PaintUtils.setColor(sPaint, 0xAAFF0000L)
                sPaint.strokeWidth = boundsHintStroke
                sPaint.pathEffect = dashEffect
                canvas.save()
                // With clipMode 1 the border follows the rectangular clip bounds; otherwise it
                // outlines the clip path. Clipping to the same shape hides the outer half of the
                // stroke.
                if (selected.hasClip() && selected.clipState!!.clipMode == 1) {
                  // Fitting border to clip.
                  val selectedBounds: Rect = selected.clipBounds
                  canvas.clipRect(selectedBounds)
                  canvas.drawRect(selectedBounds, sPaint)
                } else {
                  val selectedPath = selected.clipPath
                  canvas.clipPath(selectedPath)
                  canvas.drawPath(selectedPath, sPaint)
                }
                canvas.restore()
                sPaint.pathEffect = null
              }
            }
          }
        }
      }
      canvas.restore()
    }
  }

  /**
   * Cells are drawn first and the frame and handles on top. The dashed frame uses maxFrame in view
   * coordinates, while the handles are placed on the region's edges.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    singleImgManager ?: return
    drawGrids(canvas, false)
    val masterRect = Rect(gridsArea.maxFrame)
    val screenRect = Rect(gridsArea.region)
    val h = handleDrawer
    if (drawMode == 100 && gridsArea.activeHandle == 0) {
      with(h.paint) {
        PaintUtils.setColor(this, 0xAAFF0000L)
        strokeWidth = h.strokeWidth
        pathEffect = h.dashEffect
        canvas.drawRect(masterRect, this)
        pathEffect = null
      }
      canvas.save()
      with(screenRect) {
        canvas.translate(left.toFloat(), top.toFloat())
      }
      var x: Float
      var y: Float

      // Left and right.
      y = screenRect.height() * 0.5f
      canvas.save()
      canvas.translate(0 - h.handleRadius, y - h.handleRadius)
      h.verticalHandle.draw(canvas)
      canvas.restore()
      x = screenRect.width().toFloat()
      y = screenRect.height() * 0.5f
      canvas.save()
      canvas.translate(x - h.handleRadius, y - h.handleRadius)
      h.verticalHandle.draw(canvas)
      canvas.restore()

      // Top and bottom.
      x = screenRect.width() * 0.5f
      canvas.save()
      canvas.translate(x - h.handleRadius, 0 - h.handleRadius)
      h.horizontalHandle.draw(canvas)
      canvas.restore()
      x = screenRect.width() * 0.5f
      y = screenRect.height().toFloat()
      canvas.save()
      canvas.translate(x - h.handleRadius, y - h.handleRadius)
      h.horizontalHandle.draw(canvas)
      canvas.restore()
      canvas.restore()
    }
  }

  /**
   * Truncates view coordinates and subtracts the region's top-left. For example, (120.7, 80.2)
   * with the region at (100, 50) gives (20, 30).
   */
  fun toGridsAreaPoint(x: Float, y: Float) = Point(
    x.toInt() - gridsArea.region.left,
    y.toInt() - gridsArea.region.top
  )

  /**
   * With no cells it does nothing. Otherwise padding and scale are written to every cell before
   * refreshCells, so the rebuilt geometry uses the new values.
   */
  fun updateGridsData() {
    val halfInnerBorderWidth = halfInnerBorderWidth
    val cornerRadius = cornerRadius
    val gridList = gridsContainer.cells
    if (!gridList.isEmpty()) {
      for (grid in gridList) {
        grid.padding = halfInnerBorderWidth
        grid.scale = cornerRadius
      }
      // Bounds, paths and the mirror cell's image rect follow the container size.
      gridsContainer.refreshCells()
    }
  }

  companion object {
    /**
     * Zero. It serves as the starting border and radius, the no-rotation value, and the fallback
     * in the zoom code.
     */
    @JvmField
    val defaultValue = 0
  }
}
