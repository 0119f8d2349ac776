/*
 * Draws one of six filled outlines, chosen by type, in a square whose side is size, and writes
 * every coordinate as a fraction of size so the outline scales with it. buildPaths clears the
 * single shared Path and has one private builder append that variant's subpaths. computeBounds
 * writes a matching rectangle through obtainRect, setupPaint configures fillPaint, and drawContent
 * fills the whole Path in one call. The Path and the rectangle both read size, so they agree only
 * when both are rebuilt for the same size, and fillPaint must exist before setupPaint or
 * drawContent runs. A type outside 0 to 5 leaves the Path empty and sets no rectangle.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/**
 * Composite filled shape; [type] selects one of six variants drawn in a square of [size].
 */
class PathShape(@JvmField val type: Int) : BaseIconDrawable() {

    @JvmField
    val path = Path()
    /**
     * Builds a new one-element array on each call.
     */
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    /**
     * Fills whatever the Path holds at that moment, so it draws nothing before buildPaths has run.
     * The !! throws NullPointerException if fillPaint is still null.
     */
    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    /**
     * Picks the builder by type. The branches are not in numeric order: type 1 maps to
     * buildRounded and type 0 maps to buildPill.
     */
    override fun buildPaths() {
        // Clearing first is needed because every builder only appends. Without it, a second call
        // would stack a duplicate outline on the old one, and an unmatched type would keep the
        // previous shape.
        path.reset()
        when (type) {
            1 -> buildRounded()
            0 -> buildPill()
            2 -> buildFlower4()
            3 -> buildWindow()
            4 -> buildFan()
            5 -> buildPinwheel()
        }
    }

    /**
     * Builds five closed subpaths. The left and right side pieces mirror each other about x = 0.5:
     * every x becomes 1 − x, so 0.325 pairs with 0.675. A wide bottom piece and a narrow top piece
     * are each symmetric about that axis, and a small lens sits in the middle. No fill type is
     * set, so where subpaths overlap, the Path's default fill rule and each subpath's direction
     * decide whether the overlap is filled.
     */
    private fun buildPill() {
        // At size 100 this start point is (32.5, 22). Each quadTo adds a curve from the current
        // point, pulled toward its control point, to its end point.
        path.moveTo(0.325f * size, 0.22f * size)
        path.quadTo(0.355f * size, 0.375f * size, 0.275f * size, 0.48f * size)
        path.quadTo(0.2f * size, 0.605f * size, 0.385f * size, 0.74f * size)
        path.quadTo(0.3f * size, 0.56f * size, 0.335f * size, 0.45f * size)
        path.quadTo(0.385f * size, 0.315f * size, 0.325f * size, 0.22f * size)
        path.close()
        path.moveTo(0.675f * size, 0.22f * size)
        path.quadTo(0.645f * size, 0.375f * size, 0.725f * size, 0.48f * size)
        path.quadTo(0.8f * size, 0.605f * size, 0.615f * size, 0.74f * size)
        path.quadTo(0.7f * size, 0.56f * size, 0.665f * size, 0.45f * size)
        path.quadTo(0.615f * size, 0.315f * size, 0.675f * size, 0.22f * size)
        path.close()
        // From (0.5, 0.96) onward, the second half retraces the first half in reverse order with x
        // replaced by 1 − x, and it ends back at the start point (0.5, 0.7).
        path.moveTo(0.5f * size, 0.7f * size)
        path.quadTo(0.575f * size, 0.645f * size, 0.615f * size, 0.535f * size)
        path.quadTo(0.625f * size, 0.69f * size, 0.545f * size, 0.82f * size)
        path.quadTo(0.7f * size, 0.79f * size, 0.795f * size, 0.595f * size)
        path.quadTo(0.715f * size, 0.41f * size, 0.815f * size, 0.34f * size)
        path.quadTo(0.745f * size, 0.45f * size, 0.875f * size, 0.565f * size)
        path.quadTo(0.96f * size, 0.645f * size, 0.855f * size, 0.805f * size)
        path.quadTo(0.855f * size, 0.675f * size, 0.685f * size, 0.875f * size)
        path.quadTo(0.565f * size, 0.88f * size, 0.5f * size, 0.96f * size)
        path.quadTo(0.435f * size, 0.88f * size, 0.315f * size, 0.875f * size)
        path.quadTo(0.145f * size, 0.675f * size, 0.145f * size, 0.805f * size)
        path.quadTo(0.04f * size, 0.645f * size, 0.125f * size, 0.565f * size)
        path.quadTo(0.255f * size, 0.45f * size, 0.185f * size, 0.34f * size)
        path.quadTo(0.285f * size, 0.41f * size, 0.205f * size, 0.595f * size)
        path.quadTo(0.3f * size, 0.79f * size, 0.455f * size, 0.82f * size)
        path.quadTo(0.375f * size, 0.69f * size, 0.385f * size, 0.535f * size)
        path.quadTo(0.425f * size, 0.645f * size, 0.5f * size, 0.7f * size)
        path.close()
        // Top piece, point for point the same as the first subpath of buildRounded. It dips to
        // (0.5, 0.415) between its two lower tips at (0.465, 0.62) and (0.535, 0.62).
        path.moveTo(0.5f * size, 0.06f * size)
        path.quadTo(0.47f * size, 0.21f * size, 0.425f * size, 0.3f * size)
        path.quadTo(0.35f * size, 0.48f * size, 0.465f * size, 0.62f * size)
        path.quadTo(0.395f * size, 0.475f * size, 0.5f * size, 0.415f * size)
        path.quadTo(0.605f * size, 0.475f * size, 0.535f * size, 0.62f * size)
        path.quadTo(0.65f * size, 0.48f * size, 0.575f * size, 0.3f * size)
        path.quadTo(0.53f * size, 0.21f * size, 0.5f * size, 0.06f * size)
        path.close()
        // Lens between (0.5, 0.465) and (0.5, 0.595), with its two control points 0.055 either
        // side of the axis.
        path.moveTo(0.5f * size, 0.465f * size)
        path.quadTo(0.445f * size, 0.53f * size, 0.5f * size, 0.595f * size)
        path.quadTo(0.555f * size, 0.53f * size, 0.5f * size, 0.465f * size)
        path.close()
    }

