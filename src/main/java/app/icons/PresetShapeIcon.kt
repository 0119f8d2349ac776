/*
 * Draws one of twelve predefined filled shapes from PathBuilder.Decorations, chosen by the shape
 * index. buildPaths builds the shape in a box 90% of size wide and shifts it by half the leftover
 * margin, so it sits centred. computeBounds reports a rectangle that depends on the shape, and
 * drawContent fills the path with fillPaint, which carries the shadow layer set in setupPaint. An
 * index outside 0..11 leaves the path empty and does not touch the bounds.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder

class PresetShapeIcon(private val shape: Int) : BaseIconDrawable() {

    private val path = Path()

    override fun setupPaint() {
        // Shadow layer with radius 1 and offset 1, 1, applied to every fill this icon draws.
        fillPaint.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
    }

    override fun buildPaths() {
        val glyphSize = size * 0.9f
        // For size 100, glyphSize is 90 and dx is 5, and the same margin is used on both axes.
        val dx = (size - glyphSize) * 0.5f
        path.reset()
        when (shape) {
            0 -> PathBuilder.Decorations.drawDrum(path, glyphSize)
            1 -> PathBuilder.Decorations.drawWing(path, glyphSize)
            2 -> PathBuilder.Decorations.drawSpool(path, glyphSize)
            3 -> PathBuilder.Decorations.drawSquiggle(path, glyphSize)
            4 -> PathBuilder.Decorations.drawLoop(path, glyphSize)
            5 -> PathBuilder.Decorations.drawFramedBox(path, glyphSize)
            6 -> PathBuilder.Decorations.drawSproutLeaf(path, glyphSize)
            7 -> PathBuilder.Decorations.drawSprout(path, glyphSize)
            8 -> PathBuilder.Decorations.drawSeal(path, glyphSize)
            9 -> PathBuilder.Decorations.drawHook(path, glyphSize)
            10 -> PathBuilder.Decorations.drawTree(path, glyphSize)
            11 -> PathBuilder.Decorations.drawDome(path, glyphSize)
        }
        // Offsetting after building moves whatever the selected builder drew by the same margin,
        // so the builders work only in the glyphSize box.
        path.offset(dx, dx)
    }

    override fun computeBounds() {
        // Only three rectangles occur: 10–90% by 15–85%, 15–85% on both axes, or for shape 10 a
        // flatter 10–90% by 25–75%.
        when (shape) {
            0 -> obtainRect().set(size * 0.10f, size * 0.15f, size * 0.90f, size * 0.85f)
            1 -> obtainRect().set(size * 0.10f, size * 0.15f, size * 0.90f, size * 0.85f)
            2 -> obtainRect().set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
            3 -> obtainRect().set(size * 0.10f, size * 0.15f, size * 0.90f, size * 0.85f)
            4 -> obtainRect().set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
            5 -> obtainRect().set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
            6 -> obtainRect().set(size * 0.10f, size * 0.15f, size * 0.90f, size * 0.85f)
            7 -> obtainRect().set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
            8 -> obtainRect().set(size * 0.10f, size * 0.15f, size * 0.90f, size * 0.85f)
            9 -> obtainRect().set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
            10 -> obtainRect().set(size * 0.10f, size * 0.25f, size * 0.90f, size * 0.75f)
            11 -> obtainRect().set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
            else -> Unit
        }
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Reports a single paint type, 1, the same value SymbolIcon returns.
     */
    override fun getPaintTypes(): IntArray = intArrayOf(1)
}
