/*
 * Holds the current grid's cells, divider guidelines, selection and canvas size. loadLayout
 * replaces the cells with a new layout and hands the old clip states over to the new cells. Clips
 * left over go to backupImgInfos, and cells still lacking an image draw from that backup first.
 * refreshCells then recomputes every cell's bounds and clip path from canvasSize. After that, the
 * second cell's image rect is laid out from the first's.
 */
package app.grid

import android.content.res.Resources
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import app.chooser.createGridLayout
import app.gridview.ClipState
import app.mirror.ui.ImageFilterState
import app.mirror.ui.IntSize
import app.mirror.ui.ZoomStep
import app.model.CellStyle
import com.fenleza.mirror.R
import crop.Clip
import grids.GridsContainer
import guide.Guideline

class GridController(resources: Resources) : GridsContainer {

    override var listener: GridsContainer.Listener? = null

    val cells = ArrayList<GridCell>()

    val selectedCell: GridCell?
        get() {
            // The default of -1, or any index past the list, yields null.
            return if (cells.isNotEmpty() && selectedIndex >= 0 && selectedIndex < cells.size) {
                cells[selectedIndex]
            } else null
        }

    val selectedImgInfo: ImageFilterState?
        get() = selectedCell?.let { cell ->
            if(cell.hasClip()) cell.clipState else null
        }?.let { clip ->
            clip.sourceRect
        }

    /**
     * This starts at 0x0. refreshCells reads its width and height for every cell's bounds.
     */
    val canvasSize = IntSize(0, 0)

    var activeLine: Guideline? = null

    var canvasWidth = 0
    var canvasHeight = 0

    val touchPoint = Point()

    /** The pixel range the active divider may be dragged in (set when it is grabbed). */
    var minBound = 0
    var maxBound = 0

    var layoutIndex = 0

    /**
     * A value of -1 means no selection. selectCellAt resets it to -1 before searching.
     */
    var selectedIndex = -1

    /**
     * Image infos of clips that did not fit into a layout with fewer cells, reused when more cells are needed
     */
    val backupImgInfos = ArrayList<ImageFilterState>()

    var changeListener: GridChangeListener? = null

    val boundsHintStroke = resources.getDimension(R.dimen.collage_bounds_hint_stroke_width)
    /**
     * The dash is 1.5 times the stroke and the gap is 0.75 times the stroke, so a stroke of 4
     * gives a dash of 6 and a gap of 3.
     */
    val dashEffect = DashPathEffect(floatArrayOf(
        boundsHintStroke * 0.5f * 3,
        boundsHintStroke * 0.5f * 1.5f
    ), 0f)

    var cellStyle: CellStyle? = null

    var dividerLines = ArrayList<Guideline>()

    fun selectCellAt(pt: Point): Boolean {
        selectedIndex = -1
        if (cells.isEmpty()) return false

        // The first cell in list order that has a clip and contains the point wins. Because
        // containsPoint holds only in mode 0, only mode 0 cells can be selected.
        for (i in cells.indices) {
            val cell = cells[i]
            val canvasSize = canvasSize.width
            if(cell.hasClip() && cell.containsPoint(pt)) {
                selectedIndex = i
                break
            }
        }

        return selectedIndex != -1
    }

    // ColorScheme
    var routeColors = IntArray(0)

    /**
     * These five stops match the five colors that setColorScheme builds.
     */
    val gradientStops = floatArrayOf(
        0.0f, 0.75f, 0.93f, 0.98f, 1.0f
    )

    val pixelSteps = ZoomStep(100, 2.0f)

    val hasActiveLine: Boolean
        get() {
            return activeLine != null
        }

    /**
     * Each cell's bounds come from canvasSize, inset by its padding (half the inner border), and
     * its clip path is reset to its clip rect with corners rounded by its scale (the radius).
     */
    fun refreshCells() {
        if (cells.isNotEmpty()) {
            for (cell in cells) {
                val size = this.canvasSize
                cell.updateBounds(size.width, size.height)
                // clipRect is copied only after updateBounds has refreshed clipBounds.
                cell.clipRect.set(cell.clipBounds)
                cell.clipPath.reset()
                cell.clipPath.addRoundRect(
                    cell.clipRect.left.toFloat(), cell.clipRect.top.toFloat(),
                    cell.clipRect.right.toFloat(), cell.clipRect.bottom.toFloat(),
                    cell.scale, cell.scale, Path.Direction.CW
                )
                if (cell.hasClip()) {
                    cell.fitClipToImage()
                    cell.clampImageOffset()
                }
            }
            // Once every bound is fresh, cell 1's image rect is laid out from cell 0's image rect
            // and its clip is cropped to that rect. This expects at least two cells.
            val refRect = cells[0].imgRect
            val cell = cells[1]
            cell.layoutImageRect(refRect)
            if (cell.hasClip()) {
                cell.clipState!!.cropTo(refRect)
            }
        }
    }