    /**
     * Shares the top piece, the center lens and both side pieces with buildPill, in a different
     * order, and differs only in the bottom piece. All pieces are filled in one drawPath call, so
     * their order does not change the result.
     */
    private fun buildRounded() {
        path.moveTo(0.5f * size, 0.06f * size)
        path.quadTo(0.47f * size, 0.21f * size, 0.425f * size, 0.3f * size)
        path.quadTo(0.35f * size, 0.48f * size, 0.465f * size, 0.62f * size)
        path.quadTo(0.395f * size, 0.475f * size, 0.5f * size, 0.415f * size)
        path.quadTo(0.605f * size, 0.475f * size, 0.535f * size, 0.62f * size)
        path.quadTo(0.65f * size, 0.48f * size, 0.575f * size, 0.3f * size)
        path.quadTo(0.53f * size, 0.21f * size, 0.5f * size, 0.06f * size)
        path.close()
        path.moveTo(0.5f * size, 0.465f * size)
        path.quadTo(0.445f * size, 0.53f * size, 0.5f * size, 0.595f * size)
        path.quadTo(0.555f * size, 0.53f * size, 0.5f * size, 0.465f * size)
        path.close()
        path.moveTo(0.325f * size, 0.22f * size)
        path.quadTo(0.355f * size, 0.375f * size, 0.275f * size, 0.48f * size)
        path.quadTo(0.2f * size, 0.605f * size, 0.385f * size, 0.74f * size)
        path.quadTo(0.3f * size, 0.56f * size, 0.335f * size, 0.45f * size)
        path.quadTo(0.385f * size, 0.315f * size, 0.325f * size, 0.22f * size)
        path.close()
        path.moveTo(0.675f * size, 0.22f * size)
        path.quadTo(0.645f * size, 0.375f * size, 0.725f * size, 0.48f * size)
        path.quadTo(0.8f * size, 0.605f * size, 0.615f * size, 0.74f * size)
        path.quadTo(0.7f * size, 0.56f * size, 0.665f * size, 0.45f * size)
        path.quadTo(0.615f * size, 0.315f * size, 0.675f * size, 0.22f * size)
        path.close()
        // Bottom piece reaching down to y = 0.97 at (0.655, 0.97) and (0.345, 0.97). As in
        // buildPill, its half after (0.5, 0.96) mirrors the first half with x replaced by 1 − x.
        path.moveTo(0.5f * size, 0.7f * size)
        path.quadTo(0.575f * size, 0.645f * size, 0.615f * size, 0.535f * size)
        path.quadTo(0.625f * size, 0.69f * size, 0.545f * size, 0.82f * size)
        path.quadTo(0.655f * size, 0.8f * size, 0.665f * size, 0.745f * size)
        path.quadTo(0.76f * size, 0.695f * size, 0.785f * size, 0.525f * size)
        path.quadTo(0.785f * size, 0.75f * size, 0.857f * size, 0.63f * size)
        path.quadTo(0.885f * size, 0.83f * size, 0.655f * size, 0.97f * size)
        path.quadTo(0.835f * size, 0.725f * size, 0.605f * size, 0.95f * size)
        path.quadTo(0.565f * size, 0.88f * size, 0.5f * size, 0.96f * size)
        path.quadTo(0.435f * size, 0.88f * size, 0.395f * size, 0.95f * size)
        path.quadTo(0.165f * size, 0.725f * size, 0.345f * size, 0.97f * size)
        path.quadTo(0.115f * size, 0.83f * size, 0.147f * size, 0.63f * size)
        path.quadTo(0.215f * size, 0.75f * size, 0.215f * size, 0.525f * size)
        path.quadTo(0.24f * size, 0.695f * size, 0.335f * size, 0.745f * size)
        path.quadTo(0.345f * size, 0.8f * size, 0.455f * size, 0.82f * size)
        path.quadTo(0.375f * size, 0.69f * size, 0.385f * size, 0.535f * size)
        // This last curve returns to the start point (0.5, 0.7), so the outline is shut even
        // though close() is not called.
        path.quadTo(0.425f * size, 0.645f * size, 0.5f * size, 0.7f * size)
    }

