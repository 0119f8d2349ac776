/*
 * Draws a hexagonal badge with white pieces on it, all built at 90% of the size and shifted 5% in
 * so the figure is centered. buildPaths fills firstPath with PathBuilder.drawHexBadge and
 * secondPath with five pieces, each ended by close(). It then shifts both paths by the same
 * offset. drawContent strokes and fills the badge, then fills the pieces, recoloring the shared
 * fillPaint between layers.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.PathBuilder
import app.chooser.moveToScaled
import colors.PaintUtils

class FlagIcon : BaseIconDrawable() {

    private val firstPath = Path()
    private val secondPath = Path()

    /**
     * The stroke is drawn before the fill, so the yellow fill covers the inner half of the stroke.
     */
    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(firstPath, strokePaint)
        // fillPaint is left white at the end of each draw, so the yellow must be set again at the
        // start of every draw.
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
        canvas.drawPath(firstPath, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawPath(secondPath, fillPaint)
    }

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.01f

        // For size 100, faceSize is 90 and offset is 5, so the badge spans 5 to 95, matching
        // computeBounds.
        val faceSize = size * 0.9f
        val offset = size * 0.05f

        firstPath.reset()
        PathBuilder.drawHexBadge(firstPath, faceSize)
        firstPath.offset(offset, offset)

        secondPath.reset()
        val centerLine = faceSize * 0.52f
        // The moveToScaled argument runs before lineTo. Each block below therefore opens its piece
        // through the nested helper calls, innermost first, and close() ends it. All coordinates
        // are in faceSize units.
        secondPath.lineTo(
            moveToScaled(faceSize, 0.1f, secondPath, centerLine, faceSize, 0.635f),
            faceSize * 0.32f
        )
        secondPath.lineTo(
            centerLine,
            faceSize * 0.485f
        )
        secondPath.close()

        secondPath.lineTo(
            lineToScaled(
                faceSize,
                0.607f,
                secondPath,
                moveToScaled(faceSize, 0.43f, secondPath, faceSize * 0.934f, faceSize, 0.76f),
                faceSize,
                0.568f
            ),
            faceSize * 0.549f
        )
        secondPath.close()

        secondPath.lineTo(
            lineToScaled(
                faceSize,
                0.815f,
                secondPath,
                moveToScaled(faceSize, 0.926f, secondPath, faceSize * 0.748f, faceSize, 0.526f),
                faceSize,
                0.522f
            ),
            faceSize * 0.614f
        )
        secondPath.close()

        secondPath.lineTo(
            lineToScaled(
                faceSize,
                0.657f,
                secondPath,
                moveToScaled(faceSize, 0.902f, secondPath, faceSize * 0.219f, faceSize, 0.256f),
                faceSize,
                0.446f
            ),
            faceSize * 0.591f
        )
        secondPath.close()

        secondPath.lineTo(
            lineToScaled(
                faceSize,
                0.351f,
                secondPath,
                moveToScaled(faceSize, 0.392f, secondPath, faceSize * 0.078f, faceSize, 0.323f),
                faceSize,
                0.444f
            ),
            faceSize * 0.511f
        )
        secondPath.close()
        // The offset comes last, after every helper has placed its points in face coordinates, so
        // secondPath lines up with the shifted firstPath.
        secondPath.offset(offset, offset)
    }

    override fun computeBounds() {
        obtainRect().set(
            size * 0.05f,
            size * 0.05f,
            size * 0.95f,
            size * 0.95f
        )
    }

    override fun setupPaint() = Unit
}
