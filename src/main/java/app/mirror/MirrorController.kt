/*
 * Turns four border sliders (frame, outer, inner and corner radius) into pixel sizes based on the
 * view's shorter side, then lays out nested regions. The inner frame is the view inset by the
 * frame padding, and the grids area is inset further by the outer and inner widths. Each slider
 * listener stores its progress, recomputes the affected regions and pushes them into the
 * GridsView, its grids container and the toolbar items. A single touch listener routes every event
 * by touchMode to the grids, the grids area or the items. setSize must run before
 * updateInnerFrame, since the frames read the measured slider values.
 */
package app.mirror

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.activity.z
import app.mirror.border.BorderPanelController
import app.mirror.footer.FooterView
import app.mirror.ui.IntSize
import app.mirror.ui.SliderState
import app.mirror.ui.ValueHolder
import com.fenleza.common.widget.SeekBar1DirIntKt
import grids.view.GridsView
import java.util.ArrayList

class MirrorController(
	viewWidth: Int,
	viewHeight: Int,
	gridType: Int,
	frameLength: Float,
	outerLength: Float,
	innerLength: Float,
	cornerRadius: Int,
	bkgView: BackgroundView,
	cornerView: ColorPickerView,
	mirrorView: GridsView,
	toolbar: FooterView,
	view: View
) : BorderPanelController.BorderManager {
	// sb frame
	internal val frameSizeSlider = SliderState(ratio = 0.05f, scale = frameLength)
	// sb outer
	internal val outerSizeSlider = SliderState(ratio = 0.1f, scale = outerLength)
	// sb inner
	internal val innerSizeSlider = SliderState(ratio = 0.01f, scale = innerLength)
	// sb radius
	internal val cornerRadiusParams = ValueHolder(cornerRadius)

	private val bkgView: BackgroundView
	private val cornerView: ColorPickerView
	private val mirrorView: GridsView
	private val toolbar: FooterView

	// bounds
	val viewSize = IntSize(0, 0)
	private val boundsRect = Rect()
	// the saved picture's scale over the view, set with outputBitmap by the save (-1: none made)
	var outputScale = 1f

	// gesture: 0 none, 6 grids, 7 selected item, 17 grids area, 18 items, 19 end on next touch
	var touchMode = 0

	/**
	 * Set in init to the square of a value derived from 5% of the screen's shorter side, and
	 * passed to every hit test in the touch handling.
	 */
	private val touchSlop: Float

	// border params
	private var innerPadding = 0

	init {
		this.bkgView = bkgView
		this.cornerView = cornerView
		this.mirrorView = mirrorView
		this.toolbar = toolbar

		view.setOnTouchListener(TouchHandler())
		// Sizes must exist before the layout loads and before updateInnerFrame computes frames
		// from them; updateInnerFrame then sizes the container canvas and refreshes grid data for
		// the layout just loaded.
		setSize(viewWidth, viewHeight)
		mirrorView.gridsContainer.loadLayout(gridType)
		updateInnerFrame()

        val displayMetrics = bkgView.resources.displayMetrics
        val screenW = displayMetrics.widthPixels
        val screenH = displayMetrics.heightPixels
        // Uses the screen's display metrics rather than the view size, so the tolerance does not
        // change with the canvas dimensions.
        val minSide = if (screenW > screenH) screenH else screenW
        val safeArea = z.y(minSide.toFloat() * 0.05f)
        touchSlop = (safeArea * safeArea).toFloat()
    }

	fun setSize(viewWidth: Int, viewHeight: Int) {
		run {
			viewSize.width = viewWidth
			viewSize.height = viewHeight
			boundsRect.set(0, 0, viewWidth, viewHeight)
		}
		run {
			// Slider pixel values are measured against the view's shorter side, so each border
			// scales with the canvas.
			val barLength = viewSize.minSide.toFloat()
			frameSizeSlider.measure(barLength)
			outerSizeSlider.measure(barLength)
			innerSizeSlider.measure(barLength)
			// The corner radius is value thousandths of the shorter side: 800 px with value 25
			// gives 20 px.
			cornerRadiusParams.scale = viewSize.minSide.toFloat() * cornerRadiusParams.value * 0.001f
		}
		run {
			val innerWidth = innerSizeSlider.current
			// The mirror view gets the inner width and radius directly here, without waiting for a
			// slider change.
			mirrorView.halfInnerBorderWidth = innerWidth
			mirrorView.cornerRadius = cornerRadiusParams.scale
		}
		run {
			// Items bound to "BoundsView" follow the full view rectangle; a new Rect is made on
			// each call.
			toolbar.getSbItemsContainer().setItemBounds("BoundsView", Rect(0, 0, viewWidth, viewHeight))
		}
	}

	private inner class FrameSeekListener : SeekBar1DirIntKt.SeekBarListener {

		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			// A repeated notification with unchanged progress is ignored, which avoids a full
			// relayout.
			if (progress != frameSizeSlider.progress) {
				frameSizeSlider.setProgress(progress)
				// Frame padding moves the inner frame and, through updateBoundsFrame, the grids
				// area too.
				updateInnerFrame()
				cornerView.updateVisibility()
				mirrorView.invalidate()
				// The toolbar is redrawn only when at least one item is bounded by the inner
				// frame, since no other item moves.
				toolbar.run { if (layerManager.items.any { it.getBoundsTag() == "BoundsInner" }) invalidate() }
			}
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	private inner class OuterSeekListener : SeekBar1DirIntKt.SeekBarListener {
		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			if (progress != outerSizeSlider.progress) {
				outerSizeSlider.setProgress(progress)
				// The outer width only affects the grids-area margins, so the inner frame is left
				// alone.
				updateBoundsFrame()
				mirrorView.invalidate()
			}
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	fun updateInnerFrame() {
		// Example: a 1000x800 view with 40 px padding gives an inner frame of (40, 40, 960, 760).
		innerPadding = frameSizeSlider.current
		// Right and bottom of the inner frame
		val rightBite = viewSize.width - innerPadding
		val bottomBite = viewSize.height - innerPadding
		// Inner Frame Bounds
		cornerView.innerAreaFrame.set(innerPadding, innerPadding, rightBite, bottomBite)
		// Bounds items follow the inner frame
		toolbar.getSbItemsContainer().setItemBounds("BoundsInner",
			cornerView.innerAreaFrame)
		// Must follow the padding update, because the grids-area margin starts from innerPadding.
		updateBoundsFrame()
	}

	private fun updateBoundsFrame() {
		// Frame padding + outer width + inner width
		val gridsMargins = innerPadding + outerSizeSlider.current +  innerSizeSlider.current
		// Right and bottom of the grids area
		val realWidth = viewSize.width - gridsMargins
		// Example: padding 40, outer 20 and inner 5 make a 65 px margin, so a 1000x800 view gets a
		// grids area of (65, 65, 935, 735).
		val realHeight = viewSize.height - gridsMargins
		// Adjust margin / position of the "Grids Area"
		mirrorView.gridsArea.setFrame(gridsMargins, gridsMargins, realWidth, realHeight)
		// Adjust the "Area" of "Grids Container"
		val gridsArea = mirrorView.gridsArea
		// The container canvas copies the region as read back from the grids area after setFrame,
		// then updateGridsData rebuilds the cells for that size.
		val areaWidth = gridsArea.region.width()
		val areaHeight = gridsArea.region.height()
		val containerSize = mirrorView.gridsContainer.canvasSize
		containerSize.width = areaWidth
		containerSize.height = areaHeight
		// Refresh the grids
		mirrorView.updateGridsData()
	}

	private inner class InnerSeekListener : SeekBar1DirIntKt.SeekBarListener {

		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			if (progress != innerSizeSlider.progress) {
				innerSizeSlider.setProgress(progress)
				val innerWidth = innerSizeSlider.current
				// The inner width goes to the mirror view before the relayout, because it is also
				// part of the grids-area margin.
				mirrorView.halfInnerBorderWidth = innerWidth
				updateBoundsFrame()
				mirrorView.invalidate()
			}
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	private inner class CornerSeekListener : SeekBar1DirIntKt.SeekBarListener {
		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			if (progress != cornerRadiusParams.value) {
				// Uses the same formula as setSize, with the current shorter side: 1000 px with
				// progress 30 gives a 30 px radius.
				val scale = viewSize.minSide.toFloat()
				cornerRadiusParams.value = progress
				cornerRadiusParams.scale = scale * progress * 0.001f
				val radius = cornerRadiusParams.scale
				mirrorView.apply {
					cornerRadius = radius
					val targetWidth = cornerRadius
					gridsContainer.run {
						val grids = cells
						if (grids.isNotEmpty()) {
							for (grid in grids) {
								// Every grid takes the corner radius as its scale, then the paths
								// are rebuilt with it.
								grid.scale = targetWidth
							}
							// Cells are refreshed only when at least one exists; an empty layout
							// just gets the new radius on the view.
							refreshCells()
						}
					}
				}
				mirrorView.invalidate()
			}
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	fun cancelMode() {
		// Only clears the visual state of the current mode and leaves touchMode as it is, which
		// endMode then resets. Mode 0 has nothing to undo.
		if (touchMode != 0) {
			when (touchMode) {
				18 -> {
					toolbar.selectedIndex = -1
					toolbar.invalidate()
				}
				17 -> {
					mirrorView.drawMode = -1
					mirrorView.invalidate()
				}
				6 -> {
					mirrorView.gridsContainer.selectedIndex = -1
					mirrorView.drawMode = -1
					mirrorView.invalidate()
				}
				19 -> {
					mirrorView.drawMode = -1
					mirrorView.invalidate()
				}
				7 -> toolbar.clearSelection()
			}
		}
	}

	fun endMode() {
		cancelMode()
		touchMode = 0
	}

	override fun getBorderItem(index: Int): SeekBar1DirIntKt.SeekBarListener? {
		return when (index) {
			0 -> {
				// Each listener is created on first request and reused afterwards; an index
				// outside 0..3 gets null.
				if (frameSeekListener == null) {
					frameSeekListener = FrameSeekListener()
				}
				frameSeekListener
			}
			1 -> {
				if (outerSeekListener == null) {
					outerSeekListener = OuterSeekListener()
				}
				outerSeekListener
			}
			2 -> {
				if (innerSeekListener == null) {
					innerSeekListener = InnerSeekListener()
				}
				innerSeekListener
			}
			3 -> {
				if (cornerSeekListener == null) {
					cornerSeekListener = CornerSeekListener()
				}
				cornerSeekListener
			}
			else -> null
		}
	}

	override fun getBorderWidth(index: Int): Int {
		return when (index) {
			// Index 3 (corner radius) and any other index fall to the fixed 100.
			0 -> frameSizeSlider.span
			1 -> outerSizeSlider.span
			2 -> innerSizeSlider.span
			else -> 100
		}
	}

	override fun getBorderColor(index: Int): Int {
		return when (index) {
			// Returns the current slider progress; index 3 reads the corner radius value, and any
			// other index gives 0.
			0 -> frameSizeSlider.progress
			1 -> outerSizeSlider.progress
			2 -> innerSizeSlider.progress
			3 -> cornerRadiusParams.value
			else -> 0
		}
	}

	var outputBitmap: Bitmap? = null

	// touch and swipe
	private inner class TouchHandler : View.OnTouchListener {
		override fun onTouch(v: View, event: MotionEvent): Boolean {
			// Returning true keeps the event, while paths that return false leave it to the view's
			// own onTouchEvent.
			when (touchMode) {
				6 -> {
					// grids touched
					val container = mirrorView.gridsContainer
					val t = mirrorView.toGridsAreaPoint(event.x, event.y)
					when (event.actionMasked) {
						MotionEvent.ACTION_DOWN -> {
							// if tap clear items
							val point = PointF(event.x, event.y)
							// Item hits take priority over the grids: the cell selection is
							// cleared and the toolbar handles the tap.
							if (toolbar.getSbItemsContainer().hitTest(point, touchSlop)) {
								container.selectedIndex = -1
								mirrorView.drawMode = -1
								mirrorView.invalidate()

								toolbar.onItemsTapped()
								return false
							}
							// try move image handler
							var consume = false
							container.selectedCell?.let {
								// The selected grid claims the gesture only if it contains the
								// point. State is 1 when accepted and -1 otherwise.
								val state = if (it.containsPoint(t)) 1 else -1
								it.touchMode = state
								consume = state != -1
							}
							if (!consume) {
								// if grid tapped / select it
								if (container.selectCellAt(t)) {
									val selectedGrid = container.selectedCell!!
									selectedGrid.touchMode = 0
									mirrorView.drawMode = 102
									mirrorView.invalidate()
									container.listener?.showPhotoEditBar()
									return false // resolve by click
								} else {
									container.selectedIndex = -1
									mirrorView.drawMode = -1
									mirrorView.invalidate()
									container.listener?.onBarDismissed()
									return false // clicked outside
								}
							} else {
								// The grab point is kept in grids-area coordinates for the moves
								// that follow, and this branch falls through to return true.
								mirrorView.touchGridImageStartPtRef.set(t.x, t.y)
							}
						}
						MotionEvent.ACTION_UP -> {
							val grids = container.cells
							val selectedGrid = grids[container.selectedIndex]
							val prevTouchMode = selectedGrid.touchMode
							// Only the accepted state 1 resets to 0; -1 and 0 stay as they are.
							if (prevTouchMode != -1
								&& prevTouchMode != 0
							) {
								selectedGrid.touchMode = 0
							}
							for (grid in grids) {
								// Once a finger lifts, each cell's clip state is cropped to its
								// image rectangle.
								grid.clipState!!.cropTo(grid.imgRect)
							}
							mirrorView.invalidate()
						}
						MotionEvent.ACTION_POINTER_DOWN -> {
							container.listener?.dismissZoomBar()
							// A second finger closes the zoom bar and is handed to the selected
							// cell.
							container.cells[container.selectedIndex].onSecondPointer(event, mirrorView)
						}
						MotionEvent.ACTION_POINTER_UP -> {
							// When one of several pointers lifts, the selected cell handles the
							// event through onTouchDown.
							container.cells[container.selectedIndex].onTouchDown(event, mirrorView)
						}
						MotionEvent.ACTION_MOVE -> {
							val grids = container.cells
							val selectedGrid = grids[container.selectedIndex]
							// After the selected cell moves, its image rectangle is copied into
							// every other cell, so all cells show the same crop.
							selectedGrid.onMove(event, mirrorView)
							val clipRect = selectedGrid.imgRect
							val size = grids.size
							for (i in 0 until size) {
								if (i != container.selectedIndex) {
									val grid = grids[i]
									grid.imgRect.set(clipRect)
								}
							}
							mirrorView.invalidate()
						}
					}
				}
				17 -> {
					// Grids-area mode returns whatever the area's own handler reports.
					return mirrorView.gridsArea.onTouchEvent(event)
				}
				7 -> {
					// touch the selected item
					val toolbar = toolbar
					when (event.actionMasked) {
						MotionEvent.ACTION_DOWN -> {
							// touch down
							val point = PointF(event.x, event.y)
							// A down outside the selected item drops the selection and is handled
							// as a fresh tap on the canvas.
							if (!toolbar.hitTestItem(point, touchSlop)) {
								toolbar.clearSelection()
								// send event to Mirror (Grids View) as its tap down
								handleTouchDown(this@MirrorController, event)
								return false
							} else {
								val item = toolbar.layerManager.getSelectedItem()!!
								// A hit starts a drag from the touch point; later actions go to
								// the item's own onTouchEvent.
								item.startDrag(point)
								toolbar.invalidate()
							}
						}
						else -> {
							val item = toolbar.layerManager.getSelectedItem()!!
							val handled = item.onTouchEvent(event, toolbar)
							toolbar.invalidate()
							return handled
						}
					}
				}
				18 -> {
					// Items mode consumes every event, whatever the toolbar does with it.
					toolbar.handleItemTouch(event, touchSlop)
					return true
				}
				19 -> {
					// The pending mode ends first, so the same down event is handled as a new tap.
					endMode()
					handleTouchDown(this@MirrorController, event)
					return false
				}
				0 -> {
					handleTouchDown(this@MirrorController, event)
					return false
				}
				else -> return false
			}
			return true
		}
	}

	companion object {
		fun handleTouchDown(controller: MirrorController, event: MotionEvent) {
			// init and resolve tap down event
			val action = event.action
			// Only ACTION_DOWN is handled; any other action returns without effect.
			if (action == MotionEvent.ACTION_DOWN) {
				// check if items is tapped or frame selected
				val point = PointF(event.x, event.y)
				val toolbar = controller.toolbar
				// if tap clear items
				if (toolbar.getSbItemsContainer().hitTest(point, controller.touchSlop)) {
					toolbar.onItemsTapped()
					return
				}
				// if grid tapped / select it
				val mirror = controller.mirrorView
				val container = mirror.gridsContainer
				val t = mirror.toGridsAreaPoint(point.x, point.y)
				if (container.selectCellAt(t)) {
					val selectedGrid = container.selectedCell!!
					selectedGrid.touchMode = 0
					mirror.drawMode = 102
					mirror.invalidate()
					container.listener?.showPhotoEditBar()
				} else {
					// A miss only dismisses the bar; unlike the grids-mode path, selectedIndex and
					// drawMode are left unchanged.
					container.listener?.onBarDismissed()
				}
			}
		}
	}

	object CachedIndices {
		/**
		 * One list shared by every instance, null until some caller assigns it.
		 */
		var cachedIndices: ArrayList<Int>? = null
	}

	/**
	 * Created on demand by getBorderItem.
	 */
	private var frameSeekListener: FrameSeekListener? = null
	private var outerSeekListener: OuterSeekListener? = null
	private var innerSeekListener: InnerSeekListener? = null
	private var cornerSeekListener: CornerSeekListener? = null
}