    /**
     * Builds nine closed subpaths: four pairs mirrored about x = 0.5 and one stem piece in the
     * middle that is itself symmetric. The pairs are the upper side pieces, two lower layers on
     * each side, and two thin top slivers. End points reach x = 0.04 and 0.96 and y = 0.05 and
     * 0.95, which fits this variant's full-square bounds.
     */
    private fun buildFlower4() {
        // Right upper piece. The next subpath repeats it with every x replaced by 1 − x, so 0.595
        // becomes 0.405 and 0.96 becomes 0.04.
        path.moveTo(0.595f * size, 0.32f * size)
        path.quadTo(0.655f * size, 0.205f * size, 0.69f * size, 0.27f * size)
        path.quadTo(0.745f * size, 0.275f * size, 0.875f * size, 0.22f * size)
        path.quadTo(0.95f * size, 0.18f * size, 0.96f * size, 0.1f * size)
        path.quadTo(0.97f * size, 0.295f * size, 0.865f * size, 0.45f * size)
        path.quadTo(0.905f * size, 0.325f * size, 0.87f * size, 0.29f * size)
        path.quadTo(0.825f * size, 0.26f * size, 0.75f * size, 0.37f * size)
        path.quadTo(0.69f * size, 0.475f * size, 0.775f * size, 0.455f * size)
        path.quadTo(0.825f * size, 0.435f * size, 0.845f * size, 0.325f * size)
        path.quadTo(0.87f * size, 0.5f * size, 0.765f * size, 0.56f * size)
        path.quadTo(0.74f * size, 0.48f * size, 0.6f * size, 0.56f * size)
        path.quadTo(0.55f * size, 0.54f * size, 0.56f * size, 0.5f * size)
        path.quadTo(0.635f * size, 0.34f * size, 0.8f * size, 0.295f * size)
        path.quadTo(0.61f * size, 0.29f * size, 0.56f * size, 0.445f * size)
        path.quadTo(0.57f * size, 0.365f * size, 0.595f * size, 0.32f * size)
        path.close()
        path.moveTo(0.405f * size, 0.32f * size)
        path.quadTo(0.345f * size, 0.205f * size, 0.31f * size, 0.27f * size)
        path.quadTo(0.255f * size, 0.275f * size, 0.125f * size, 0.22f * size)
        path.quadTo(0.05f * size, 0.18f * size, 0.04f * size, 0.1f * size)
        path.quadTo(0.03f * size, 0.295f * size, 0.135f * size, 0.45f * size)
        path.quadTo(0.095f * size, 0.325f * size, 0.13f * size, 0.29f * size)
        path.quadTo(0.175f * size, 0.26f * size, 0.25f * size, 0.37f * size)
        path.quadTo(0.31f * size, 0.475f * size, 0.225f * size, 0.455f * size)
        path.quadTo(0.175f * size, 0.435f * size, 0.155f * size, 0.325f * size)
        path.quadTo(0.13f * size, 0.5f * size, 0.235f * size, 0.56f * size)
        path.quadTo(0.26f * size, 0.48f * size, 0.4f * size, 0.56f * size)
        path.quadTo(0.45f * size, 0.54f * size, 0.44f * size, 0.5f * size)
        path.quadTo(0.365f * size, 0.34f * size, 0.2f * size, 0.295f * size)
        path.quadTo(0.39f * size, 0.29f * size, 0.44f * size, 0.445f * size)
        path.quadTo(0.43f * size, 0.365f * size, 0.405f * size, 0.32f * size)
        path.close()
        // Outer lower layer on the right. The next moveTo starts a smaller inner layer just below
        // it at y = 0.66, and both are then mirrored on the left.
        path.moveTo(0.55f * size, 0.645f * size)
        path.quadTo(0.68f * size, 0.595f * size, 0.78f * size, 0.675f * size)
        path.quadTo(0.86f * size, 0.74f * size, 0.875f * size, 0.95f * size)
        path.quadTo(0.81f * size, 0.755f * size, 0.73f * size, 0.785f * size)
        path.quadTo(0.745f * size, 0.645f * size, 0.55f * size, 0.645f * size)
        path.close()
        path.moveTo(0.55f * size, 0.66f * size)
        path.quadTo(0.66f * size, 0.655f * size, 0.685f * size, 0.765f * size)
        path.quadTo(0.705f * size, 0.84f * size, 0.76f * size, 0.875f * size)
        path.quadTo(0.6f * size, 0.855f * size, 0.605f * size, 0.765f * size)
        path.quadTo(0.61f * size, 0.675f * size, 0.55f * size, 0.66f * size)
        path.close()
        path.moveTo(0.45f * size, 0.645f * size)
        path.quadTo(0.32f * size, 0.595f * size, 0.22f * size, 0.675f * size)
        path.quadTo(0.14f * size, 0.74f * size, 0.125f * size, 0.95f * size)
        path.quadTo(0.19f * size, 0.755f * size, 0.27f * size, 0.785f * size)
        path.quadTo(0.255f * size, 0.645f * size, 0.45f * size, 0.645f * size)
        path.close()
        path.moveTo(0.45f * size, 0.66f * size)
        path.quadTo(0.34f * size, 0.655f * size, 0.315f * size, 0.765f * size)
        path.quadTo(0.295f * size, 0.84f * size, 0.24f * size, 0.875f * size)
        path.quadTo(0.4f * size, 0.855f * size, 0.395f * size, 0.765f * size)
        path.quadTo(0.39f * size, 0.675f * size, 0.45f * size, 0.66f * size)
        path.close()
        // Stem piece, symmetric about x = 0.5, running from the pinch at (0.5, 0.35) down to the
        // tip at (0.5, 0.75).
        path.moveTo(0.46f * size, 0.4f * size)
        path.quadTo(0.5f * size, 0.545f * size, 0.425f * size, 0.59f * size)
        path.quadTo(0.48f * size, 0.63f * size, 0.5f * size, 0.75f * size)
        path.quadTo(0.52f * size, 0.63f * size, 0.575f * size, 0.59f * size)
        path.quadTo(0.5f * size, 0.545f * size, 0.54f * size, 0.4f * size)
        path.quadTo(0.555f * size, 0.34f * size, 0.59f * size, 0.29f * size)
        path.quadTo(0.53f * size, 0.305f * size, 0.5f * size, 0.35f * size)
        path.quadTo(0.47f * size, 0.305f * size, 0.41f * size, 0.29f * size)
        path.quadTo(0.445f * size, 0.34f * size, 0.46f * size, 0.4f * size)
        path.close()
        // Two thin slivers rising to (0.7, 0.05) and its mirror (0.3, 0.05). Each is one curve out
        // and one curve back to (0.52, 0.285) or (0.48, 0.285).
        path.moveTo(0.52f * size, 0.285f * size)
        path.quadTo(0.69f * size, 0.15f * size, 0.7f * size, 0.05f * size)
        path.quadTo(0.735f * size, 0.18f * size, 0.52f * size, 0.285f * size)
        path.close()
        path.moveTo(0.48f * size, 0.285f * size)
        path.quadTo(0.31f * size, 0.15f * size, 0.3f * size, 0.05f * size)
        path.quadTo(0.265f * size, 0.18f * size, 0.48f * size, 0.285f * size)
        path.close()
    }

