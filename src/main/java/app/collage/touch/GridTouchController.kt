/*
 * Routes touches on a collage screen to the grid layout, its draggable divider lines, per-cell
 * image editing and shape-bar items, picking the handler from the integer touchMode. The
 * constructor attaches a GridTouchListener to the given touch view, sizes the shape-bar bounds and
 * loads grid layout 0, so events on that view go through onTouch, which switches first on
 * touchMode and then on the event action. Drag state lives in the views rather than here: the
 * grids container holds the active line, its drag bounds, the anchor touch point and the selected
 * cell index, which DOWN events set and later MOVE and UP events read. Callers changing modes
 * should call clearMode while the old touchMode is still set, because it resets the view state
 * that belongs to that mode. ColorSeekListener separately turns a seek-bar value into a grey
 * background and grid colour.
 */
package app.collage.touch

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.bkg.ColorBkgView
import app.grid.GridImageView
import app.mirror.footer.FooterView as ShapeBarHost
import app.grid.getSelectedCell
import app.mirror.ui.IntSize
import com.fenleza.common.widget.SeekBar1DirIntKt
import gradient.DefaultGradient
import kotlin.math.roundToInt

/**
 * The screen dimensions only seed size and viewRect through setSize; touchView receives the
 * listener but is not stored.
 */
