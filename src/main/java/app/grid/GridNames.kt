/*
 * Gives the grid model's members the names its callers use, as extension functions and properties
 * that read or forward to the member on each call, so they hold no state of their own and always
 * match it; the blur calls do nothing.
 */
package app.grid

import app.mirror.ui.ZoomStep
import hint.Hinters

// The names the reflection's grid view (GridImageView) and touch router (GridTouchController) give
// the grid model's members.

/** A cell with a photo clip. */
fun GridCell.isGridWithImg() = hasClip()

/** The cell's bounds in the grids area. */
fun GridCell.getRect() = clipBounds

/**
 * Same member as selectedGrid below; the two names read one value.
 */
fun GridController.getSelectedCell() = selectedCell

fun GridController.getCanvasSize() = canvasSize

/** The reflection's fade: the colour ramp and its stops. */
val GridController.colors get() = routeColors
val GridController.stopPositions get() = gradientStops

/** The grids area's aspect ratio (height over width), which the ratio bar steps. */
val GridController.gradientConfig get() = pixelSteps
/**
 * Calls getScale on every read, so it follows the zoom step's current scale.
 */
val ZoomStep.scale get() = getScale()

/** The divider handles: half a handle's length, the lying handle (type 1) and the upright one. */
val Hinters.halfSize get() = handleRadius
val Hinters.firstHint get() = horizontalHandle
val Hinters.secondHint get() = verticalHandle

// The names the reflection editor's activity gives them.

val GridController.mGridList get() = cells
fun GridController.selectedGrid() = selectedCell
fun GridController.selectedImageFilter() = selectedImgInfo

/** The picked photo the grids show. */
val GridController.mSingleImgManager get() = cellStyle!!

/** The cell's photo clip (its filter state and crop). */
val GridCell.imgInfo get() = clipState
val app.gridview.ClipState.filter get() = sourceRect

/** The part of the photo the cell shows; a rect given is laid out to the cell's mode (layoutImageRect). */
fun GridCell.getGridRect() = imgRect
fun GridCell.setGridRect(rect: android.graphics.Rect) = layoutImageRect(rect)

/**
 * A blurred copy of the photo behind a cell, renewed when its clip changes. No tool of this build
 * makes one, so no cell has one to renew.
 */
fun GridCell.hasBlurBkg() = false
/**
 * Both do nothing, and hasBlurBkg is always false, so a caller's release or create branch never
 * runs.
 */
fun GridCell.releaseBlurBkg() {}
fun GridCell.createBlurBkg() {}

/** The reflection's gradient mask, drawn over each cell as strongly as its mask value asks. */
var GridImageView.mMaskBitmap
	get() = vignetteBitmap
	set(value) { vignetteBitmap = value }
/**
 * Read-only, unlike mMaskBitmap above, which also writes vignetteBitmap.
 */
val GridImageView.mMaskRect get() = vignetteSrc