    /**
     * Builds seven subpaths, all in mirrored pairs about x = 0.5 except the center lens. The first
     * two never call close(), but each ends on the point it started from, so each outline is
     * already shut when the next moveTo starts a new contour.
     */
    private fun buildWindow() {
        // At size 200 this start is (21, 71). The curves sweep down to (0.45, 0.955) near the
        // bottom and then fold back up to this point.
        path.moveTo(0.105f * size, 0.355f * size)
        path.quadTo(0.045f * size, 0.59f * size, 0.16f * size, 0.77f * size)
        path.quadTo(0.255f * size, 0.9f * size, 0.45f * size, 0.955f * size)
        path.quadTo(0.285f * size, 0.86f * size, 0.3f * size, 0.77f * size)
        path.quadTo(0.32f * size, 0.7f * size, 0.41f * size, 0.79f * size)
        path.quadTo(0.39f * size, 0.615f * size, 0.27f * size, 0.48f * size)
        path.quadTo(0.335f * size, 0.655f * size, 0.275f * size, 0.7f * size)
        path.quadTo(0.23f * size, 0.725f * size, 0.175f * size, 0.64f * size)
        path.quadTo(0.105f * size, 0.535f * size, 0.105f * size, 0.355f * size)
        // Right-hand mirror of the previous outline, with every x replaced by 1 − x: 0.105 becomes
        // 0.895 and 0.045 becomes 0.955.
        path.moveTo(0.895f * size, 0.355f * size)
        path.quadTo(0.955f * size, 0.59f * size, 0.84f * size, 0.77f * size)
        path.quadTo(0.745f * size, 0.9f * size, 0.55f * size, 0.955f * size)
        path.quadTo(0.715f * size, 0.86f * size, 0.7f * size, 0.77f * size)
        path.quadTo(0.68f * size, 0.7f * size, 0.59f * size, 0.79f * size)
        path.quadTo(0.61f * size, 0.615f * size, 0.73f * size, 0.48f * size)
        path.quadTo(0.665f * size, 0.655f * size, 0.725f * size, 0.7f * size)
        path.quadTo(0.77f * size, 0.725f * size, 0.825f * size, 0.64f * size)
        path.quadTo(0.895f * size, 0.535f * size, 0.895f * size, 0.355f * size)
        // Pair of thin crescents. Each is one curve up to (0.215, 0.21) or (0.785, 0.21) and one
        // curve back down, and close() then draws the straight edge to the start point.
        path.moveTo(0.265f * size, 0.58f * size)
        path.quadTo(0.15f * size, 0.45f * size, 0.215f * size, 0.21f * size)
        path.quadTo(0.1f * size, 0.495f * size, 0.24f * size, 0.665f * size)
        path.close()
        path.moveTo(0.735f * size, 0.58f * size)
        path.quadTo(0.85f * size, 0.45f * size, 0.785f * size, 0.21f * size)
        path.quadTo(0.9f * size, 0.495f * size, 0.76f * size, 0.665f * size)
        path.close()
        // Upper pair starting at (0.45, 0.035) and (0.55, 0.035), the highest end points in this
        // variant. Both reach down to y = 0.635.
        path.moveTo(0.45f * size, 0.035f * size)
        path.quadTo(0.31f * size, 0.175f * size, 0.285f * size, 0.305f * size)
        path.quadTo(0.255f * size, 0.415f * size, 0.33f * size, 0.46f * size)
        path.quadTo(0.43f * size, 0.515f * size, 0.41f * size, 0.635f * size)
        path.quadTo(0.5f * size, 0.485f * size, 0.415f * size, 0.285f * size)
        path.quadTo(0.405f * size, 0.46f * size, 0.37f * size, 0.34f * size)
        path.quadTo(0.33f * size, 0.205f * size, 0.45f * size, 0.035f * size)
        path.close()
        path.moveTo(0.55f * size, 0.035f * size)
        path.quadTo(0.69f * size, 0.175f * size, 0.715f * size, 0.305f * size)
        path.quadTo(0.745f * size, 0.415f * size, 0.67f * size, 0.46f * size)
        path.quadTo(0.57f * size, 0.515f * size, 0.59f * size, 0.635f * size)
        path.quadTo(0.5f * size, 0.485f * size, 0.585f * size, 0.285f * size)
        path.quadTo(0.595f * size, 0.46f * size, 0.63f * size, 0.34f * size)
        path.quadTo(0.67f * size, 0.205f * size, 0.55f * size, 0.035f * size)
        path.close()
        // Center lens between (0.5, 0.525) and (0.5, 0.75), with its control points 0.08 either
        // side of the axis.
        path.moveTo(0.5f * size, 0.525f * size)
        path.quadTo(0.42f * size, 0.65f * size, 0.5f * size, 0.75f * size)
        path.quadTo(0.58f * size, 0.65f * size, 0.5f * size, 0.525f * size)
        path.close()
    }