    fun setColorScheme(lineColor: Int) {
        val red = Color.red(lineColor)
        val green = Color.green(lineColor)
        val blue = Color.blue(lineColor)
        // The alphas rise through 0x33, 0xDD and 0xFA. The last two entries keep lineColor whole,
        // including its own alpha.
        routeColors = intArrayOf(
            Color.argb(0x33, red, green, blue),
            Color.argb(0xDD, red, green, blue),
            Color.argb(0xFA, red, green, blue),
            lineColor,
            lineColor
        )
    }

    fun loadLayout(newMode: Int) {
        val recoverClips = ArrayList<ClipState>()

        // Clip states are taken from the old cells in order and detached before those cells are
        // dropped.
        if (cells.isNotEmpty()) {
            for (i in cells.indices) {
                val cell = cells[i]
                val clipState = cell.clipState
                if (clipState != null) {
                    recoverClips.add(clipState)
                    cell.setClipState(null)
                }
            }
        }

        layoutIndex = newMode

        val refLines = createGridLayout(newMode)

        cells.clear()
        cells.addAll(refLines.cells)
        dividerLines = refLines.lines

        if (recoverClips.size > 0) {
            val numCells = cells.size
            val numClips = recoverClips.size
            // The first clip's rect becomes the crop for every cell that needs a new or backed-up
            // image info.
            val crop = recoverClips[0].clip.rect

            // With more clips than cells, for example 4 clips into 2 cells, clips 0 and 1 are
            // reattached and copies of the sources of clips 2 and 3 are backed up.
            if (numClips > numCells) {
                for (i in 0 until numClips) {
                    if (i < numCells) {
                        val cell = cells[i]
                        val clip = recoverClips[i]
                        val filterState = clip.sourceRect
                        cell.applyFlipState(filterState)
                        cell.setClipState(clip)
                    } else {
                        val filterState = recoverClips[i].sourceRect
                        backupImgInfos.add(ImageFilterState(filterState))
                    }
                }
            } else {
                // With no more clips than cells, for example 2 clips into 4 cells with one backup,
                // cells 0 and 1 take their old clips. Cell 2 takes the backup, and cell 3 gets a
                // new info with the first clip's key and size.
                for (i in 0 until numCells) {
                    val cell = cells[i]
                    val filterState = if (i < numClips) {
                        val clip = recoverClips[i]
                        cell.applyFlipState(clip.sourceRect)
                        cell.setClipState(clip)
                        continue
                    } else {
                        // Reuse a backed-up image info or create a new one
                        if (backupImgInfos.size > 0) {
                            backupImgInfos.removeAt(0)
                        } else {
                            val refSrc = recoverClips[0].sourceRect
                            ImageFilterState(refSrc.key, IntSize(refSrc.size))
                        }
                    }

                    // Clip part
                    val clip = Clip(crop)
                    // The existing cropRect object is reused when present and set to the crop. A
                    // null crop clears it.
                    if (crop != null) {
                        var croppedSize = filterState.cropRect
                        if (croppedSize == null) {
                            croppedSize = Rect()
                        }
                        filterState.cropRect = croppedSize
                        filterState.cropRect?.set(crop)
                    } else {
                        filterState.cropRect = null
                    }
                    // Flips are forced for the cell's mode before the ClipState is built, so
                    // layoutImageRect later sees them.
                    cell.applyFlipState(filterState)

                    // Clip state
                    val clipState = ClipState(filterState, clip)
                    cell.setClipState(clipState)
                }
            }
            recoverClips.clear()
        }
    }

    interface GridChangeListener {
        fun onLayoutChanged()
        fun onSelectionChanged()
        fun onImageChanged()
    }
}