internal class GridTouchController(screenWidth: Int, screenHeight: Int,
        val bkgView: ColorBkgView, val gridsView: GridImageView,
        val sbView: ShapeBarHost, touchView: View) {

    object IdHolder {
        lateinit var ids: ArrayList<Int>
    }

    /**
     * Possible values of touchMode; any other value makes onTouch return false without handling
     * and makes clearMode do nothing.
     */
    private companion object {
        const val TOUCH_MODE_NONE = 0
        const val TOUCH_MODE_GRID_LINE = 1
        const val TOUCH_MODE_MOSAIC = 6
        const val TOUCH_MODE_SB_ITEMS = 7
        const val TOUCH_MODE_GRID_IMAGE_COMMON = 17
        const val TOUCH_MODE_SHAPE_BACKGROUND = 18
        const val TOUCH_MODE_FIRST_TIME_GUIDE = 19
    }

    /**
     * Current screen size in pixels, written by setSize; init passes its shorter side to
     * applyScale.
     */
    val size = IntSize(0, 0)

    //touch
    var touchMode = 0
    /**
     * Spans (0,0) to the current size and is kept in step with size by setSize.
     */
    val viewRect = Rect()
    var scale = 1f

    /**
     * Hit-test tolerance passed to the shape-bar hit tests, stored already squared.
     */
    val touchSlopSquared: Float
    var colorListener: ColorSeekListener? = null
    var bitmap: Bitmap? = null

    /**
     * setSize runs before applyScale because applyScale reads size.minSide, and loadLayout(0) puts
     * a layout in place before it is scaled.
     */
    init {
        touchView.setOnTouchListener(GridTouchListener())
        setSize(screenWidth, screenHeight)
        gridsView.gridsContainer.loadLayout(0)
        gridsView.applyScale(size.minSide.toFloat(), size)

        val mContext = bkgView.resources
        val widthPixels = mContext.displayMetrics.widthPixels
        val heightPixels = mContext.displayMetrics.heightPixels
        // Uses the shorter display side so the tolerance is the same in portrait and landscape.
        val maxSquare = if (widthPixels > heightPixels) heightPixels else widthPixels
        // Five percent of the shorter side, e.g. a 1080 x 2340 display gives 54 px, stored as
        // 2916.
        val touchSlop = (maxSquare * 0.05f).roundToInt()
        touchSlopSquared = (touchSlop * touchSlop).toFloat()
    }

    /**
     * Handles the first touch of a gesture when no special mode is active: shape-bar items win
     * over grid cells, and a grid hit selects a cell.
     */
    private fun handleTapDown(event: MotionEvent) {
        // Only the initial finger-down counts; moves, ups and extra pointers are ignored here.
        if (event.action != MotionEvent.ACTION_DOWN) return
        val mPointF = PointF(event.x, event.y)
        if (sbView.sbItemsContainer.hitTest(mPointF, touchSlopSquared)) {
            sbView.onItemsTapped()
        } else {
            val gridsContainer = gridsView.gridsContainer
            // toLocalPoint converts view coordinates into grid-canvas coordinates before the cell
            // lookup.
            if (gridsContainer.selectCellAt(gridsView.toLocalPoint(mPointF.x, mPointF.y))) {
                val sCell = gridsView.gridsContainer.getSelectedCell()
                // selectCellAt returned true, so a selected cell is taken to exist; its touchMode
                // is reset to 0 before the grid view switches to 102.
                sCell!!.touchMode = 0
                gridsView.touchMode = 102
                gridsView.invalidate()
                gridsView.gridsContainer.changeListener?.onSelectionChanged()
            } else {
                // A tap on no cell reports a layout change instead of a selection change.
                gridsContainer.changeListener?.onLayoutChanged()
            }
        }
    }

    // Dispatches touch events according to the current touch mode.
    inner class GridTouchListener : View.OnTouchListener {
        /**
         * Returning true consumes the event; returning false lets Android pass it on to the view's
         * own onTouchEvent.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (touchMode) {
                // The tap is handled, but false is still returned so the view can process the
                // event too.
                TOUCH_MODE_NONE -> {
                    handleTapDown(event)
                    return false
                }

                TOUCH_MODE_GRID_LINE -> {
                    // Compares the raw action rather than actionMasked, so extra-pointer down and
                    // up events match no branch and are ignored, while true is still returned.
                    when (event.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // Releasing the finger ends the drag; the handles are then re-centred
                            // for the new layout.
                            gridsView.gridsContainer.activeLine = null

                            val container = gridsView.gridsContainer
                            if (container.dividerLines.isNotEmpty()) {
                                val cells = container.cells
                                if (cells.isNotEmpty()) {
                                    // centres each line's handle between the cells that touch the line
                                    for (line in container.dividerLines) {
                                        val newRatio: Float
                                        val orientation = line.type
                                        when (orientation) {
                                            // Type 1 lines are dragged vertically (MOVE changes
                                            // their y), so the handle's x is set to the midpoint
                                            // between the leftmost left edge and the rightmost
                                            // right edge of adjacent cells; e.g. cells spanning
                                            // 0–400 and 400–1000 on a 1000-wide canvas give (0 +
                                            // 1000) / 2 / 1000 = 0.5.
                                            1 -> {
                                                // -1 marks "no adjacent cell seen yet", so the first
                                                // adjacent cell always sets the value.
                                                var left = -1f
                                                var right = -1f
                                                for (i in cells.indices) {
                                                    val cell = cells[i]
                                                    if (cell.isAdjacentTo(line)) {
                                                        val rect = cell.viewRect
                                                        val x = rect.left.toFloat()
                                                        if (left == -1f || left > x) {
                                                            left = x
                                                        }
                                                        val right2 = rect.right.toFloat()
                                                        if (right == -1f || right < right2) {
                                                            right = right2
                                                        }
                                                    }
                                                }

                                                // If no cell is adjacent, left and right both stay
                                                // -1, and the ratio becomes -1 divided by the width.
                                                newRatio = (left + right) * 0.5f / container.canvasSize.width.toFloat()
                                            }

                                            // Type 2 lines are dragged horizontally, so their
                                            // handle's y is centred between the highest top and
                                            // lowest bottom edge of adjacent cells.
                                            2 -> {
                                                var top = -1f
                                                var bottom = -1f
                                                for (i in cells.indices) {
                                                    val cell = cells[i]
                                                    if (cell.isAdjacentTo(line)) {
                                                        val rect = cell.viewRect
                                                        val top2 = rect.top.toFloat()
                                                        if (top == -1f || top > top2) {
                                                            top = top2
                                                        }
                                                        val bottom2 = rect.bottom.toFloat()
                                                        if (bottom == -1f || bottom < bottom2) {
                                                            bottom = bottom2
                                                        }
                                                    }
                                                }

                                                newRatio = (top + bottom) * 0.5f / container.canvasSize.height.toFloat()
                                            }

                                            else -> continue
                                        }
                                        // The ratio is written after the scan so that one variable
                                        // serves both orientations.
                                        when (orientation) {
                                            1 -> line.position.x = newRatio
                                            2 -> line.position.y = newRatio
                                        }
                                    }
                                }
                            }

                            // Redraws on every up or cancel, whether or not any handle moved.
                            gridsView.invalidate()
                        }

                        MotionEvent.ACTION_DOWN -> {
                            val touchPoint = gridsView.toLocalPoint(event.x, event.y)
                            val container = gridsView.gridsContainer

                            val touchX = touchPoint.x
                            val touchY = touchPoint.y

                            if (container.dividerLines.isNotEmpty()) {
                                for (line in container.dividerLines) {
                                    // lines of type 0 cannot be dragged
                                    if (line.type == 0) {
                                        continue
                                    }
                                    val canvasSize = container.canvasSize
                                    // The touch is normalised to 0..1 on each axis so that it can
                                    // be compared with line.position, which holds ratios.
                                    val ratio = touchX.toFloat() * 1.0f / canvasSize.width.toFloat()
                                    val ratio2 = touchY.toFloat() * 1.0f / canvasSize.height.toFloat()
                                    val pos = line.position
                                    val offsetX = ratio - pos.x
                                    val offsetY = ratio2 - pos.y
                                    val dist2 = offsetY * offsetY + offsetX * offsetX

                                    // The grab radius is 0.05 in normalised units on each axis, so
                                    // it is an ellipse in pixels: on a 1000 x 800 canvas it
                                    // reaches 50 px sideways and 40 px vertically. The first line
                                    // within range wins because of the break below.
                                    if (dist2 <= 0.05f * 0.05f) {
                                        container.activeLine = line

                                        // limits within which the active line may be dragged
                                        val cells = container.cells
                                        if (cells.isNotEmpty()) {
                                            // With a single cell, the line may move only between a
                                            // canvas edge and 20% of the canvas short of the
                                            // cell's opposite line.
                                            if (cells.size == 1) {
                                                val cell = cells[0]
                                                val currentLine = container.activeLine!!
                                                val w = canvasSize.width
                                                val h = canvasSize.height

                                                val maxBound: Int
                                                val minBound: Int
                                                when (currentLine.type) {
                                                    1 -> {
                                                        if (cell.topLine == currentLine) {
                                                            // Example: h = 1000 with the bottom line at 800
                                                            // gives maxBound 800 - 200 = 600 and minBound 0.
                                                            maxBound = cell.bottomLine.pixelAt(h) - (h * 0.2f).roundToInt()
                                                            minBound = 0
                                                        } else if (cell.bottomLine == currentLine) {
                                                            minBound = cell.topLine.pixelAt(h) + (h * 0.2f).roundToInt()
                                                            maxBound = h
                                                        } else {
                                                            // An active line that is neither the cell's top nor
                                                            // its bottom gets both bounds set to 0.
                                                            maxBound = 0
                                                            minBound = 0
                                                        }
                                                    }

                                                    // Type 2 lines move along x, so the cell's left and
                                                    // right lines and the width are used.
                                                    2 -> {
                                                        if (cell.leftLine == currentLine) {
                                                            maxBound = cell.rightLine.pixelAt(w) - (w * 0.2f).roundToInt()
                                                            minBound = 0
                                                        } else if (cell.rightLine == currentLine) {
                                                            minBound = cell.leftLine.pixelAt(w) + (w * 0.2f).roundToInt()
                                                            maxBound = w
                                                        } else {
                                                            maxBound = 0
                                                            minBound = 0
                                                        }
                                                    }

                                                    else -> {
                                                        maxBound = 0
                                                        minBound = 0
                                                    }
                                                }

                                                container.maxBound = maxBound
                                                container.minBound = minBound
                                            } else {
                                                // -1 means "bound not set yet" during the scan over
                                                // adjacent cells.
                                                container.minBound = -1
                                                container.maxBound = -1

                                                val currentSize = if (container.activeLine!!.type == 2)
                                                    canvasSize.width
                                                else
                                                    canvasSize.height
                                                val refBound = container.activeLine!!.pixelAt(currentSize)

                                                // Each adjacent cell adds one candidate bound; the
                                                // tightest candidates are kept.
                                                for (cell in cells) {
                                                    if (cell.isAdjacentTo(container.activeLine!!)) {
                                                        val currentLine2 = container.activeLine!!
                                                        val w = canvasSize.width
                                                        val h = canvasSize.height

                                                        // 1: upper bound, 0: lower bound
                                                        val boundStyle: Int
                                                        val newSize: Int
                                                        when (currentLine2.type) {
                                                            1 -> {
                                                                if (cell.topLine == currentLine2) {
                                                                    // A cell below the line caps how far down it can go,
                                                                    // keeping 15% of the height: bottom at 700 with h =
                                                                    // 1000 gives 550.
                                                                    newSize = cell.bottomLine.pixelAt(h) - (h * 0.15f).roundToInt()
                                                                    boundStyle = 1
                                                                } else {
                                                                    newSize = if (cell.bottomLine == currentLine2)
                                                                        // A cell above the line sets a lower limit of its
                                                                        // top plus half the height, or 0 if the line is not
                                                                        // this cell's bottom.
                                                                        cell.topLine.pixelAt(h) + (h * 0.5f).roundToInt()
                                                                    else
                                                                        0
                                                                    boundStyle = 0
                                                                }
                                                            }

                                                            2 -> {
                                                                // cell.mode picks the margin: 0 keeps half the width
                                                                // on either side, 3 keeps 15% when the line is the
                                                                // cell's left, 2 keeps 15% when it is the right, and
                                                                // other modes give 0.
                                                                val mode = cell.mode
                                                                if (cell.leftLine == currentLine2) {
                                                                    newSize = when (mode) {
                                                                        0 -> cell.rightLine.pixelAt(w) - (w * 0.5f).roundToInt()
                                                                        3 -> cell.rightLine.pixelAt(w) - (w * 0.15f).roundToInt()
                                                                        else -> 0
                                                                    }
                                                                    boundStyle = 1
                                                                } else {
                                                                    newSize = if (cell.rightLine == currentLine2) {
                                                                        when (mode) {
                                                                            0 -> cell.leftLine.pixelAt(w) + (w * 0.5f).roundToInt()
                                                                            2 -> cell.leftLine.pixelAt(w) + (w * 0.15f).roundToInt()
                                                                            else -> 0
                                                                        }
                                                                    } else {
                                                                        0
                                                                    }
                                                                    boundStyle = 0
                                                                }
                                                            }

                                                            else -> {
                                                                newSize = 0
                                                                boundStyle = 0
                                                            }
                                                        }

                                                        // Upper candidates keep the smallest and lower
                                                        // candidates keep the largest; e.g. upper candidates
                                                        // 550 and 620 leave maxBound at 550. If no cell is
                                                        // adjacent, both bounds stay -1.
                                                        if (boundStyle == 1) {
                                                            if (container.maxBound == -1 || newSize < container.maxBound) {
                                                                container.maxBound = newSize
                                                            }
                                                        } else if (boundStyle == 0) {
                                                            if (container.minBound == -1 || newSize > container.minBound) {
                                                                container.minBound = newSize
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Anchor point for MOVE, in canvas pixels; each move
                                        // measures the finger's travel from here.
                                        container.touchPoint.set(touchX, touchY)
                                        break
                                    }
                                }
                            }
                            // Redraws only when a line was grabbed, so that its drag state becomes
                            // visible.
                            if (container.hasActiveLine) {
                                gridsView.invalidate()
                            }
                        }

                        // Moves are ignored unless a DOWN grabbed a line.
                        MotionEvent.ACTION_MOVE -> {
                            if (gridsView.gridsContainer.hasActiveLine) {
                                val touchPoint = gridsView.toLocalPoint(event.x, event.y)
                                val container = gridsView.gridsContainer
                                val touchX = touchPoint.x
                                val touchY = touchPoint.y

                                val cp = container.activeLine!!.position
                                val canvasSize = container.canvasSize
                                val w = canvasSize.width
                                val h = canvasSize.height

                                // Converts the line's ratio position back to canvas pixels so that
                                // it can be compared with the pixel bounds.
                                val currentPoint = Point((cp.x * w).roundToInt(), (cp.y * h).roundToInt())

                                val touchPoint2 = container.touchPoint

                                when (container.activeLine!!.type) {
                                    2 -> {
                                        // The new position is the line's current pixel x plus the
                                        // finger's travel since the anchor; e.g. line at 300,
                                        // anchor 500 and finger at 540 give 340.
                                        var newX = touchX - touchPoint2.x + currentPoint.x

                                        // maxBound is applied first and minBound second, so when
                                        // minBound exceeds maxBound the line ends at minBound.
                                        if (newX > container.maxBound) {
                                            newX = container.maxBound
                                        }

                                        if (newX < container.minBound) {
                                            newX = container.minBound
                                        }

                                        // Skips the update when clamping or zero travel leaves the
                                        // line where it was.
                                        if (newX != currentPoint.x) {
                                            container.activeLine!!.setRatio(newX * 1.0f / w)
                                            container.refreshCells()
                                            // The anchor advances only by the distance the line
                                            // actually moved. With maxBound 320 in the example
                                            // above, the line stops at 320 and the anchor at 520,
                                            // so the finger must come back past 520 before the
                                            // line moves back.
                                            touchPoint2.set(newX - currentPoint.x + touchPoint2.x, touchPoint2.y)
                                        }
                                    }

                                    // Same drag for horizontal lines, along y with the canvas
                                    // height.
                                    1 -> {
                                        var newY = touchY - touchPoint2.y + currentPoint.y

                                        if (newY > container.maxBound) {
                                            newY = container.maxBound
                                        }

                                        if (newY < container.minBound) {
                                            newY = container.minBound
                                        }

                                        if (newY != currentPoint.y) {
                                            container.activeLine!!.setRatio(newY * 1.0f / h)
                                            container.refreshCells()
                                            touchPoint2.set(touchPoint2.x, newY - currentPoint.y + touchPoint2.y)
                                        }
                                    }
                                }
                                gridsView.invalidate()
                            }
                        }
                    }

                    return true
                }

                // Edits the image inside the selected cell. Other cells' image rects follow the
                // selected one, and every cell is cropped on release.
                TOUCH_MODE_MOSAIC -> {
                    val gridsContainer = gridsView.gridsContainer
                    val positionF = gridsView.toLocalPoint(event.x, event.y)

                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            val mPointF = PointF(event.x, event.y)
                            // Shape-bar items take priority: hitting one deselects the grid cell
                            // and hands the tap to the shape bar.
                            if (sbView.sbItemsContainer.hitTest(mPointF, touchSlopSquared)) {
                                gridsView.gridsContainer.selectedIndex = -1 //unselect the cell
                                gridsView.touchMode = -1
                                gridsView.invalidate()
                                sbView.onItemsTapped()
                                return false
                            }
                            var touchCellOnly = false
                            val cell = gridsContainer.getSelectedCell()
                            if (cell != null) {
                                val w = gridsContainer.canvasSize.width

                                // 1 marks a touch inside the already selected cell, which starts
                                // an image drag; -1 marks a touch outside it.
                                cell.touchMode = if (cell.containsPoint(positionF)) {
                                    1
                                } else {
                                    -1
                                }
                                if (cell.touchMode != -1) {
                                    touchCellOnly = true
                                }
                            }

                            // A touch outside the selected cell is treated as a tap that selects
                            // another cell or clears the selection, and it starts no drag.
                            if (!touchCellOnly) {
                                if (gridsContainer.selectCellAt(positionF)) {
                                    val sCell = gridsView.gridsContainer.getSelectedCell()
                                    sCell!!.touchMode = 0
                                    gridsView.touchMode = 102
                                    gridsView.invalidate()
                                    gridsView.gridsContainer.changeListener?.onSelectionChanged()
                                } else {
                                    gridsView.gridsContainer.selectedIndex = -1
                                    gridsView.touchMode = -1
                                    gridsView.invalidate()
                                    gridsContainer.changeListener?.onLayoutChanged()
                                }
                                return false
                            }

                            // Records the drag start point in canvas coordinates for the grid
                            // view's image-drag handling.
                            gridsView.touchGridImageStartPtRef.set(positionF.x, positionF.y)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Indexes cells directly with selectedIndex, so a valid selection is
                            // required for every later event of the gesture.
                            val cell = gridsContainer.cells[gridsContainer.selectedIndex]
                            cell.onMove(event, gridsView)

                            // Every other cell lays out its image rect against the selected cell's
                            // rect, so all images move together.
                            val targetGIR = cell.imgRect
                            for (i in 0 until gridsContainer.cells.size) {
                                if (i != gridsContainer.selectedIndex) {
                                    gridsContainer.cells[i].layoutImageRect(targetGIR)
                                }
                            }
                            gridsView.invalidate()
                        }

                        MotionEvent.ACTION_UP -> {
                            val cell = gridsContainer.cells[gridsContainer.selectedIndex]
                            // Returns an active cell to 0 on release but leaves -1 unchanged.
                            if (cell.touchMode != -1 && cell.touchMode != 0) {
                                cell.touchMode = 0
                            }

                            // Every cell needs a non-null clipState; each one's crop is committed
                            // to its current image rect.
                            for (cellX in gridsContainer.cells) {
                                cellX.clipState!!.cropTo(cellX.imgRect)
                            }
                            gridsView.invalidate()
                        }

                        MotionEvent.ACTION_POINTER_DOWN -> {
                            // A second finger first reports an image change, then lets the
                            // selected cell start its two-finger handling.
                            gridsContainer.changeListener?.onImageChanged()
                            gridsContainer
                                    .cells[gridsContainer.selectedIndex].onSecondPointer(event, gridsView)
                        }

                        // The pointer-up event goes to the selected cell's onTouchDown handler.
                        MotionEvent.ACTION_POINTER_UP -> {
                            gridsContainer
                                    .cells[gridsContainer.selectedIndex].onTouchDown(event, gridsView)
                        }
                    }

                    return true
                }

                // A DOWN on a shape-bar item starts dragging it; a DOWN elsewhere clears the
                // selection and falls back to tap handling. All other events go to the selected
                // item.
                TOUCH_MODE_SB_ITEMS -> {
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        val mPointF = PointF(event.x, event.y)
                        return if (sbView.hitTestItem(mPointF, touchSlopSquared)) {
                            // hitTestItem returned true, so a selected item is taken to exist when
                            // the drag starts.
                            sbView.layerManager.getSelectedItem()!!.startDrag(mPointF)
                            sbView.invalidate()
                            true
                        } else {
                            sbView.clearSelection() ///clear SB selection when tapping down outside of sb items
                            handleTapDown(event)
                            false
                        }
                    }
                    //forwarding onTouchEvent() to the selected item
                    val handled = sbView.layerManager.getSelectedItem()!!.onTouchEvent(event, sbView)
                    // Redraws after every forwarded event, whether handled or not.
                    sbView.invalidate()
                    return handled
                }

                TOUCH_MODE_GRID_IMAGE_COMMON -> {
                    // Grid image interaction is left entirely to the grids area, and its result is
                    // returned.
                    return gridsView.gridsArea.onTouchEvent(event)
                }

                TOUCH_MODE_SHAPE_BACKGROUND -> {
                    // Every event is passed to the shape bar with the slop tolerance and consumed.
                    sbView.handleItemTouch(event, touchSlopSquared)
                    return true
                }

                // The first touch during the guide ends it: its state is cleared, the mode becomes
                // NONE, and the same event is handled as an ordinary tap.
                TOUCH_MODE_FIRST_TIME_GUIDE -> {
                    clearMode()
                    touchMode = TOUCH_MODE_NONE
                    handleTapDown(event)
                    return false
                }

                else -> return false
            }
        }
    }

    /**
     * Resets the view-side state belonging to the current touchMode. It does not change touchMode
     * itself, so callers must set the new mode afterwards.
     */
    fun clearMode() {
        when (touchMode) {
            TOUCH_MODE_NONE -> { }

            // Grid-line mode only resets the grid view's touchMode; the container's active line is
            // left as it is.
            TOUCH_MODE_GRID_LINE -> {
                gridsView.touchMode = -1
                gridsView.invalidate()
            }

            // Leaving mosaic mode deselects the cell as well as resetting the grid view's
            // touchMode.
            TOUCH_MODE_MOSAIC -> {
                gridsView.gridsContainer.selectedIndex = -1
                gridsView.touchMode = -1
                gridsView.invalidate()
            }

            TOUCH_MODE_SB_ITEMS -> {
                sbView.clearSelection()
            }

            TOUCH_MODE_GRID_IMAGE_COMMON -> {
                gridsView.touchMode = -1
                gridsView.invalidate()
            }

            TOUCH_MODE_SHAPE_BACKGROUND -> {
                // Shape-background mode clears the shape bar's selected index directly instead of
                // calling clearSelection.
                sbView.selectedIndex = -1
                sbView.invalidate()
            }

            TOUCH_MODE_FIRST_TIME_GUIDE -> {
                gridsView.touchMode = -1
                gridsView.invalidate()
            }

            else -> { }
        }
    }

    /**
     * Updates size and viewRect together and gives the shape-bar items container the full screen
     * as the bounds of "BoundsView".
     */
    fun setSize(w: Int, h: Int) {
        size.width = w
        size.height = h
        viewRect.set(0, 0, w, h)

        //sbItems w, h
        sbView.sbItemsContainer.setItemBounds("BoundsView",
                Rect(0, 0, size.width, size.height))
    }

    /**
     * Turns the seek-bar value into an opaque grey, applied to both the background and the grid
     * colour scheme.
     */
    inner class ColorSeekListener : SeekBar1DirIntKt.SeekBarListener {
        override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) { }

        override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) { }

        override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
            // Requires colorBkg to be non-null and to hold a DefaultGradient. Only its red channel
            // is compared, since a grey from this listener has equal channels.
            val colorStart = (bkgView.colorBkg!!.color as DefaultGradient).colorSet
            val c = Color.red(colorStart)
            if (progress == c) return ///break when there is no change to the progress

            // The progress is used as all three channels, e.g. 128 gives opaque grey 0xFF808080.
            val newColor = Color.argb(255, progress, progress, progress)
            // Background and grid colour are updated before both views redraw, so they never show
            // different greys.
            bkgView.setSolidColor(newColor)
            gridsView.gridsContainer.setColorScheme(newColor)
            gridsView.invalidate()
            bkgView.invalidate() //invalidate to handle the changes
        }
    }
}
