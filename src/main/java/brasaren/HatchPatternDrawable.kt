/*
 * Draws a square tile inset in the drawable: the square is filled with primaryColor, the layout's
 * cells are drawn over it in secondaryColor and outlined, cells with a non-zero mode get diagonal
 * hatch lines, and a thicker frame goes around the square. buildPaths derives every size from
 * size2 and fills the shared bounds, paths and stroke widths. drawContent only reads them, so
 * buildPaths must run first and again whenever size2 changes.
 */
package brasaren

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import androidx.activity.z
import app.chooser.toCellLayout
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils
import drawing.PathRenderer

open class HatchPatternDrawable(
    private val variant: Int,
    private val secondaryColor: Long,
    private val primaryColor: Long,
) : PaintedShapeDrawable(Color.WHITE) {
    private var outerStrokeWidth = 0f
    private var innerStrokeWidth = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    private val drawBounds = Rect()
    private val restrictedBounds = Path()
    private val hatchPath = Path()
    private val restrictedRectF = RectF()

    override fun drawContent(canvas: Canvas) {
        // Shifts the origin so drawBounds, which is built from (0, 0), lands at the corner of the
        // inset square.
        canvas.translate(offsetX, offsetY)

        strokePaint2!!.strokeWidth = outerStrokeWidth

        PaintUtils.setColor(strokePaint2!!, primaryColor)
        PaintUtils.setColor(fillPaint2!!, primaryColor)

        // The primary fill is drawn before the color switch below, so the cells paint over it in
        // secondaryColor.
        canvas.drawRect(drawBounds, fillPaint2!!)

        PaintUtils.setColor(fillPaint2!!, secondaryColor)

        PathRenderer.drawPathAndSave(
            fillPaint2,
            canvas,
            restrictedBounds,
            fillPaint2,
        )

        // The clip lasts for the hatch: the state saved above is restored after it, before both
        // outlines. restrictedRectF holds only the bounds it was last set to in buildPaths.
        canvas.clipRect(restrictedRectF)

        PathRenderer.drawPath(
            strokePaint2,
            canvas,
            hatchPath,
            strokePaint2,
        )

        canvas.drawPath(restrictedBounds, strokePaint2!!)

        // The frame uses the thicker inner width: for size2 100 that is 5, against the 2 used for
        // the hatch and the cell outlines.
        strokePaint2!!.strokeWidth = innerStrokeWidth

        canvas.drawRect(drawBounds, strokePaint2!!)
    }

    override fun buildPaths() {
        val drawnSize = size2 * 0.77f
        val drawnSizeRounded = z.y(drawnSize)

        // Half the leftover space on each side centers the square. If z.y gives 77 for size2 100,
        // the offset is (100 - 77) * 0.5 = 11.5 on both axes.
        offsetX =
            (size2 - drawnSizeRounded) * 0.5f
        offsetY = offsetX

        drawBounds.set(
            0,
            0,
            drawnSizeRounded,
            drawnSizeRounded
        )

        outerStrokeWidth = size2 * 0.02f
        innerStrokeWidth = size2 * 0.05f

        restrictedBounds.reset()
        hatchPath.reset()

        val patternLayout =
            variant.toCellLayout()

        // Line spacing is three outer stroke widths, size2 * 0.06, which is 6 for size2 100.
        val hatchSize = outerStrokeWidth * 3

        // updateBounds gets the drawn size before clipBounds is read, so the cell rects share
        // drawBounds' origin.
        patternLayout.cells.forEach { cell ->
            cell.updateBounds(
                drawBounds.width(),
                drawBounds.height()
            )

            val cellPath = Path().also {
                it.addRect(RectF(cell.clipBounds), Path.Direction.CW)
            }

            restrictedBounds.addPath(cellPath)

            if (cell.mode != 0) {
                val cellBounds = cell.clipBounds

                restrictedRectF.set(
                    cellBounds.left.toFloat(),
                    cellBounds.top.toFloat(),
                    cellBounds.right.toFloat(),
                    cellBounds.bottom.toFloat()
                )

                // Each line runs from (lineX, top) down and to the left by cellHeight, so the
                // start points must span width plus height to cover the cell. A 40 by 30 cell with
                // spacing 6 gives 70 / 6 = 11.67, truncated to 11, plus 1 = 12 lines.
                val hatchLines =
                    ((cellBounds.width() + cellBounds.height()) / hatchSize)
                        .toInt() + 1

                val cellHeight = cellBounds.height().toFloat()
                val top = cellBounds.top.toFloat()
                val bottom = cellBounds.bottom.toFloat()
                var lineX = cellBounds.left.toFloat()

                repeat(hatchLines) {
                    hatchPath.moveTo(
                        lineX,
                        top
                    )

                    hatchPath.lineTo(
                        lineX - cellHeight,
                        bottom
                    )

                    lineX += hatchSize
                }
            }
        }
    }
}