    /**
     * Builds six closed subpaths: two pairs mirrored about x = 0.5 (0.594 pairs with 0.406), a
     * small lens at the bottom center, and a top piece that is symmetric about that axis. Every
     * end and control point lies within x = 0.065 to 0.935 and y = 0.07 to 0.935.
     */
    private fun buildFan() {
        // Right piece, reaching its upper tip at (0.891, 0.109). The following subpath is its
        // mirror with tip (0.109, 0.109).
        path.moveTo(0.594f * size, 0.831f * size)
        path.quadTo(0.485f * size, 0.601f * size, 0.58f * size, 0.484f * size)
        path.quadTo(0.548f * size, 0.573f * size, 0.587f * size, 0.611f * size)
        path.quadTo(0.807f * size, 0.449f * size, 0.792f * size, 0.279f * size)
        path.quadTo(0.874f * size, 0.261f * size, 0.891f * size, 0.109f * size)
        path.quadTo(0.909f * size, 0.36f * size, 0.799f * size, 0.519f * size)
        path.quadTo(0.732f * size, 0.438f * size, 0.665f * size, 0.689f * size)
        path.quadTo(0.584f * size, 0.672f * size, 0.594f * size, 0.831f * size)
        path.close()
        path.moveTo(0.406f * size, 0.831f * size)
        path.quadTo(0.515f * size, 0.601f * size, 0.42f * size, 0.484f * size)
        path.quadTo(0.452f * size, 0.573f * size, 0.413f * size, 0.611f * size)
        path.quadTo(0.193f * size, 0.449f * size, 0.208f * size, 0.279f * size)
        path.quadTo(0.126f * size, 0.261f * size, 0.109f * size, 0.109f * size)
        path.quadTo(0.091f * size, 0.36f * size, 0.201f * size, 0.519f * size)
        path.quadTo(0.268f * size, 0.438f * size, 0.335f * size, 0.689f * size)
        path.quadTo(0.416f * size, 0.672f * size, 0.406f * size, 0.831f * size)
        path.close()
        // Lower side pieces, right then left. Each returns to its start, (0.76, 0.57) or (0.24,
        // 0.57), before close().
        path.moveTo(0.76f * size, 0.57f * size)
        path.quadTo(0.87f * size, 0.585f * size, 0.88f * size, 0.46f * size)
        path.quadTo(0.935f * size, 0.61f * size, 0.87f * size, 0.72f * size)
        path.quadTo(0.84f * size, 0.64f * size, 0.8f * size, 0.79f * size)
        path.quadTo(0.73f * size, 0.77f * size, 0.645f * size, 0.92f * size)
        path.quadTo(0.685f * size, 0.745f * size, 0.775f * size, 0.705f * size)
        path.quadTo(0.835f * size, 0.675f * size, 0.76f * size, 0.57f * size)
        path.close()
        path.moveTo(0.24f * size, 0.57f * size)
        path.quadTo(0.13f * size, 0.585f * size, 0.12f * size, 0.46f * size)
        path.quadTo(0.065f * size, 0.61f * size, 0.13f * size, 0.72f * size)
        path.quadTo(0.16f * size, 0.64f * size, 0.2f * size, 0.79f * size)
        path.quadTo(0.27f * size, 0.77f * size, 0.355f * size, 0.92f * size)
        path.quadTo(0.315f * size, 0.745f * size, 0.225f * size, 0.705f * size)
        path.quadTo(0.165f * size, 0.675f * size, 0.24f * size, 0.57f * size)
        path.close()
        path.moveTo(0.5f * size, 0.735f * size)
        path.quadTo(0.42f * size, 0.855f * size, 0.5f * size, 0.935f * size)
        path.quadTo(0.57f * size, 0.85f * size, 0.5f * size, 0.735f * size)
        path.close()
        // Top piece starting at (0.5, 0.07). After the notch at (0.5, 0.255), its second half
        // mirrors the first in reverse order, so the piece stays symmetric about x = 0.5.
        path.moveTo(0.5f * size, 0.07f * size)
        path.quadTo(0.55f * size, 0.265f * size, 0.625f * size, 0.285f * size)
        path.quadTo(0.66f * size, 0.255f * size, 0.64f * size, 0.19f * size)
        path.quadTo(0.765f * size, 0.425f * size, 0.61f * size, 0.545f * size)
        path.quadTo(0.69f * size, 0.45f * size, 0.63f * size, 0.35f * size)
        path.quadTo(0.555f * size, 0.48f * size, 0.5f * size, 0.255f * size)
        path.quadTo(0.445f * size, 0.48f * size, 0.37f * size, 0.35f * size)
        path.quadTo(0.31f * size, 0.45f * size, 0.39f * size, 0.545f * size)
        path.quadTo(0.235f * size, 0.425f * size, 0.36f * size, 0.19f * size)
        path.quadTo(0.34f * size, 0.255f * size, 0.375f * size, 0.285f * size)
        path.quadTo(0.45f * size, 0.265f * size, 0.5f * size, 0.07f * size)
        path.close()
    }

