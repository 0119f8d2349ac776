/*
 * Models one cell of a grid whose edges are four shared guidelines, with an integer mode that
 * decides how it treats its image. updateBounds turns the guidelines into pixel bounds, and
 * layoutImageRect then fits the image rect to the cell's aspect ratio from a reference rect.
 * applyFlipState forces the flip flags for the cell's mode. Only mode 0 cells answer true to
 * containsPoint.
 */
package app.grid

import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import androidx.activity.z
import app.gridview.GridImageController
import app.mirror.ui.ImageFilterState
import guide.Guideline
import ui.ShapeParams

class GridCell(
    val leftLine: Guideline,
    val topLine: Guideline,
    val rightLine: Guideline,
    val bottomLine: Guideline,
    val mode: Int
) : GridImageController() {

    companion object {
        /**
         * Lives in the companion, so every GridCell shares this one list rather than holding its
         * own.
         */
        var editItems: ArrayList<Int>? = null
    }

    /**
     * GridController.refreshCells resets this and rebuilds it as a rounded rect over clipRect.
     */
    val clipPath = Path()

    /** How strongly the cells that mirror this one show it. */
    val shadow = CellShadow()

    /**
     * Type 1 guidelines are compared only against the top and bottom lines, and type 2 only
     * against the left and right lines. Any other type is never adjacent.
     */
    fun isAdjacentTo(guideline: Guideline): Boolean {
        return when (guideline.type) {
            1 -> topLine == guideline || bottomLine == guideline
            2 -> leftLine == guideline || rightLine == guideline
            else -> false
        }
    }

    /**
     * Mode 0 clears both flips, mode 1 keeps only the vertical flip, and modes 2 and 3 keep only
     * the horizontal one. Other modes leave the state as it is. Each flag is toggled only when it
     * differs, so calling this twice changes nothing more.
     */
    fun applyFlipState(refState: ImageFilterState) {
        when (mode) {
            0 -> {
                if (refState.isFlippedHorizontal) {
                    refState.flipHorizontalToggle()
                }
                if (refState.isFlippedVertical) {
                    refState.flipVerticalToggle()
                }
            }

            1 -> {
                if (refState.isFlippedHorizontal) {
                    refState.flipHorizontalToggle()
                }
                if (!refState.isFlippedVertical) {
                    refState.flipVerticalToggle()
                }
            }

            2, 3 -> {
                if (!refState.isFlippedHorizontal) {
                    refState.flipHorizontalToggle()
                }
                if (refState.isFlippedVertical) {
                    refState.flipVerticalToggle()
                }
            }
        }
    }

    /** The cell's width and height, the shape a clip for it is made for. */
    fun getShape() = ShapeParams(clipBounds.width().toFloat(), clipBounds.height().toFloat())

    fun containsPoint(pt: Point): Boolean {
        // Cells in any mode other than 0 never contain a point, so they cannot be picked by a
        // touch.
        return mode == 0 && clipBounds.contains(pt.x, pt.y)
    }

    fun updateBounds(width: Int, height: Int) {
        this.viewRect.set(
            leftLine.pixelAt(width),
            topLine.pixelAt(height),
            rightLine.pixelAt(width),
            bottomLine.pixelAt(height)
        )
        // This must run after viewRect is set, because GridController.refreshCells copies
        // clipBounds right after this call.
        this.updateClipBounds()
    }

    fun layoutImageRect(refSrc: Rect) {
        // This is width over height, so a 200x100 cell gives 2.
        val cellRatio = clipBounds.width() * 1f / clipBounds.height()
        val left = refSrc.left
        val top = refSrc.top
        val right = refSrc.right
        val bottom = refSrc.bottom
        val rect = Rect(left, top, right, bottom)
        when (mode) {
            1 -> {
                // Mode 1 keeps the reference width and takes height from the ratio, for example
                // 400 / 2 = 200, anchored to the bottom edge.
                val dy = z.y(1f * refSrc.width() / cellRatio)
                rect.set(left, bottom - dy, right, bottom)
            }

            2 -> {
                // Modes 2 and 3 keep the reference height and take width from the ratio. Mode 2 is
                // anchored left unless the clip's source is flipped horizontally, and mode 3 is
                // the mirror of that.
                val dx = z.y(1f * refSrc.height() * cellRatio)
                if (this.hasClip()) {
                    if (clipState!!.sourceRect.isFlippedHorizontal) {
                        rect.set(left, top, left + dx, bottom)
                    } else {
                        rect.set(right - dx, top, right, bottom)
                    }
                } else {
                    rect.set(left, top, left + dx, bottom)
                }
            }

            3 -> {
                val dx = z.y(1f * refSrc.height() * cellRatio)
                if (this.hasClip()) {
                    if (clipState!!.sourceRect.isFlippedHorizontal) {
                        rect.set(right - dx, top, right, bottom)
                    } else {
                        rect.set(left, top, left + dx, bottom)
                    }
                } else {
                    rect.set(right - dx, top, right, bottom)
                }
            }
        }
        // In mode 0 or any unknown mode, the image rect is a plain copy of refSrc.
        imgRect.set(rect)
    }
}
