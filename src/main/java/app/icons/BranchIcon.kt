/*
 * Draws a two-lobed shape filled with fillColor, with a branch figure stroked inside it in color
 * and a thin dark outline on top. buildPaths scales both paths and both stroke widths from size.
 * drawContent then fills the lobes, clips to them, strokes the branch, and finally strokes the
 * outline.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import colors.PaintUtils
import drawing.PathRenderer

/** Branch icon: outer path + inner branch path stroked inside. */
class BranchIcon(fillColor: Long, color: Long) : BaseIconDrawable() {

    /**
     * Long ARGB values such as 0xFF333333 are narrowed with toInt, which keeps the low 32 bits,
     * the int form that Paint colors take.
     */
    private val color = color.toInt()
    private val outerPath = Path()
    private val innerPath = Path()

    private var outerStrokeWidth = 0f
    private var innerStrokeWidth = 0f

    init {
        fillPaint!!.color = fillColor.toInt()
    }

    override fun computeBounds() {
        rectF.set(0f, size * 0.24f, size, size * 0.76f)
    }

    override fun setupPaint() {
        strokePaint!!.strokeCap = Paint.Cap.ROUND
        strokePaint!!.strokeJoin = Paint.Join.ROUND
    }

    override fun buildPaths() {
        // The left lobe is traced first, and each x in it has a partner 1 - x in the right lobe
        // (0.06 and 0.94, 0.18 and 0.82), so the halves mirror about the vertical centre line.
        // reset keeps a rebuild from adding to the old contours.
        outerPath.reset()
        outerPath.moveTo(size * 0.06f, size * 0.36f)
        outerPath.quadTo(size * 0.08f, size * 0.56f, size * 0.18f, size * 0.59f)
        outerPath.quadTo(size * 0.28f, size * 0.62f, size * 0.36f, size * 0.74f)
        outerPath.lineTo(size * 0.4f, size * 0.71f)
        outerPath.quadTo(size * 0.3f, size * 0.58f, size * 0.34f, size * 0.5f)
        outerPath.quadTo(size * 0.395f, size * 0.37f, size * 0.3f, size * 0.45f)
        outerPath.quadTo(size * 0.24f, size * 0.51f, size * 0.24f, size * 0.39f)
        outerPath.quadTo(size * 0.24f, size * 0.29f, size * 0.18f, size * 0.39f)
        outerPath.quadTo(size * 0.15f, size * 0.44f, size * 0.11f, size * 0.32f)
        outerPath.quadTo(size * 0.05f, size * 0.18f, size * 0.06f, size * 0.36f)
        outerPath.close()
        outerPath.moveTo(size * 0.94f, size * 0.36f)
        outerPath.quadTo(size * 0.92f, size * 0.56f, size * 0.82f, size * 0.59f)
        outerPath.quadTo(size * 0.72f, size * 0.62f, size * 0.64f, size * 0.74f)
        outerPath.lineTo(size * 0.6f, size * 0.71f)
        // This control point's x is the value quadToScaled returns, and that call also receives
        // outerPath.
        outerPath.quadTo(quadToScaled(size, 0.66f, outerPath, size * 0.7f, size * 0.58f, size * 0.5f, size, 0.605f), size * 0.37f, size * 0.7f, size * 0.45f)
        outerPath.quadTo(size * 0.76f, size * 0.51f, size * 0.76f, size * 0.39f)
        outerPath.quadTo(size * 0.76f, size * 0.29f, size * 0.82f, size * 0.39f)
        outerPath.quadTo(quadToScaled(size, 0.89f, outerPath, size * 0.85f, size * 0.44f, size * 0.32f, size, 0.95f), size * 0.18f, size * 0.94f, size * 0.36f)
        outerPath.close()

        innerPath.reset()
        // The branch points chain together: each helper's returned x becomes a coordinate of a
        // later segment, and branchX is the x of a vertical stem running from 0.43 of size up to
        // branchY.
        val branchStartX = moveToScaled(size, 0.64f, innerPath, size * 0.35f, size, 0.3f)
        val branchY = size * 0.36f
        val branchX = quadToScaled(size, 0.48f, innerPath, branchStartX, size * 0.58f, branchY, size, 0.24f)
        innerPath.moveTo(branchX, size * 0.43f)
        innerPath.lineTo(branchX, branchY)
        innerPath.lineTo(moveToScaled(size, 0.4f, innerPath, size * 0.15f, size, 0.08f), size * 0.26f)
        // This last segment repeats the right lobe's first curve, so the branch stroke also runs
        // along that edge.
        innerPath.moveTo(size * 0.94f, branchY)
        innerPath.quadTo(size * 0.92f, size * 0.56f, size * 0.82f, size * 0.59f)

        // Despite the names, outerStrokeWidth strokes the branch and innerStrokeWidth strokes the
        // outline; at size 100 they are 5 and 1.
        outerStrokeWidth = size * 0.05f
        innerStrokeWidth = size * 0.01f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(outerPath, fillPaint!!)
        strokePaint!!.strokeWidth = outerStrokeWidth
        strokePaint!!.color = color
        canvas.save()
        // Clipping to outerPath keeps the wide branch strokes from showing outside the filled
        // lobes.
        canvas.clipPath(outerPath)
        PathRenderer.drawPath(strokePaint, canvas, innerPath, strokePaint)
        strokePaint!!.strokeWidth = innerStrokeWidth
        PaintUtils.setColor(strokePaint!!, 0xFF333333)
        canvas.drawPath(outerPath, strokePaint!!)
    }
}