    /**
     * Builds a single closed contour from thirteen cubic curves and one quadratic curve; this is
     * the only variant that uses cubicTo. Each cubicTo takes two control points and an end point.
     * The contour has no mirror symmetry, and wherever it crosses itself, filling follows the
     * Path's fill rule.
     */
    private fun buildPinwheel() {
        path.moveTo(0.42f * size, 0.365f * size)
        path.cubicTo(0.525f * size, 0.22f * size, 0.67f * size, 0.305f * size, 0.595f * size, 0.43f * size)
        path.cubicTo(0.635f * size, 0.31f * size, 0.49f * size, 0.335f * size, 0.525f * size, 0.425f * size)
        path.cubicTo(0.56f * size, 0.495f * size, 0.67f * size, 0.49f * size, 0.69f * size, 0.39f * size)
        path.cubicTo(0.695f * size, 0.29f * size, 0.62f * size, 0.125f * size, 0.43f * size, 0.305f * size)
        path.cubicTo(0.535f * size, 0.09f * size, 0.845f * size, 0.1f * size, 0.805f * size, 0.35f * size)
        path.cubicTo(0.7f * size, 0.175f * size, 0.86f * size, 0.59f * size, 0.475f * size, 0.63f * size)
        path.cubicTo(0.675f * size, 0.565f * size, 0.45f * size, 0.435f * size, 0.39f * size, 0.575f * size)
        path.cubicTo(0.345f * size, 0.685f * size, 0.565f * size, 0.73f * size, 0.67f * size, 0.635f * size)
        // The only quadratic segment in this contour, carrying the outline from (0.67, 0.635) up
        // to (0.775, 0.38).
        path.quadTo(0.78f * size, 0.535f * size, 0.775f * size, 0.38f * size)
        path.cubicTo(0.83f * size, 0.53f * size, 0.745f * size, 0.775f * size, 0.455f * size, 0.85f * size)
        path.cubicTo(0.595f * size, 0.655f * size, 0.275f * size, 0.685f * size, 0.215f * size, 0.84f * size)
        path.cubicTo(0.115f * size, 0.52f * size, 0.27f * size, 0.21f * size, 0.495f * size, 0.155f * size)
        path.cubicTo(0.335f * size, 0.23f * size, 0.285f * size, 0.385f * size, 0.31f * size, 0.54f * size)
        // Returns to the start (0.42, 0.365), so close() adds no visible edge.
        path.cubicTo(0.345f * size, 0.675f * size, 0.35f * size, 0.455f * size, 0.42f * size, 0.365f * size)
        path.close()
    }

    /**
     * Writes a per-variant rectangle through obtainRect from the same size the Path uses, so the
     * two stay consistent only if both are recomputed together. For type 5 at size 48, the
     * rectangle is (7.2, 4.8, 40.8, 43.2). An unmatched type writes nothing.
     */
    override fun computeBounds() {
        when (type) {
            // For buildRounded, every end and control point lies within x = 0.115 to 0.885 and y =
            // 0.06 to 0.97. A quadratic curve never leaves the hull of its three points, so the
            // outline fits inside this rectangle.
            1 -> obtainRect().set(0.100f * size, 0.000f * size, 0.900f * size, 1.000f * size)
            0 -> obtainRect().set(0.050f * size, 0.000f * size, 0.950f * size, 1.000f * size)
            2 -> obtainRect().set(0f, 0f, size, size)
            3 -> obtainRect().set(0.050f * size, 0f, 0.950f * size, size)
            // The 0.05 margin on all sides contains buildFan, whose points span x = 0.065 to 0.935
            // and y = 0.07 to 0.935.
            4 -> obtainRect().set(0.050f * size, 0.050f * size, 0.950f * size, 0.950f * size)
            5 -> obtainRect().set(0.150f * size, 0.100f * size, 0.850f * size, 0.900f * size)
        }
    }

    /**
     * Both calls dereference fillPaint with !!, so they throw NullPointerException if it has not
     * been created yet. The color and shadow arguments go to PaintUtils exactly as given, with the
     * colors written as Long literals.
     */
    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        PaintUtils.setShadow(fillPaint!!, 1f, 1f, 1f, 0xFF000000L)
    }
}
