/*
 * Supplies ready-made outlines, either as corner points or as contours drawn into an
 * android.graphics.Path. The add...Points methods append new PointF corners to a list the caller
 * passes in; they take separate width and height values plus pixel offsets. The other methods
 * append contours to a Path the caller passes in, with most coordinates written as fractions of
 * one size s, so the shape fits the square from 0 to s. No method clears its list or resets its
 * path, so repeated calls accumulate; the few that call Path.offset also move whatever the path
 * already held. drawBurst builds pointed ring outlines from unit tables that mirrorQuadrants
 * expands from one quadrant.
 */
package app.chooser

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import java.util.ArrayList
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds no mutable state: its one field is a constant, and every method works only on its
 * arguments, writing into the list or Path it is handed.
 */
object PathBuilder {
    /**
     * Fraction of the height that each sloping hexagon edge drops; with h = 100 the side corners
     * sit at y = 25 and y = 75, leaving vertical sides 50 long.
     */
    private const val HEX_FACTOR_SIDE = 0.25f

    /**
     * Appends six corners in clockwise screen order, starting at the top centre. The width only
     * fixes the centre column; the horizontal reach, 1.732 × side = 0.433h either side of the
     * centre, comes from the height alone. With w = h = 100 and no offset: (50,0), (93.3,25),
     * (93.3,75), (50,100), (6.7,75), (6.7,25). When w is below 0.866h the corners fall outside
     * 0..w.
     */
    fun addHexagonPoints(widthPx: Float, heightPx: Float, dxPx: Float, dyPx: Float, out: ArrayList<PointF>) {
        val w = widthPx
        val h = heightPx
        val cx = w * 0.5f
        val side = HEX_FACTOR_SIDE * h
        val innerX = 1.732f * side
        out += PointF(cx + dxPx, 0f + dyPx)
        out += PointF(cx + innerX + dxPx, side + dyPx)
        out += PointF(cx + innerX + dxPx, h - side + dyPx)
        out += PointF(cx + dxPx, h + dyPx)
        out += PointF(cx - innerX + dxPx, h - side + dyPx)
        out += PointF(cx - innerX + dxPx, side + dyPx)
    }

    /**
     * Appends five corners clockwise from the top centre, each a fixed fraction of the width or
     * height, so the pentagon touches all four sides of the w × h box. With w = 200, h = 100 and
     * no offset: (100,0), (200,38.1), (161.8,100), (38.2,100), (0,38.1).
     */
    fun addPentagonPoints(widthPx: Float, heightPx: Float, dxPx: Float, dyPx: Float, out: ArrayList<PointF>) {
        val w = widthPx
        val h = heightPx
        out += PointF(w * 0.5f + dxPx, 0f + dyPx)
        out += PointF(w + dxPx, h * 0.381f + dyPx)
        out += PointF(w * 0.809f + dxPx, h + dyPx)
        out += PointF(w * 0.191f + dxPx, h + dyPx)
        out += PointF(0f + dxPx, h * 0.381f + dyPx)
    }

    /**
     * Appends eight corners clockwise, starting on the top edge right of centre; the box is
     * widthPx × heightPx with its corner at (dxPx, dyPx), and every corner lies on an edge of that
     * box.
     */
    fun addOctagonPoints(widthPx: Float, heightPx: Float, dxPx: Float, dyPx: Float, out: ArrayList<PointF>) {
        // 22.5 degrees in radians
        val sinAngle = sin(0.39269908169872414).toFloat()
        val cosAngle = cos(0.39269908169872414).toFloat()
        // Distance from the centre line to each end of a flat edge: half the width times sin/cos
        // of the angle. With widthPx = heightPx = 100 this is 50 × 0.4142 ≈ 20.71, giving
        // (70.71,0), (100,29.29), (100,70.71), (70.71,100), (29.29,100), (0,70.71), (0,29.29),
        // (29.29,0), each side about 41.42 long. Since only the width feeds it, a box taller than
        // wide keeps the left and right edges at cy ± half and lengthens the four diagonals
        // instead.
        val half = widthPx * 0.5f / cosAngle * sinAngle
        val right = widthPx + dxPx
        val bottom = heightPx + dyPx
        // Centre of the offset box: dxPx + widthPx / 2 and dyPx + heightPx / 2.
        val cx = (dxPx + right) * 0.5f
        val cy = (dyPx + bottom) * 0.5f
        out += PointF(cx + half, dyPx)
        out += PointF(right, cy - half)
        out += PointF(right, cy + half)
        out += PointF(cx + half, bottom)
        out += PointF(cx - half, bottom)
        out += PointF(dxPx, cy + half)
        out += PointF(dxPx, cy - half)
        out += PointF(cx - half, dyPx)
    }

    /**
     * Appends ten points of a five-pointed star in an s × s square, alternating inner corner and
     * tip and starting at the inner corner left of the top tip, so the tips are points 1, 3, 5, 7
     * and 9. drawStarShape draws the same outline moved down 0.024s (0.293 becomes 0.317, 0.952
     * becomes 0.976) and starts at the top tip instead.
     */
    fun addStarPoints(out: ArrayList<PointF>, sizePx: Float, dxPx: Float, dyPx: Float) {
        val s = sizePx
        out += PointF(0.331f * s + dxPx, 0.293f * s + dyPx)
        out += PointF(0.5f * s + dxPx, 0f * s + dyPx)
        out += PointF(0.669f * s + dxPx, 0.293f * s + dyPx)
        out += PointF(1f * s + dxPx, 0.363f * s + dyPx)
        out += PointF(0.774f * s + dxPx, 0.615f * s + dyPx)
        out += PointF(0.809f * s + dxPx, 0.952f * s + dyPx)
        out += PointF(0.5f * s + dxPx, 0.814f * s + dyPx)
        out += PointF(0.191f * s + dxPx, 0.952f * s + dyPx)
        out += PointF(0.226f * s + dxPx, 0.615f * s + dyPx)
        out += PointF(0f * s + dxPx, 0.363f * s + dyPx)
    }

    /**
     * Appends seven corners of a right-pointing arrow. The head runs from x = sizePx − tailWidthPx
     * to the tip at sizePx, and the shaft covers the middle half of the height, from heightPx/4 to
     * 3·heightPx/4. With sizePx = 100, heightPx = 40, tailWidthPx = 30 and no offset: (70,10),
     * (70,0), (100,20), (70,40), (70,30), (0,30), (0,10). The first point is where the shaft's top
     * edge meets the head, and the last lies level with it.
     */
    fun addArrowPoints(out: ArrayList<PointF>, sizePx: Float, heightPx: Float, tailWidthPx: Float, offsetXPx: Float, offsetYPx: Float) {
        val w = sizePx
        val h = heightPx
        // headH is the tip's height, half of h, and quarter is h/4, so upper and lower sit a
        // quarter of the height either side of the tip.
        val headH = h * 0.5f
        val quarter = 0.5f * headH
        val x = w - tailWidthPx + offsetXPx
        val upper = headH - quarter + offsetYPx
        out += PointF(x, upper)
        out += PointF(x, 0.0f + offsetYPx)
        out += PointF(w + offsetXPx, headH + offsetYPx)
        out += PointF(x, h + offsetYPx)
        val lower = headH + quarter + offsetYPx
        out += PointF(x, lower)
        val left = 0f + offsetXPx
        out += PointF(left, lower)
        out += PointF(left, upper)
    }

    /**
     * Appends eight outline points. Apart from right = widthPx + dxPx, every x is a multiple of
     * heightPx, so a wider box only moves the last three points. The first three form a spike
     * reaching the bottom edge at x = 0.17h. With w = 200, h = 100 and no offset: (30,87.5),
     * (17,100), (18,86.3), (0,78), (4,31.3), (173,0), (200,73.75), (180,86.3).
     */
    fun addBlobPoints(widthPx: Float, heightPx: Float, dxPx: Float, dyPx: Float, pts: ArrayList<PointF>) {
        val w = widthPx
        val h = heightPx
        val right = w + dxPx

        pts += PointF(0.3f * h + dxPx, 0.875f * h + dyPx)
        pts += PointF(0.17f * h + dxPx, dyPx + h)
        // Shared by the spike's inner point and the last point, so both sit at the same height,
        // 0.863h below dyPx.
        val tailY = 0.863f * h + dyPx
        pts += PointF(0.18f * h + dxPx, tailY)
        pts += PointF(dxPx, 0.78f * h + dyPx)
        pts += PointF(0.04f * h + dxPx, 0.313f * h + dyPx)
        pts += PointF(right - 0.27f * h, dyPx)
        pts += PointF(right, 0.7375f * h + dyPx)
        pts += PointF(right - h * 0.2f, tailY)
    }

    /**
     * Appends seven corners: a rectangle from offsetYPx down to bottom = heightPx − tabPx, with a
     * triangular tab hanging tabPx below its lower edge, so the shape still spans the full height.
     * The tab's vertical side is at 1.97·tabPx and its slanted side meets the edge at 1.1·tabPx.
     * With sizePx = 100, heightPx = 50, tabPx = 10 and no offset: (19.7,40), (19.7,50), (11,40),
     * (0,40), (0,0), (100,0), (100,40).
     */
    fun addTabPoints(out: ArrayList<PointF>, sizePx: Float, heightPx: Float, tabPx: Float, offsetXPx: Float, offsetYPx: Float) {
        val right = sizePx + offsetXPx
        val bottom = heightPx + offsetYPx - tabPx
        val tabX = 1.97f * tabPx + offsetXPx
        out += PointF(tabX, bottom)
        out += PointF(tabX, tabPx + bottom)
        out += PointF(1.1f * tabPx + offsetXPx, bottom)
        out += PointF(offsetXPx, bottom)
        out += PointF(offsetXPx, offsetYPx)
        out += PointF(right, offsetYPx)
        out += PointF(right, bottom)
    }

    /**
     * Seven tips are joined by quadratic curves whose control points lie nearer the middle, so
     * each edge bows inward. The tips are (0.65,0.08), (0.9,0.3), (0.85,0.63), (0.68,0.85),
     * (0.25,0.85), (0.08,0.49) and the start (0.22,0.13), all times s. The last curve ends on the
     * start point before close().
     */
    fun drawStarBurst(path: Path, s: Float) {
        path.moveTo(0.22f * s, 0.13f * s)
        path.quadTo(0.45f * s, 0.32f * s, 0.65f * s, 0.08f * s)
        path.quadTo(0.58f * s, 0.35f * s, 0.9f * s, 0.3f * s)
        path.quadTo(0.67f * s, 0.45f * s, 0.85f * s, 0.63f * s)
        path.quadTo(0.65f * s, 0.63f * s, 0.68f * s, 0.85f * s)
        path.quadTo(0.46f * s, 0.67f * s, 0.25f * s, 0.85f * s)
        path.quadTo(0.39f * s, 0.53f * s, 0.08f * s, 0.49f * s)
        path.quadTo(0.33f * s, 0.4f * s, 0.22f * s, 0.13f * s)
        path.close()
    }

    /**
     * The outline is mirrored about x = 0.5s (0.45 pairs with 0.55, 0.2 with 0.8, 0.05 with 0.95)
     * and mixes straight and curved edges. The quad from (0.45s, 0.525s) via (0.5s, 0.4s) raises a
     * notch in the lower edge; at its middle it reaches 0.25·0.525 + 0.5·0.4 + 0.25·0.525 =
     * 0.4625s.
     */
    fun drawLeafBanner(path: Path, s: Float) {
        path.moveTo(0.45f * s, 0.37f * s)
        path.quadTo(0.37f * s, 0.33f * s, 0.2f * s, 0.33f * s)
        path.quadTo(0.1f * s, 0.33f * s, 0.05f * s, 0.38f * s)
        path.lineTo(0.05f * s, 0.43f * s)
        path.quadTo(0.09f * s, 0.44f * s, 0.095f * s, 0.48f * s)
        path.lineTo(0.11f * s, 0.58f * s)
        path.quadTo(0.12f * s, 0.65f * s, 0.2f * s, 0.65f * s)
        path.lineTo(0.33f * s, 0.65f * s)
        path.quadTo(0.4f * s, 0.65f * s, 0.45f * s, 0.525f * s)
        path.quadTo(0.5f * s, 0.4f * s, 0.55f * s, 0.525f * s)
        path.quadTo(0.6f * s, 0.65f * s, 0.67f * s, 0.65f * s)
        path.lineTo(0.8f * s, 0.65f * s)
        path.quadTo(0.88f * s, 0.65f * s, 0.89f * s, 0.58f * s)
        path.lineTo(0.905f * s, 0.48f * s)
        path.quadTo(0.91f * s, 0.44f * s, 0.95f * s, 0.43f * s)
        path.lineTo(0.95f * s, 0.38f * s)
        path.quadTo(0.9f * s, 0.33f * s, 0.8f * s, 0.33f * s)
        path.quadTo(0.63f * s, 0.33f * s, 0.55f * s, 0.37f * s)
        path.quadTo(0.5f * s, 0.4f * s, 0.45f * s, 0.37f * s)
        path.close()
    }

    /**
     * Draws one closed loop in the left half of the square. drawBowl draws the same loop mirrored
     * about x = 0.5s (0.41 becomes 0.59, 0.25 becomes 0.75), with every y unchanged.
     */
    fun drawSpiral(path: Path, s: Float) {
        path.moveTo(0.41f * s, 0.39f * s)
        path.quadTo(0.37f * s, 0.36f * s, 0.25f * s, 0.36f * s)
        path.quadTo(0.18f * s, 0.36f * s, 0.14f * s, 0.39f * s)
        path.quadTo(0.11f * s, 0.42f * s, 0.12f * s, 0.46f * s)
        path.lineTo(0.135f * s, 0.56f * s)
        path.quadTo(0.145f * s, 0.62f * s, 0.22f * s, 0.62f * s)
        path.lineTo(0.33f * s, 0.62f * s)
        path.quadTo(0.39f * s, 0.62f * s, 0.42f * s, 0.53f * s)
        path.lineTo(0.44f * s, 0.465f * s)
        path.quadTo(0.45f * s, 0.41f * s, 0.41f * s, 0.39f * s)
        path.close()
    }

    /**
     * Mirror of drawSpiral about x = 0.5s: each x is s minus the spiral's x and each y is the
     * same, so a path holding both is symmetric.
     */
    fun drawBowl(path: Path, s: Float) {
        path.moveTo(0.59f * s, 0.39f * s)
        path.quadTo(0.63f * s, 0.36f * s, 0.75f * s, 0.36f * s)
        path.quadTo(0.82f * s, 0.36f * s, 0.86f * s, 0.39f * s)
        path.quadTo(0.89f * s, 0.42f * s, 0.88f * s, 0.46f * s)
        path.lineTo(0.865f * s, 0.56f * s)
        path.quadTo(0.855f * s, 0.62f * s, 0.78f * s, 0.62f * s)
        path.lineTo(0.67f * s, 0.62f * s)
        path.quadTo(0.61f * s, 0.62f * s, 0.58f * s, 0.53f * s)
        path.lineTo(0.56f * s, 0.465f * s)
        path.quadTo(0.55f * s, 0.41f * s, 0.59f * s, 0.39f * s)
        path.close()
    }

    /**
     * Six quads close one contour on (0.92s, 0.45s). The control (0.55s, 0.77s) lies nearer the
     * centre than the chord from (0.68s, 0.86s) to (0.8s, 0.72s), cutting a notch into the lower
     * right. drawOrbit is this outline mirrored about x = 0.5s.
     */
    fun drawWheel(path: Path, s: Float) {
        path.moveTo(0.92f * s, 0.45f * s)
        path.quadTo(0.88f * s, 0.11f * s, 0.48f * s, 0.08f * s)
        path.quadTo(0.24f * s, 0.06f * s, 0.12f * s, 0.3f * s)
        path.quadTo(0.03f * s, 0.56f * s, 0.19f * s, 0.74f * s)
        path.quadTo(0.4f * s, 0.9f * s, 0.68f * s, 0.86f * s)
        path.quadTo(0.55f * s, 0.77f * s, 0.8f * s, 0.72f * s)
        path.quadTo(0.94f * s, 0.7f * s, 0.92f * s, 0.45f * s)
        path.close()
    }

    /**
     * Curved bulges on the right alternate with straight spurs. At y = 0.59s, about 0.71s and
     * 0.83s, the path runs left to x = 0.48s and straight back over the same line. Each spur
     * encloses no area, so it shows only when the path is stroked. A fill sees only the outer
     * outline, whose left side returns through quads to (0.35s, 0.46s).
     */
    fun drawFishTail(path: Path, s: Float) {
        path.moveTo(0.35f * s, 0.46f * s)
        path.lineTo(0.64f * s, 0.46f * s)
        path.quadTo(0.74f * s, 0.49f * s, 0.68f * s, 0.59f * s)
        path.lineTo(0.48f * s, 0.59f * s)
        path.lineTo(0.68f * s, 0.59f * s)
        path.quadTo(0.72f * s, 0.63f * s, 0.67f * s, 0.72f * s)
        path.lineTo(0.48f * s, 0.71f * s)
        path.lineTo(0.67f * s, 0.72f * s)
        path.quadTo(0.7f * s, 0.77f * s, 0.65f * s, 0.83f * s)
        path.lineTo(0.48f * s, 0.83f * s)
        path.lineTo(0.65f * s, 0.83f * s)
        path.quadTo(0.68f * s, 0.905f * s, 0.59f * s, 0.93f * s)
        path.quadTo(0.41f * s, 0.98f * s, 0.365f * s, 0.927f * s)
        path.quadTo(0.31f * s, 0.87f * s, 0.305f * s, 0.825f * s)
        path.quadTo(0.3f * s, 0.78f * s, 0.325f * s, 0.725f * s)
        path.quadTo(0.335f * s, 0.665f * s, 0.31f * s, 0.595f * s)
        path.quadTo(0.28f * s, 0.52f * s, 0.31f * s, 0.48f * s)
        path.quadTo(0.33f * s, 0.46f * s, 0.35f * s, 0.46f * s)
        path.close()
    }

    /**
     * Adds dxPx or dyPx to every coordinate, which places the shape without moving contours
     * already in the path, unlike the methods that call offset(). Its points lie close to
     * drawStarBurst's moved by −0.08s and scaled by 1.2; for instance (0.22s, 0.13s) maps to
     * (0.168s, 0.06s). The tips are stretched out to x = 0, x = s and y = 0.
     */
    fun drawLeafCurve(path: Path, s: Float, dxPx: Float, dyPx: Float) {
        path.moveTo(0.168f * s + dxPx, 0.060f * s + dyPx)
        path.quadTo(0.444f * s + dxPx, 0.288f * s + dyPx, 0.684f * s + dxPx, 0.000f * s + dyPx)
        path.quadTo(0.600f * s + dxPx, 0.324f * s + dyPx, 1.000f * s + dxPx, 0.264f * s + dyPx)
        path.quadTo(0.708f * s + dxPx, 0.444f * s + dyPx, 0.930f * s + dxPx, 0.660f * s + dyPx)
        path.quadTo(0.684f * s + dxPx, 0.660f * s + dyPx, 0.720f * s + dxPx, 0.925f * s + dyPx)
        path.quadTo(0.456f * s + dxPx, 0.708f * s + dyPx, 0.204f * s + dxPx, 0.920f * s + dyPx)
        path.quadTo(0.365f * s + dxPx, 0.540f * s + dyPx, 0.000f * s + dxPx, 0.492f * s + dyPx)
        path.quadTo(0.300f * s + dxPx, 0.384f * s + dyPx, 0.168f * s + dxPx, 0.060f * s + dyPx)
        path.close()
    }

    /**
     * The upper edge dips from (0.4s, 0.4s) to (0.6s, 0.4s) via (0.5s, 0.45s). The lower edge is
     * three scallops along y = 0.6s between x = 0.3s, 0.42s, 0.58s and 0.7s. The side quads bulge
     * out towards controls at x = 0.07s and 0.93s.
     */
    fun drawHeartLeaf(path: Path, s: Float) {
        path.moveTo(0.4f * s, 0.4f * s)
        path.quadTo(0.07f * s, 0.65f * s, 0.3f * s, 0.6f * s)
        path.quadTo(0.34f * s, 0.65f * s, 0.42f * s, 0.6f * s)
        path.quadTo(0.5f * s, 0.67f * s, 0.58f * s, 0.6f * s)
        path.quadTo(0.66f * s, 0.65f * s, 0.7f * s, 0.6f * s)
        path.quadTo(0.93f * s, 0.65f * s, 0.6f * s, 0.4f * s)
        path.quadTo(0.5f * s, 0.45f * s, 0.4f * s, 0.4f * s)
        path.close()
    }

    /**
     * Four cubics run from (0.5s, 0.47s) out to the right and back to (0.5s, 0.535s). Four more
     * retrace the mirror image of that route on the left about x = 0.5s (0.85 pairs with 0.15,
     * 0.94 with 0.06) and end on the start point.
     */
    fun drawGearSwirl(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.47f * s); path.cubicTo(0.635f * s, 0.30f * s, 0.75f * s, 0.59f * s, 0.85f * s, 0.57f * s); path.cubicTo(0.945f * s, 0.545f * s, 0.87f * s, 0.415f * s, 0.815f * s, 0.505f * s); path.cubicTo(0.825f * s, 0.435f * s, 0.93f * s, 0.435f * s, 0.94f * s, 0.515f * s); path.cubicTo(0.95f * s, 0.595f * s, 0.84f * s, 0.73f * s, 0.5f * s, 0.535f * s); path.cubicTo(0.16f * s, 0.73f * s, 0.05f * s, 0.595f * s, 0.06f * s, 0.515f * s); path.cubicTo(0.07f * s, 0.435f * s, 0.175f * s, 0.435f * s, 0.185f * s, 0.505f * s); path.cubicTo(0.13f * s, 0.415f * s, 0.055f * s, 0.545f * s, 0.15f * s, 0.57f * s); path.cubicTo(0.25f * s, 0.59f * s, 0.365f * s, 0.30f * s, 0.5f * s, 0.47f * s)
        path.close()
    }

    /**
     * Appends nine separate closed contours, each begun by its own moveTo, so none is joined to
     * the one before. drawFeather draws the same nine mirrored about x = 0.5s; for example, the
     * first starts at (0.365s, 0.315s) here and at (0.635s, 0.315s) there.
     */
    fun drawBranch(path: Path, s: Float) {
        path.moveTo(0.365f * s, 0.315f * s)
        path.quadTo(0.455f * s, 0.22f * s, 0.55f * s, 0.205f * s)
        path.quadTo(0.665f * s, 0.19f * s, 0.71f * s, 0.11f * s)
        path.quadTo(0.67f * s, 0.255f * s, 0.53f * s, 0.255f * s)
        path.quadTo(0.45f * s, 0.255f * s, 0.365f * s, 0.315f * s)
        path.close()
        path.moveTo(0.56f * s, 0.44f * s)
        path.quadTo(0.72f * s, 0.46f * s, 0.85f * s, 0.385f * s)
        path.quadTo(0.77f * s, 0.555f * s, 0.56f * s, 0.44f * s)
        path.close()
        path.moveTo(0.555f * s, 0.505f * s)
        path.quadTo(0.69f * s, 0.57f * s, 0.825f * s, 0.57f * s)
        path.quadTo(0.72f * s, 0.675f * s, 0.555f * s, 0.505f * s)
        path.close()
        path.moveTo(0.535f * s, 0.57f * s)
        path.quadTo(0.665f * s, 0.71f * s, 0.785f * s, 0.73f * s)
        path.quadTo(0.635f * s, 0.8f * s, 0.535f * s, 0.57f * s)
        path.close()
        path.moveTo(0.22f * s, 0.45f * s)
        path.quadTo(0.465f * s, 0.42f * s, 0.315f * s, 0.365f * s)
        path.quadTo(0.4f * s, 0.305f * s, 0.57f * s, 0.325f * s)
        path.quadTo(0.72f * s, 0.335f * s, 0.795f * s, 0.18f * s)
        path.quadTo(0.74f * s, 0.37f * s, 0.545f * s, 0.395f * s)
        path.quadTo(0.425f * s, 0.355f * s, 0.385f * s, 0.455f * s)
        path.quadTo(0.305f * s, 0.44f * s, 0.16f * s, 0.535f * s)
        path.quadTo(0.185f * s, 0.47f * s, 0.22f * s, 0.45f * s)
        path.close()
        path.moveTo(0.3f * s, 0.63f * s)
        path.quadTo(0.465f * s, 0.595f * s, 0.51f * s, 0.695f * s)
        path.quadTo(0.58f * s, 0.83f * s, 0.705f * s, 0.88f * s)
        path.quadTo(0.515f * s, 0.9f * s, 0.495f * s, 0.78f * s)
        path.quadTo(0.48f * s, 0.63f * s, 0.34f * s, 0.685f * s)
        path.quadTo(0.445f * s, 0.64f * s, 0.3f * s, 0.63f * s)
        path.close()
        path.moveTo(0.315f * s, 0.59f * s)
        path.quadTo(0.425f * s, 0.435f * s, 0.49f * s, 0.435f * s)
        path.quadTo(0.56f * s, 0.43f * s, 0.495f * s, 0.58f * s)
        path.quadTo(0.495f * s, 0.5f * s, 0.45f * s, 0.51f * s)
        path.quadTo(0.4f * s, 0.515f * s, 0.315f * s, 0.59f * s)
        path.close()
        path.moveTo(0.285f * s, 0.71f * s)
        path.quadTo(0.44f * s, 0.75f * s, 0.36f * s, 0.845f * s)
        path.quadTo(0.345f * s, 0.755f * s, 0.285f * s, 0.71f * s)
        path.close()
        path.moveTo(0.215f * s, 0.535f * s)
        path.quadTo(0.156f * s, 0.653f * s, 0.27f * s, 0.77f * s)
        path.quadTo(0.221f * s, 0.699f * s, 0.26f * s, 0.595f * s)
        path.quadTo(0.295f * s, 0.515f * s, 0.365f * s, 0.485f * s)
        path.quadTo(0.275f * s, 0.48f * s, 0.215f * s, 0.535f * s)
        path.close()
    }

    /**
     * Ten quads whose end points are mirrored about x = 0.5s and about y = 0.37s (0.108 pairs with
     * 0.632, 0.267 with 0.473); dxPx and dyPx shift every point. Some controls lie outside the
     * square, but at its middle a quad lies halfway between its chord's midpoint and its control.
     * The left curve from x = 0.121 via −0.105 therefore reaches 0.25·0.121 + 0.5·(−0.105) +
     * 0.25·0.121 ≈ 0.008, keeping the outline within about 0.008s..0.992s across.
     */
    fun drawCloud(path: Path, s: Float, dxPx: Float, dyPx: Float) {
        path.moveTo(0.5f * s + dxPx, 0.067f * s + dyPx)
        path.quadTo(0.657f * s + dxPx, -0.069f * s + dyPx, 0.720f * s + dxPx, 0.108f * s + dyPx)
        path.quadTo(0.950f * s + dxPx, 0.078f * s + dyPx, 0.879f * s + dxPx, 0.267f * s + dyPx)
        path.quadTo(1.105f * s + dxPx, 0.370f * s + dyPx, 0.879f * s + dxPx, 0.473f * s + dyPx)
        path.quadTo(0.950f * s + dxPx, 0.662f * s + dyPx, 0.720f * s + dxPx, 0.632f * s + dyPx)
        path.quadTo(0.657f * s + dxPx, 0.809f * s + dyPx, 0.500f * s + dxPx, 0.672f * s + dyPx)
        path.quadTo(0.343f * s + dxPx, 0.809f * s + dyPx, 0.280f * s + dxPx, 0.632f * s + dyPx)
        path.quadTo(0.050f * s + dxPx, 0.662f * s + dyPx, 0.121f * s + dxPx, 0.473f * s + dyPx)
        path.quadTo(-0.105f * s + dxPx, 0.370f * s + dyPx, 0.121f * s + dxPx, 0.267f * s + dyPx)
        path.quadTo(0.050f * s + dxPx, 0.078f * s + dyPx, 0.280f * s + dxPx, 0.108f * s + dyPx)
        path.quadTo(0.343f * s + dxPx, -0.069f * s + dyPx, 0.500f * s + dxPx, 0.067f * s + dyPx)
        path.close()
    }

    /**
     * arcTo begins with a moveTo only when the path is empty; otherwise Path joins the current
     * point to the arc's start with a line. The ellipse is centred at (0.5s, 0.425s) with radii
     * 0.4s and 0.325s. The arc starts at 100°, near (0.43s, 0.745s), and sweeps 260° to (0.9s,
     * 0.425s). The quad runs to (0.4s, 0.85s), then close() returns to the arc start. offset()
     * moves the whole path, earlier contours included, 0.025s down.
     */
    fun drawArcTab(path: Path, s: Float) {
        path.arcTo(RectF(0.1f * s, 0.1f * s, 0.9f * s, 0.75f * s), 100f, 260f)
        path.quadTo(0.9f * s, 0.65f * s, 0.4f * s, 0.85f * s)
        path.close()
        path.offset(0f, 0.025f * s)
    }

    /**
     * Uses the same arc-then-tail construction as drawArcTab, on an ellipse centred at (0.5s,
     * 0.40625s) with radii 0.5s and 0.40625s. The arc starts at 110°, near (0.329s, 0.788s), and
     * sweeps 250° to (s, 0.40625s). A quad and a cubic lead down to (0.43s, 0.925s) and back to
     * (0.335s, 0.79s), next to the arc start. Unlike drawArcTab, it does not offset the path.
     */
    fun drawHalfMoon(path: Path, s: Float) {
        path.arcTo(RectF(0f * s, 0f * s, 1f * s, 0.8125f * s), 110f, 250f)
        path.quadTo(1f * s, 0.7f * s, 0.43f * s, 0.925f * s)
        path.cubicTo(0.275f * s, 0.975f * s, 0.47f * s, 0.83f * s, 0.335f * s, 0.79f * s)
        path.close()
    }

    /**
     * One closed polygon of nine corners: a peak at (0.5s, 0.34s) and walls down to y = 0.8s at x
     * = 0.24s and 0.76s. A rectangular cut runs from y = 0.57s down to the base between x = 0.42s
     * and 0.58s.
     */
    fun drawFish(path: Path, s: Float) {
        path.moveTo(0.24f * s, 0.53f * s)
        path.lineTo(0.5f * s, 0.34f * s)
        path.lineTo(0.76f * s, 0.53f * s)
        path.lineTo(0.76f * s, 0.80f * s)
        path.lineTo(0.58f * s, 0.80f * s)
        path.lineTo(0.58f * s, 0.57f * s)
        path.lineTo(0.42f * s, 0.57f * s)
        path.lineTo(0.42f * s, 0.80f * s)
        path.lineTo(0.24f * s, 0.80f * s)
        path.close()
    }

    /**
     * Two closed contours of three cubics each: a larger outline between about x = 0.2s and 0.4s,
     * and a small loop around (0.41s, 0.7s). Sharing one path, they fill as two separate pieces.
     */
    fun drawPinchedLeaf(path: Path, s: Float) {
        path.moveTo(0.320f * s, 0.355f * s); path.cubicTo(0.375f * s, 0.290f * s, 0.265f * s, 0.215f * s, 0.215f * s, 0.335f * s); path.cubicTo(0.125f * s, 0.545f * s, 0.320f * s, 0.665f * s, 0.365f * s, 0.625f * s); path.cubicTo(0.415f * s, 0.585f * s, 0.215f * s, 0.515f * s, 0.320f * s, 0.355f * s); path.close()
        path.moveTo(0.380f * s, 0.715f * s); path.cubicTo(0.350f * s, 0.670f * s, 0.405f * s, 0.630f * s, 0.435f * s, 0.670f * s); path.cubicTo(0.465f * s, 0.700f * s, 0.425f * s, 0.765f * s, 0.380f * s, 0.715f * s); path.close()
    }

    /**
     * Mirror of drawWheel about x = 0.5s: every x is s minus the wheel's x and every y is
     * unchanged, so the notch moves to the lower left.
     */
    fun drawOrbit(path: Path, s: Float) {
        path.moveTo(0.08f * s, 0.45f * s)
        path.quadTo(0.12f * s, 0.11f * s, 0.52f * s, 0.08f * s)
        path.quadTo(0.76f * s, 0.06f * s, 0.88f * s, 0.3f * s)
        path.quadTo(0.97f * s, 0.56f * s, 0.81f * s, 0.74f * s)
        path.quadTo(0.6f * s, 0.9f * s, 0.32f * s, 0.86f * s)
        path.quadTo(0.45f * s, 0.77f * s, 0.2f * s, 0.72f * s)
        path.quadTo(0.06f * s, 0.7f * s, 0.08f * s, 0.45f * s)
        path.close()
    }

    /**
     * Six corners packed into the upper-right corner of the square, x 0.78s..0.979s and y
     * 0.083s..0.261s; the rest of the square stays empty.
     */
    fun drawZigzag(path: Path, s: Float) {
        path.moveTo(0.78f * s, 0.25f * s)
        path.lineTo(0.844f * s, 0.261f * s)
        path.lineTo(0.979f * s, 0.194f * s)
        path.lineTo(0.863f * s, 0.187f * s)
        path.lineTo(0.88f * s, 0.083f * s)
        path.lineTo(0.793f * s, 0.18f * s)
        path.close()
    }

    /**
     * Seven quads trace the upper edge from (0.165s, 0.75s) round to (0.835s, 0.75s); close() then
     * draws the straight base at y = 0.75s.
     */
    fun drawSwoosh(path: Path, s: Float) {
        path.moveTo(0.165f * s, 0.75f * s)
        path.quadTo(0.065f * s, 0.7f * s, 0.075f * s, 0.6f * s)
        path.quadTo(0.085f * s, 0.5f * s, 0.215f * s, 0.45f * s)
        path.quadTo(0.275f * s, 0.25f * s, 0.435f * s, 0.25f * s)
        path.quadTo(0.535f * s, 0.25f * s, 0.635f * s, 0.38f * s)
        path.quadTo(0.845f * s, 0.32f * s, 0.855f * s, 0.55f * s)
        path.quadTo(0.935f * s, 0.58f * s, 0.935f * s, 0.65f * s)
        path.quadTo(0.935f * s, 0.72f * s, 0.835f * s, 0.75f * s)
        path.close()
    }

    /**
     * Nine open subpaths, none closed: five straight lines and four curves that bow away from the
     * centre, starting at x = 0.4s, 0.6s, 0.15s and 0.85s. A fill paint closes an open subpath
     * implicitly, so a single line covers nothing and each curve fills only a sliver. The marks
     * show as lines only with a stroke paint.
     */
    fun drawGrid(path: Path, s: Float) {
        path.moveTo(0.20f * s, 0.40f * s)
        path.lineTo(0.35f * s, 0.40f * s)
        path.moveTo(0.65f * s, 0.40f * s)
        path.lineTo(0.80f * s, 0.40f * s)
        path.moveTo(0.43f * s, 0.43f * s)
        path.lineTo(0.57f * s, 0.43f * s)
        path.moveTo(0.50f * s, 0.43f * s)
        path.lineTo(0.50f * s, 0.56f * s)
        path.moveTo(0.42f * s, 0.56f * s)
        path.lineTo(0.58f * s, 0.56f * s)

        path.moveTo(0.40f * s, 0.40f * s)
        path.quadTo(0.325f * s, 0.50f * s, 0.40f * s, 0.60f * s)
        path.moveTo(0.60f * s, 0.40f * s)
        path.quadTo(0.675f * s, 0.50f * s, 0.60f * s, 0.60f * s)

        path.moveTo(0.15f * s, 0.40f * s)
        path.quadTo(0.075f * s, 0.50f * s, 0.15f * s, 0.60f * s)
        path.moveTo(0.85f * s, 0.40f * s)
        path.quadTo(0.925f * s, 0.50f * s, 0.85f * s, 0.60f * s)
    }

    /**
     * Two open chevrons peak at y = 0.31s above x = 0.3s and 0.7s, followed by a full circle of
     * radius 0.1s at (0.5s, 0.6s). addCircle starts its own closed contour, so it does not connect
     * to the second chevron's end.
     */
    fun drawSmileFace(path: Path, s: Float) {
        path.moveTo(0.21f * s, 0.49f * s); path.lineTo(0.30f * s, 0.31f * s); path.lineTo(0.39f * s, 0.49f * s); path.moveTo(0.61f * s, 0.49f * s); path.lineTo(0.70f * s, 0.31f * s); path.lineTo(0.79f * s, 0.49f * s); path.addCircle(0.5f * s, 0.6f * s, 0.1f * s, Path.Direction.CCW)
    }

    /**
     * Draws the same two open chevrons as drawSmileFace, but the last subpath is a straight 0.2s
     * line at y = 0.7s instead of a circle, so nothing in this path is closed.
     */
    fun drawSadFace(path: Path, s: Float) {
        path.moveTo(0.21f * s, 0.49f * s); path.lineTo(0.30f * s, 0.31f * s); path.lineTo(0.39f * s, 0.49f * s); path.moveTo(0.61f * s, 0.49f * s); path.lineTo(0.70f * s, 0.31f * s); path.lineTo(0.79f * s, 0.49f * s); path.moveTo(0.40f * s, 0.70f * s); path.lineTo(0.6f * s, 0.70f * s)
    }

    /**
     * Four open L-shaped strokes, one at each corner of the central square from 0.4s to 0.6s; each
     * turns its corner with a quad spanning 0.1s. The arm ends vary between 0.16s and 0.18s, and
     * between 0.82s and 0.84s.
     */
    fun drawCross(path: Path, s: Float) {
        path.moveTo(0.40f * s, 0.16f * s)
        path.lineTo(0.40f * s, 0.30f * s)
        path.quadTo(0.40f * s, 0.40f * s, 0.30f * s, 0.40f * s)
        path.lineTo(0.16f * s, 0.40f * s)
        path.moveTo(0.60f * s, 0.18f * s)
        path.lineTo(0.60f * s, 0.30f * s)
        path.quadTo(0.60f * s, 0.40f * s, 0.70f * s, 0.40f * s)
        path.lineTo(0.84f * s, 0.40f * s)
        path.moveTo(0.40f * s, 0.82f * s)
        path.lineTo(0.40f * s, 0.70f * s)
        path.quadTo(0.40f * s, 0.60f * s, 0.30f * s, 0.60f * s)
        path.lineTo(0.18f * s, 0.60f * s)
        path.moveTo(0.60f * s, 0.84f * s)
        path.lineTo(0.60f * s, 0.70f * s)
        path.quadTo(0.60f * s, 0.60f * s, 0.70f * s, 0.60f * s)
        path.lineTo(0.82f * s, 0.60f * s)
    }

    /**
     * Follows drawGrid's layout, but the middle is a closed triangle with corners (0.43s, 0.43s),
     * (0.57s, 0.43s) and (0.5s, 0.57s). The side lines and curves sit 0.03s further in:
     * 0.23s..0.38s instead of 0.2s..0.35s, with curves at 0.18s and 0.82s.
     */
    fun drawCrossLines(path: Path, s: Float) {
        path.moveTo(0.23f * s, 0.40f * s)
        path.lineTo(0.38f * s, 0.40f * s)
        path.moveTo(0.62f * s, 0.40f * s)
        path.lineTo(0.77f * s, 0.40f * s)
        path.moveTo(0.43f * s, 0.43f * s)
        path.lineTo(0.57f * s, 0.43f * s)
        path.lineTo(0.50f * s, 0.57f * s)
        path.close()
        path.moveTo(0.18f * s, 0.40f * s)
        path.quadTo(0.105f * s, 0.50f * s, 0.18f * s, 0.60f * s)
        path.moveTo(0.82f * s, 0.40f * s)
        path.quadTo(0.895f * s, 0.50f * s, 0.82f * s, 0.60f * s)
    }

    /**
     * A closed trapezoid narrows from 0.24s wide at y = 0.12s to 0.14s at y = 0.67s. A circle of
     * radius 0.08s is centred at (0.5s, 0.82s); its top at 0.74s leaves a 0.07s gap below the
     * trapezoid.
     */
    fun drawTrapezoidBase(path: Path, s: Float) {
        path.moveTo(0.38f * s, 0.12f * s); path.lineTo(0.62f * s, 0.12f * s); path.lineTo(0.57f * s, 0.67f * s); path.lineTo(0.43f * s, 0.67f * s); path.close(); path.addCircle(0.5f * s, 0.82f * s, 0.08f * s, Path.Direction.CCW)
    }

    /**
     * A closed square from 0.05s to 0.5s across and 0.25s to 0.7s down, followed by open strokes
     * inside and to its right. The final offset moves the whole path, earlier contours included,
     * 0.035s right and 0.025s down. The last two strokes repeat drawPersonIcon's, which shifts by
     * −0.03s and −0.02s instead.
     */
    fun drawMenuLines(path: Path, s: Float) {
        path.moveTo(0.05f * s, 0.25f * s)
        path.lineTo(0.5f * s, 0.25f * s)
        path.lineTo(0.5f * s, 0.7f * s)
        path.lineTo(0.05f * s, 0.7f * s)
        path.close()
        path.moveTo(0.25f * s, 0.3f * s)
        path.lineTo(0.1f * s, 0.45f * s)
        path.moveTo(0.3f * s, 0.3f * s)
        path.lineTo(0.45f * s, 0.43f * s)
        path.moveTo(0.18f * s, 0.7f * s)
        path.lineTo(0.18f * s, 0.5f * s)
        path.lineTo(0.37f * s, 0.5f * s)
        path.lineTo(0.37f * s, 0.7f * s)
        path.moveTo(0.60f * s, 0.48f * s)
        path.lineTo(0.60f * s, 0.7f * s)
        path.quadTo(0.60f * s, 0.5f * s, 0.7f * s, 0.5f * s)
        path.moveTo(0.73f * s, 0.5f * s)
        path.lineTo(0.86f * s, 0.5f * s)
        path.lineTo(0.75f * s, 0.67f * s)
        path.lineTo(0.9f * s, 0.67f * s)
        path.offset(0.035f * s, 0.025f * s)
    }

    /**
     * Nine closed contours, each begun with moveTo and ended with close(), so every piece fills
     * separately. drawLotusPetals draws the same nine mirrored about x = 0.5s; the first starts at
     * (0.47s, 0.42s) here and at (0.53s, 0.42s) there.
     */
    fun drawFlourish(path: Path, s: Float) {
        path.moveTo(0.47f * s, 0.42f * s)
        path.quadTo(0.35f * s, 0.365f * s, 0.255f * s, 0.36f * s)
        path.quadTo(0.15f * s, 0.35f * s, 0.08f * s, 0.24f * s)
        path.quadTo(0.115f * s, 0.39f * s, 0.255f * s, 0.44f * s)
        path.quadTo(0.25f * s, 0.39f * s, 0.355f * s, 0.435f * s)
        path.close()
        path.moveTo(0.755f * s, 0.675f * s)
        path.quadTo(0.585f * s, 0.63f * s, 0.605f * s, 0.465f * s)
        path.quadTo(0.605f * s, 0.415f * s, 0.68f * s, 0.495f * s)
        path.quadTo(0.66f * s, 0.39f * s, 0.58f * s, 0.36f * s)
        path.quadTo(0.52f * s, 0.33f * s, 0.375f * s, 0.3f * s)
        path.quadTo(0.205f * s, 0.25f * s, 0.195f * s, 0.12f * s)
        path.quadTo(0.18f * s, 0.305f * s, 0.44f * s, 0.38f * s)
        path.quadTo(0.515f * s, 0.395f * s, 0.555f * s, 0.465f * s)
        path.quadTo(0.5f * s, 0.435f * s, 0.44f * s, 0.46f * s)
        path.quadTo(0.37f * s, 0.485f * s, 0.29f * s, 0.44f * s)
        path.quadTo(0.36f * s, 0.53f * s, 0.465f * s, 0.515f * s)
        path.quadTo(0.52f * s, 0.505f * s, 0.545f * s, 0.555f * s)
        path.quadTo(0.59f * s, 0.65f * s, 0.755f * s, 0.675f * s)
        path.close()
        path.moveTo(0.37f * s, 0.54f * s)
        path.quadTo(0.295f * s, 0.48f * s, 0.235f * s, 0.485f * s)
        path.quadTo(0.14f * s, 0.495f * s, 0.06f * s, 0.44f * s)
        path.quadTo(0.115f * s, 0.57f * s, 0.24f * s, 0.525f * s)
        path.quadTo(0.3f * s, 0.51f * s, 0.37f * s, 0.54f * s)
        path.close()
        path.moveTo(0.435f * s, 0.595f * s)
        path.quadTo(0.375f * s, 0.55f * s, 0.285f * s, 0.58f * s)
        path.quadTo(0.2f * s, 0.615f * s, 0.095f * s, 0.595f * s)
        path.quadTo(0.2f * s, 0.69f * s, 0.29f * s, 0.625f * s)
        path.quadTo(0.375f * s, 0.575f * s, 0.435f * s, 0.595f * s)
        path.close()
        path.moveTo(0.49f * s, 0.655f * s)
        path.quadTo(0.425f * s, 0.61f * s, 0.33f * s, 0.67f * s)
        path.quadTo(0.27f * s, 0.72f * s, 0.175f * s, 0.735f * s)
        path.quadTo(0.32f * s, 0.79f * s, 0.355f * s, 0.715f * s)
        path.quadTo(0.4f * s, 0.635f * s, 0.49f * s, 0.655f * s)
        path.close()
        path.moveTo(0.53f * s, 0.7f * s)
        path.quadTo(0.43f * s, 0.7f * s, 0.39f * s, 0.755f * s)
        path.quadTo(0.365f * s, 0.8f * s, 0.38f * s, 0.86f * s)
        path.quadTo(0.425f * s, 0.745f * s, 0.53f * s, 0.7f * s)
        path.close()
        path.moveTo(0.595f * s, 0.725f * s)
        path.quadTo(0.465f * s, 0.775f * s, 0.53f * s, 0.87f * s)
        path.quadTo(0.535f * s, 0.765f * s, 0.595f * s, 0.725f * s)
        path.close()
        path.moveTo(0.51f * s, 0.555f * s)
        path.quadTo(0.525f * s, 0.635f * s, 0.615f * s, 0.705f * s)
        path.quadTo(0.475f * s, 0.66f * s, 0.445f * s, 0.545f * s)
        path.close()
        path.moveTo(0.93f * s, 0.83f * s)
        path.quadTo(0.855f * s, 0.745f * s, 0.72f * s, 0.78f * s)
        path.quadTo(0.76f * s, 0.72f * s, 0.83f * s, 0.72f * s)
        path.quadTo(0.805f * s, 0.695f * s, 0.765f * s, 0.68f * s)
        path.quadTo(0.905f * s, 0.705f * s, 0.93f * s, 0.83f * s)
        path.close()
    }

    /**
     * Mirror of drawFlourish about x = 0.5s: each x is s minus the flourish's x, each y is
     * unchanged, and the contour order is kept.
     */
    fun drawLotusPetals(path: Path, s: Float) {
        path.moveTo(0.53f * s, 0.42f * s)
        path.quadTo(0.65f * s, 0.365f * s, 0.745f * s, 0.36f * s)
        path.quadTo(0.85f * s, 0.35f * s, 0.92f * s, 0.24f * s)
        path.quadTo(0.885f * s, 0.39f * s, 0.745f * s, 0.44f * s)
        path.quadTo(0.75f * s, 0.39f * s, 0.645f * s, 0.435f * s)
        path.close()
        path.moveTo(0.245f * s, 0.675f * s)
        path.quadTo(0.415f * s, 0.63f * s, 0.395f * s, 0.465f * s)
        path.quadTo(0.395f * s, 0.415f * s, 0.32f * s, 0.495f * s)
        path.quadTo(0.34f * s, 0.39f * s, 0.42f * s, 0.36f * s)
        path.quadTo(0.48f * s, 0.33f * s, 0.625f * s, 0.3f * s)
        path.quadTo(0.795f * s, 0.25f * s, 0.805f * s, 0.12f * s)
        path.quadTo(0.82f * s, 0.305f * s, 0.56f * s, 0.38f * s)
        path.quadTo(0.485f * s, 0.395f * s, 0.445f * s, 0.465f * s)
        path.quadTo(0.5f * s, 0.435f * s, 0.56f * s, 0.46f * s)
        path.quadTo(0.63f * s, 0.485f * s, 0.71f * s, 0.44f * s)
        path.quadTo(0.64f * s, 0.53f * s, 0.535f * s, 0.515f * s)
        path.quadTo(0.48f * s, 0.505f * s, 0.455f * s, 0.555f * s)
        path.quadTo(0.41f * s, 0.65f * s, 0.245f * s, 0.675f * s)
        path.close()
        path.moveTo(0.63f * s, 0.54f * s)
        path.quadTo(0.705f * s, 0.48f * s, 0.765f * s, 0.485f * s)
        path.quadTo(0.86f * s, 0.495f * s, 0.94f * s, 0.44f * s)
        path.quadTo(0.885f * s, 0.57f * s, 0.76f * s, 0.525f * s)
        path.quadTo(0.7f * s, 0.51f * s, 0.63f * s, 0.54f * s)
        path.close()
        path.moveTo(0.565f * s, 0.595f * s)
        path.quadTo(0.625f * s, 0.55f * s, 0.715f * s, 0.58f * s)
        path.quadTo(0.8f * s, 0.615f * s, 0.905f * s, 0.595f * s)
        path.quadTo(0.8f * s, 0.69f * s, 0.71f * s, 0.625f * s)
        path.quadTo(0.625f * s, 0.575f * s, 0.565f * s, 0.595f * s)
        path.close()
        path.moveTo(0.51f * s, 0.655f * s)
        path.quadTo(0.575f * s, 0.61f * s, 0.67f * s, 0.67f * s)
        path.quadTo(0.73f * s, 0.72f * s, 0.825f * s, 0.735f * s)
        path.quadTo(0.68f * s, 0.79f * s, 0.645f * s, 0.715f * s)
        path.quadTo(0.6f * s, 0.635f * s, 0.51f * s, 0.655f * s)
        path.close()
        path.moveTo(0.47f * s, 0.7f * s)
        path.quadTo(0.57f * s, 0.7f * s, 0.61f * s, 0.755f * s)
        path.quadTo(0.635f * s, 0.8f * s, 0.62f * s, 0.86f * s)
        path.quadTo(0.575f * s, 0.745f * s, 0.47f * s, 0.7f * s)
        path.close()
        path.moveTo(0.405f * s, 0.725f * s)
        path.quadTo(0.535f * s, 0.775f * s, 0.47f * s, 0.87f * s)
        path.quadTo(0.465f * s, 0.765f * s, 0.405f * s, 0.725f * s)
        path.close()
        path.moveTo(0.49f * s, 0.555f * s)
        path.quadTo(0.475f * s, 0.635f * s, 0.385f * s, 0.705f * s)
        path.quadTo(0.525f * s, 0.66f * s, 0.555f * s, 0.545f * s)
        path.close()
        path.moveTo(0.07f * s, 0.83f * s)
        path.quadTo(0.145f * s, 0.745f * s, 0.28f * s, 0.78f * s)
        path.quadTo(0.24f * s, 0.72f * s, 0.17f * s, 0.72f * s)
        path.quadTo(0.195f * s, 0.695f * s, 0.235f * s, 0.68f * s)
        path.quadTo(0.095f * s, 0.705f * s, 0.07f * s, 0.83f * s)
        path.close()
    }

    /**
     * Mirror of drawBranch about x = 0.5s, contour by contour; only the x values change.
     */
    fun drawFeather(path: Path, s: Float) {
        path.moveTo(0.635f * s, 0.315f * s)
        path.quadTo(0.545f * s, 0.22f * s, 0.45f * s, 0.205f * s)
        path.quadTo(0.335f * s, 0.19f * s, 0.29f * s, 0.11f * s)
        path.quadTo(0.33f * s, 0.255f * s, 0.47f * s, 0.255f * s)
        path.quadTo(0.55f * s, 0.255f * s, 0.635f * s, 0.315f * s)
        path.close()
        path.moveTo(0.44f * s, 0.44f * s)
        path.quadTo(0.28f * s, 0.46f * s, 0.15f * s, 0.385f * s)
        path.quadTo(0.23f * s, 0.555f * s, 0.44f * s, 0.44f * s)
        path.close()
        path.moveTo(0.445f * s, 0.505f * s)
        path.quadTo(0.31f * s, 0.57f * s, 0.175f * s, 0.57f * s)
        path.quadTo(0.28f * s, 0.675f * s, 0.445f * s, 0.505f * s)
        path.close()
        path.moveTo(0.465f * s, 0.57f * s)
        path.quadTo(0.335f * s, 0.71f * s, 0.215f * s, 0.73f * s)
        path.quadTo(0.365f * s, 0.8f * s, 0.465f * s, 0.57f * s)
        path.close()
        path.moveTo(0.78f * s, 0.45f * s)
        path.quadTo(0.535f * s, 0.42f * s, 0.685f * s, 0.365f * s)
        path.quadTo(0.6f * s, 0.305f * s, 0.43f * s, 0.325f * s)
        path.quadTo(0.28f * s, 0.335f * s, 0.205f * s, 0.18f * s)
        path.quadTo(0.26f * s, 0.37f * s, 0.455f * s, 0.395f * s)
        path.quadTo(0.575f * s, 0.355f * s, 0.615f * s, 0.455f * s)
        path.quadTo(0.695f * s, 0.44f * s, 0.84f * s, 0.535f * s)
        path.quadTo(0.815f * s, 0.47f * s, 0.78f * s, 0.45f * s)
        path.close()
        path.moveTo(0.7f * s, 0.63f * s)
        path.quadTo(0.535f * s, 0.595f * s, 0.49f * s, 0.695f * s)
        path.quadTo(0.42f * s, 0.83f * s, 0.295f * s, 0.88f * s)
        path.quadTo(0.485f * s, 0.9f * s, 0.505f * s, 0.78f * s)
        path.quadTo(0.52f * s, 0.63f * s, 0.66f * s, 0.685f * s)
        path.quadTo(0.555f * s, 0.64f * s, 0.7f * s, 0.63f * s)
        path.close()
        path.moveTo(0.685f * s, 0.59f * s)
        path.quadTo(0.575f * s, 0.435f * s, 0.51f * s, 0.435f * s)
        path.quadTo(0.44f * s, 0.43f * s, 0.505f * s, 0.58f * s)
        path.quadTo(0.505f * s, 0.5f * s, 0.55f * s, 0.51f * s)
        path.quadTo(0.6f * s, 0.515f * s, 0.685f * s, 0.59f * s)
        path.close()
        path.moveTo(0.715f * s, 0.71f * s)
        path.quadTo(0.56f * s, 0.75f * s, 0.64f * s, 0.845f * s)
        path.quadTo(0.655f * s, 0.755f * s, 0.715f * s, 0.71f * s)
        path.close()
        path.moveTo(0.785f * s, 0.535f * s)
        path.quadTo(0.844f * s, 0.653f * s, 0.73f * s, 0.77f * s)
        path.quadTo(0.779f * s, 0.699f * s, 0.74f * s, 0.595f * s)
        path.quadTo(0.705f * s, 0.515f * s, 0.635f * s, 0.485f * s)
        path.quadTo(0.725f * s, 0.48f * s, 0.785f * s, 0.535f * s)
        path.close()
    }

    /**
     * Four cubics and a closing quad run from (0.49s, 0.3s) round the left lobe to (0.39s, 0.86s)
     * at the bottom. They continue up the right side to (0.9s, 0.435s) and back over (0.69s,
     * 0.15s) to the start.
     */
    fun drawCurl(path: Path, s: Float) {
        path.moveTo(0.490f * s, 0.300f * s)
        path.cubicTo(0.310f * s, 0.080f * s, 0.045f * s, 0.200f * s, 0.100f * s, 0.445f * s)
        path.cubicTo(0.175f * s, 0.690f * s, 0.440f * s, 0.660f * s, 0.390f * s, 0.860f * s)
        path.cubicTo(0.620f * s, 0.745f * s, 0.840f * s, 0.670f * s, 0.900f * s, 0.435f * s)
        path.cubicTo(0.930f * s, 0.335f * s, 0.880f * s, 0.130f * s, 0.690f * s, 0.150f * s)
        path.quadTo(0.580f * s, 0.165f * s, 0.490f * s, 0.300f * s)
        path.close()
    }

    /**
     * Ten quads form a closed outline, with every coordinate shifted by dxPx and dyPx so the shape
     * is placed without offset(). Several controls leave the square (−0.087s, 1.058s), pulling the
     * curves towards the edges. The short pair of quads through (0.105s, 0.85s) makes a spike at
     * the lower left.
     */
    fun drawFlame(path: Path, s: Float, dxPx: Float, dyPx: Float) {
        path.moveTo(0.809f * s + dxPx, 0.162f * s + dyPx)
        path.quadTo(0.699f * s + dxPx, -0.017f * s + dyPx, 0.538f * s + dxPx, 0.069f * s + dyPx)
        path.quadTo(0.301f * s + dxPx, -0.087f * s + dyPx, 0.220f * s + dxPx, 0.139f * s + dyPx)
        path.quadTo(-0.046f * s + dxPx, 0.121f * s + dyPx, 0.052f * s + dxPx, 0.399f * s + dyPx)
        path.quadTo(-0.087f * s + dxPx, 0.642f * s + dyPx, 0.179f * s + dxPx, 0.699f * s + dyPx)
        path.quadTo(0.173f * s + dxPx, 0.792f * s + dyPx, 0.105f * s + dxPx, 0.850f * s + dyPx)
        path.quadTo(0.231f * s + dxPx, 0.821f * s + dyPx, 0.272f * s + dxPx, 0.757f * s + dyPx)
        path.quadTo(0.410f * s + dxPx, 0.879f * s + dyPx, 0.561f * s + dxPx, 0.786f * s + dyPx)
        path.quadTo(0.850f * s + dxPx, 0.867f * s + dyPx, 0.855f * s + dxPx, 0.665f * s + dyPx)
        path.quadTo(1.058f * s + dxPx, 0.607f * s + dyPx, 0.965f * s + dxPx, 0.399f * s + dyPx)
        path.quadTo(1.035f * s + dxPx, 0.173f * s + dyPx, 0.809f * s + dxPx, 0.162f * s + dyPx)
        path.close()
    }

    /**
     * A circle of radius 0.18s at (0.34s, 0.52s), then the same two open strokes that end
     * drawMenuLines. offset() then shifts everything in the path, including contours added before
     * this call, by −0.03s in x and −0.02s in y.
     */
    fun drawPersonIcon(path: Path, s: Float) {
        path.addCircle(0.34f * s, 0.52f * s, 0.18f * s, Path.Direction.CCW)
        path.moveTo(0.60f * s, 0.48f * s)
        path.lineTo(0.60f * s, 0.70f * s)
        path.quadTo(0.60f * s, 0.50f * s, 0.70f * s, 0.50f * s)
        path.moveTo(0.73f * s, 0.50f * s)
        path.lineTo(0.86f * s, 0.50f * s)
        path.lineTo(0.75f * s, 0.67f * s)
        path.lineTo(0.90f * s, 0.67f * s)
        path.offset(-0.03f * s, -0.02f * s)
    }

    /**
     * Two closed halves whose outer curves mirror each other about x = 0.5s (0.136 pairs with
     * 0.864, −0.03 with 1.03). The right half's zigzag edge is the left one moved 0.06s right
     * (0.43 becomes 0.49, 0.52 becomes 0.58), so the gap between the halves is 0.06s wide along
     * the whole zigzag. The halves end at (0.47s, 0.9s) and (0.53s, 0.9s).
     */
    fun drawStar(path: Path, s: Float) {
        path.moveTo(0.47f * s, 0.25f * s)
        path.quadTo(0.304f * s, 0.0f * s, 0.136f * s, 0.25f * s)
        path.quadTo(-0.03f * s, 0.5f * s, 0.24f * s, 0.70f * s)
        path.quadTo(0.39f * s, 0.80f * s, 0.47f * s, 0.90f * s)
        path.lineTo(0.43f * s, 0.72f * s)
        path.lineTo(0.52f * s, 0.65f * s)
        path.lineTo(0.42f * s, 0.57f * s)
        path.lineTo(0.52f * s, 0.47f * s)
        path.lineTo(0.42f * s, 0.40f * s)
        path.lineTo(0.52f * s, 0.30f * s)
        path.close()

        path.moveTo(0.53f * s, 0.25f * s)
        path.quadTo(0.696f * s, 0.0f * s, 0.864f * s, 0.25f * s)
        path.quadTo(1.03f * s, 0.5f * s, 0.76f * s, 0.70f * s)
        path.quadTo(0.61f * s, 0.80f * s, 0.53f * s, 0.90f * s)
        path.lineTo(0.49f * s, 0.72f * s)
        path.lineTo(0.58f * s, 0.65f * s)
        path.lineTo(0.48f * s, 0.57f * s)
        path.lineTo(0.58f * s, 0.47f * s)
        path.lineTo(0.48f * s, 0.40f * s)
        path.lineTo(0.58f * s, 0.30f * s)
        path.close()
    }

    /**
     * Six quads close on (0.012s, 0.45s), with each point shifted by dxPx and dyPx. The control
     * (0.45s, 0.829s) lies above and right of the chord from (0.296s, 0.936s) to (0.154s, 0.77s),
     * cutting a notch into the lower left. The end points come within 0.012s of the left and top
     * edges.
     */
    fun drawBlobLoop(path: Path, s: Float, dxPx: Float, dyPx: Float) {
        path.moveTo(0.012f * s + dxPx, 0.450f * s + dyPx)
        path.quadTo(0.059f * s + dxPx, 0.047f * s + dyPx, 0.533f * s + dxPx, 0.012f * s + dyPx)
        path.quadTo(0.830f * s + dxPx, -0.012f * s + dyPx, 0.948f * s + dxPx, 0.267f * s + dyPx)
        path.quadTo(1.072f * s + dxPx, 0.581f * s + dyPx, 0.865f * s + dxPx, 0.794f * s + dyPx)
        path.quadTo(0.628f * s + dxPx, 0.984f * s + dyPx, 0.296f * s + dxPx, 0.936f * s + dyPx)
        path.quadTo(0.450f * s + dxPx, 0.829f * s + dyPx, 0.154f * s + dxPx, 0.770f * s + dyPx)
        path.quadTo(-0.012f * s + dxPx, 0.747f * s + dyPx, 0.012f * s + dxPx, 0.450f * s + dyPx)
        path.close()
    }

    /**
     * Mirrored about x = 0.5s: a stem 0.03s wide from y = 0.29s to 0.5s, a rounded tip whose quad
     * bulges towards (0.5s, 0.03s), and two arms reaching out to x = 0.38s and 0.62s.
     */
    fun drawHexBadge(path: Path, s: Float) {
        path.moveTo(0.515f * s, 0.120f * s)
        path.quadTo(0.500f * s, 0.030f * s, 0.485f * s, 0.120f * s)
        path.lineTo(0.470f * s, 0.210f * s)
        path.lineTo(0.400f * s, 0.150f * s)
        path.quadTo(0.335f * s, 0.100f * s, 0.380f * s, 0.170f * s)
        path.lineTo(0.485f * s, 0.290f * s)
        path.lineTo(0.485f * s, 0.500f * s)
        path.lineTo(0.515f * s, 0.500f * s)
        path.lineTo(0.515f * s, 0.290f * s)
        path.lineTo(0.620f * s, 0.170f * s)
        path.quadTo(0.665f * s, 0.100f * s, 0.600f * s, 0.150f * s)
        path.lineTo(0.530f * s, 0.210f * s)
        path.close()
    }

    /**
     * Two cubics form the upper lobes and two quads the lower sides, meeting at the bottom point
     * (0.5s, 0.9s). Every point mirrors about x = 0.5s, and the path starts and ends at the dip
     * (0.5s, 0.255s).
     */
    fun drawHeart(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.255f * s)
        path.cubicTo(0.635f * s, 0.005f * s, 0.97f * s, 0.06f * s, 0.955f * s, 0.38f * s)
        path.quadTo(0.935f * s, 0.69f * s, 0.5f * s, 0.9f * s)
        path.quadTo(0.065f * s, 0.69f * s, 0.045f * s, 0.38f * s)
        path.cubicTo(0.03f * s, 0.06f * s, 0.365f * s, 0.005f * s, 0.5f * s, 0.255f * s)
        path.close()
    }

    /**
     * Draws a heart outline like drawHeart, stretched to the square's edges and shifted by dxPx
     * and dyPx on every point. The left half mirrors the right about startX: 0.353 = 1 − 0.647,
     * −0.012 = 1 − 1.012, 0.026 = 1 − 0.974. The dip is at (0.5s, 0.173s) and the bottom point at
     * (0.5s, 0.876s).
     */
    fun drawHeartAt(path: Path, s: Float, dxPx: Float, dyPx: Float) {
        val startX = 0.5f * s + dxPx
        val startY = 0.173f * s + dyPx
        path.moveTo(startX, startY)
        // This number serves as an x (the first cubic's control) and, through lowerY, as the y of
        // both lower controls, so changing it moves both.
        val mid = s * 0.647f
        val topY = -0.1f * s + dyPx
        val upperY = -0.04f * s + dyPx
        val sideY = 0.309f * s + dyPx
        path.cubicTo(mid + dxPx, topY, 1.012f * s + dxPx, upperY, 0.996f * s + dxPx, sideY)
        // With s = 100 and no offset, lowerY = 64.7, so the lower quads bend through controls
        // (97.4, 64.7) and (2.6, 64.7) around the bottom point (50, 87.6).
        val lowerY = mid + dyPx
        path.quadTo(0.974f * s + dxPx, lowerY, startX, 0.876f * s + dyPx)
        path.quadTo(0.026f * s + dxPx, lowerY, 0.004f * s + dxPx, sideY)
        path.cubicTo(-0.012f * s + dxPx, upperY, 0.353f * s + dxPx, topY, startX, startY)
        path.close()
    }

    /**
     * A closed outline of ten corners. The outer roof line runs from (0.5s, 0.2s) to (0.9s, 0.5s),
     * the inner line peaks 0.09s lower at (0.5s, 0.29s), and a block between x = 0.62s and 0.72s
     * rises to y = 0.22s. The block's feet lie exactly on the outer slope of 0.75: 0.2 + 0.12·0.75
     * = 0.29 and 0.2 + 0.22·0.75 = 0.365.
     */
    fun drawRoof(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.2f * s)
        path.lineTo(0.62f * s, 0.29f * s)
        path.lineTo(0.62f * s, 0.22f * s)
        path.lineTo(0.72f * s, 0.22f * s)
        path.lineTo(0.72f * s, 0.365f * s)
        path.lineTo(0.9f * s, 0.5f * s)
        path.lineTo(0.78f * s, 0.5f * s)
        path.lineTo(0.5f * s, 0.29f * s)
        path.lineTo(0.22f * s, 0.5f * s)
        path.lineTo(0.1f * s, 0.5f * s)
        path.close()
    }

    /**
     * Eleven corners zigzag down from the top edge at y = 0.1s (x 0.52s..0.7s) to the point
     * (0.35s, 0.9s) and back up; close() returns from (0.36s, 0.4s) to the start.
     */
    fun drawLightning(path: Path, s: Float) {
        path.moveTo(0.52f * s, 0.1f * s)
        path.lineTo(0.7f * s, 0.1f * s)
        path.lineTo(0.5f * s, 0.35f * s)
        path.lineTo(0.68f * s, 0.37f * s)
        path.lineTo(0.51f * s, 0.56f * s)
        path.lineTo(0.66f * s, 0.62f * s)
        path.lineTo(0.35f * s, 0.9f * s)
        path.lineTo(0.52f * s, 0.63f * s)
        path.lineTo(0.36f * s, 0.6f * s)
        path.lineTo(0.53f * s, 0.42f * s)
        path.lineTo(0.36f * s, 0.4f * s)
        path.close()
    }

    /**
     * The outer quads pass (0.16s, 0.45s) and (0.34s, 0.855s) on the way to (0.865s, 0.79s). The
     * return quads pass (0.395s, 0.57s), nearer the middle, so the closed outline is widest at the
     * lower left and thins towards both ends.
     */
    fun drawPuff(path: Path, s: Float) {
        path.moveTo(0.45f * s, 0.105f * s)
        path.quadTo(0.205f * s, 0.23f * s, 0.16f * s, 0.45f * s)
        path.quadTo(0.11f * s, 0.72f * s, 0.34f * s, 0.855f * s)
        path.quadTo(0.59f * s, 0.96f * s, 0.865f * s, 0.79f * s)
        path.quadTo(0.535f * s, 0.805f * s, 0.395f * s, 0.57f * s)
        path.quadTo(0.275f * s, 0.35f * s, 0.45f * s, 0.105f * s)
        path.close()
    }

    /**
     * The top is rounded between (0.4s, 0.2s) and (0.6s, 0.2s), and the left flank runs straight
     * to (0.28s, 0.48s). The bottom curves through a control at (0.5s, 0.7s), and close() draws
     * the right flank straight from (0.72s, 0.48s) back to the start.
     */
    fun drawBell(path: Path, s: Float) {
        path.moveTo(0.6f * s, 0.2f * s)
        path.quadTo(0.5f * s, 0.1f * s, 0.4f * s, 0.2f * s)
        path.lineTo(0.28f * s, 0.48f * s)
        path.quadTo(0.25f * s, 0.55f * s, 0.35f * s, 0.58f * s)
        path.quadTo(0.5f * s, 0.7f * s, 0.65f * s, 0.58f * s)
        path.quadTo(0.75f * s, 0.55f * s, 0.72f * s, 0.48f * s)
        path.close()
    }

    // Even points of the table are the tips and odd points the inner corners, all on the unit circle;
    // rounded corners start their curve 70 % of the way towards the inner corner.
    fun drawBurst(
        path: Path,
        detail: Int,
        rounded: Boolean,
        centerX: Float,
        centerY: Float,
        outerRadiusX: Float,
        outerRadiusY: Float,
        innerRadiusX: Float,
        innerRadiusY: Float
    ) {
        // Chooses the unit table by detail: 0, 1 and 2 mirror tables of 5, 7 and 9 entries, giving
        // 8, 12 and 16 tips; 3 and any other value use fineCornerTable's 20 tips. A table of n
        // entries yields 2(n − 1) tips.
        val table = when (detail) {
            0 -> mirrorQuadrants(
                floatArrayOf(1.0f, 0.924f, 0.707f, 0.383f, 0.0f),
                floatArrayOf(0.0f, 0.383f, 0.707f, 0.924f, 1.0f)
            )
            1 -> mirrorQuadrants(
                floatArrayOf(1.0f, 0.966f, 0.866f, 0.707f, 0.5f, 0.259f, 0.0f),
                floatArrayOf(0.0f, 0.259f, 0.5f, 0.707f, 0.866f, 0.966f, 1.0f)
            )
            2 -> mirrorQuadrants(
                floatArrayOf(1.0f, 0.981f, 0.924f, 0.831f, 0.707f, 0.556f, 0.383f, 0.195f, 0.0f),
                floatArrayOf(0.0f, 0.195f, 0.383f, 0.556f, 0.707f, 0.831f, 0.924f, 0.981f, 1.0f)
            )
            3 -> fineCornerTable()
            else -> fineCornerTable()
        }
        // Four floats per tip: the tip's unit x and y, then the following inner corner's. With
        // detail 0 the table has 32 floats, so count = 8.
        val count = table.size / 4
        val outer = PointF()
        val inner = PointF()
        val next = PointF()
        val before = PointF()
        val after = PointF()
        // Each pass draws one tip's outgoing side, from the tip into its inner corner and out to
        // the next tip. Index 0 starts the contour with moveTo and the last index closes it, so
        // calling drawBurst twice on one path adds two separate contours.
        for (index in 0 until count) {
            val base = index * 4
            val outerX = table[base + 0]
            val outerY = table[base + 1]
            val innerX = table[base + 2]
            val innerY = table[base + 3]
            val last = count - 1
            // The last tip wraps to the table's first pair, so its side leads back to where the
            // contour began.
            val nextX = if (index < last) table[base + 4] else table[0]
            val nextY = if (index < last) table[base + 5] else table[1]
            // Tips scale by the outer radii and inner corners by the inner radii, separately in x
            // and y, so unequal radii stretch the burst into an ellipse. For detail 0 with centre
            // (50,50), outer radii 40 and inner radii 20: first tip (86.96, 65.32), first inner
            // corner (64.14, 64.14), next tip (65.32, 86.96).
            outer.set(outerX * outerRadiusX + centerX, outerY * outerRadiusY + centerY)
            inner.set(innerRadiusX * innerX + centerX, innerRadiusY * innerY + centerY)
            next.set(outerRadiusX * nextX + centerX, nextY * outerRadiusY + centerY)
            // before lies on the line from the tip to the inner corner, and after on the line from
            // the next tip to it; the quad bends through the corner between them. With the numbers
            // above, before = (86.96 + 0.7·(64.14 − 86.96), 65.32 + 0.7·(64.14 − 65.32)) ≈ (70.99,
            // 64.49), and after ≈ (64.49, 70.99).
            if (rounded) {
                val x = outer.x
                val y = outer.y
                before.set((inner.x - x) * 0.7f + x, (inner.y - y) * 0.7f + y)
                val x1 = next.x
                val y1 = next.y
                after.set((inner.x - x1) * 0.7f + x1, (inner.y - y1) * 0.7f + y1)
                if (index == 0) {
                    path.moveTo(outer.x, outer.y)
                }
                path.lineTo(before.x, before.y)
                path.quadTo(inner.x, inner.y, after.x, after.y)
                // Every tip but the last ends its side with a line to the next tip. The last uses
                // close(), whose straight line back to the first tip draws the same segment and
                // also marks the contour closed, so a stroke gets a join there instead of caps.
                if (index < last) {
                    path.lineTo(next.x, next.y)
                } else {
                    path.close()
                }
            } else {
                // Sharp mode goes straight to the inner corner and on to the next tip, so each tip
                // adds two polygon sides; detail 0 yields a 16-sided star.
                if (index == 0) {
                    path.moveTo(outer.x, outer.y)
                }
                path.lineTo(inner.x, inner.y)
                if (index < last) {
                    path.lineTo(next.x, next.y)
                } else {
                    path.close()
                }
            }
        }
    }

    /**
     * Four quads pass through (0.2s, 0.5s), (0.5s, 0.72s) and (0.8s, 0.5s) and return to the start
     * (0.5s, 0.28s); the contour ends there without close().
     */
    fun drawCushion(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.28f * s)
        path.quadTo(0.28f * s, 0.28f * s, 0.2f * s, 0.5f * s)
        path.quadTo(0.12f * s, 0.72f * s, 0.5f * s, 0.72f * s)
        path.quadTo(0.88f * s, 0.72f * s, 0.8f * s, 0.5f * s)
        path.quadTo(0.72f * s, 0.28f * s, 0.5f * s, 0.28f * s)
    }

    /**
     * An ellipse 0.12s wide and 0.2s tall centred at (0.5s, 0.5s).
     */
    fun drawDot(path: Path, s: Float) {
        path.addOval(RectF(0.44f * s, 0.4f * s, 0.56f * s, 0.6f * s), Path.Direction.CCW)
    }

    /**
     * Builds the hook as one closed contour, and the dot as a separate circle of radius 0.08s at
     * (0.5s, 0.795s).
     */
    fun drawQuestionMark(path: Path, s: Float) {
        path.moveTo(0.25f * s, 0.375f * s)
        // The oval is a circle of radius 0.25s about (0.5s, 0.375s). Its 180° point is the
        // leftmost one and equals the moveTo point, so arcTo adds no joining line. The positive
        // 180° sweep runs clockwise on screen over the top to (0.75s, 0.375s).
        path.arcTo(RectF(0.25f * s, 0.125f * s, 0.75f * s, 0.625f * s), 180.0f, 180.0f)
        path.quadTo(0.75f * s, 0.495f * s, 0.64f * s, 0.555f * s)
        path.quadTo(0.55f * s, 0.605f * s, 0.55f * s, 0.675f * s)
        path.lineTo(0.45f * s, 0.675f * s)
        path.quadTo(0.43f * s, 0.575f * s, 0.53f * s, 0.515f * s)
        path.quadTo(0.6f * s, 0.465f * s, 0.6f * s, 0.375f * s)
        // A circle of radius 0.1s about the same centre. The arc starts at 0°, (0.6s, 0.375s),
        // exactly where the previous quad ended. The negative sweep runs counterclockwise over the
        // top to (0.4s, 0.375s), forming the hook's inner edge.
        path.arcTo(RectF(0.4f * s, 0.275f * s, 0.6f * s, 0.475f * s), 0.0f, -180.0f)
        path.lineTo(0.4f * s, 0.395f * s)
        path.lineTo(0.25f * s, 0.385f * s)
        path.close()
        path.addCircle(0.5f * s, 0.795f * s, 0.08f * s, Path.Direction.CCW)
    }

    /**
     * Seven quads trace a closed outline, symmetric about x = 0.5s, from the point (0.5s, 0.1s)
     * out to a round base. The offset then moves the whole path, earlier contours included, 0.05s
     * down, so the base's lowest end points at 0.86s land at 0.91s.
     */
    fun drawDroplet(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.1f * s)
        path.quadTo(0.45f * s, 0.275f * s, 0.35f * s, 0.45f * s)
        path.quadTo(0.25f * s, 0.625f * s, 0.31f * s, 0.75f * s)
        path.quadTo(0.36f * s, 0.84f * s, 0.43f * s, 0.86f * s)
        path.quadTo(0.5f * s, 0.88f * s, 0.57f * s, 0.86f * s)
        path.quadTo(0.64f * s, 0.84f * s, 0.69f * s, 0.75f * s)
        path.quadTo(0.75f * s, 0.625f * s, 0.65f * s, 0.45f * s)
        path.quadTo(0.55f * s, 0.275f * s, 0.5f * s, 0.1f * s)
        path.close()
        path.offset(0.0f, 0.05f * s)
    }

    /**
     * Uses the same ten corners as addStarPoints moved 0.024s down, starting here at the top tip
     * (0.5s, 0.024s) and joined by straight lines into one closed contour.
     */
    fun drawStarShape(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.024f * s)
        path.lineTo(0.669f * s, 0.317f * s)
        path.lineTo(1.0f * s, 0.387f * s)
        path.lineTo(0.774f * s, 0.639f * s)
        path.lineTo(0.809f * s, 0.976f * s)
        path.lineTo(0.5f * s, 0.838f * s)
        path.lineTo(0.191f * s, 0.976f * s)
        path.lineTo(0.226f * s, 0.639f * s)
        path.lineTo(0.0f * s, 0.387f * s)
        path.lineTo(0.331f * s, 0.317f * s)
        path.close()
    }

    /**
     * Builds the 20-tip table: 11 entries per quadrant give (11 − 1) × 8 = 80 floats, i.e. 40 unit
     * points, in a new array on each call.
     */
    fun fineCornerTable(): FloatArray {
        return mirrorQuadrants(
            floatArrayOf(1.0f, 0.988f, 0.951f, 0.891f, 0.809f, 0.707f, 0.588f, 0.454f, 0.309f, 0.156f, 0.0f),
            floatArrayOf(0.0f, 0.156f, 0.309f, 0.454f, 0.588f, 0.707f, 0.809f, 0.891f, 0.951f, 0.988f, 1.0f)
        )
    }

    // Walks the first-quadrant table back and forth, flipping signs at each end to cover the other quadrants.
    fun mirrorQuadrants(cosTable: FloatArray, sinTable: FloatArray): FloatArray {
        // Needs at least two entries and a sinTable no shorter than cosTable, since the index runs
        // over cosTable's range. The result holds four quadrants of n − 1 points each as x, y
        // pairs, so n = 5 gives 32 floats.
        val size = (cosTable.size - 1) * 8
        val result = FloatArray(size)
        val pointCount = size / 2
        // Sign pair q, as (x, y), is read when the walk enters quadrant q; quadrant 0 runs on the
        // initial signs of 1.
        val signs = floatArrayOf(1.0f, 1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f)
        var index = 1
        var step = 1
        var quadrant = 0
        var signX = 1.0f
        var signY = 1.0f
        // With 5 entries the walk reads indexes 1..4 with signs (+,+), then 3..0 with (−,+), then
        // 1..4 with (−,−), then 3..0 with (+,−): 16 points. Index 0, the (1, 0) entry, first
        // appears as the very last point, so the sequence starts just past the +x axis and ends on
        // it.
        for (point in 0 until pointCount) {
            val offset = point * 2
            result[offset + 0] = cosTable[index] * signX
            result[offset + 1] = sinTable[index] * signY
            // Reaching either end of the table reverses direction and switches to the next
            // quadrant's signs. The end entry itself is written once, with the old signs, so no
            // axis point appears twice.
            if (index == cosTable.size - 1 || index == 0) {
                step *= -1
                quadrant++
                signX = if (quadrant < 4) signs[quadrant * 2 + 0] else 1.0f
                signY = if (quadrant < 4) signs[quadrant * 2 + 1] else 1.0f
            }
            index += step * 1
        }
        return result
    }

    /**
     * A thin closed quadrilateral running from the left end at x = 0.45s, 0.023s tall (y
     * 0.492s..0.515s), up to the upper right near (0.92s, 0.14s).
     */
    fun drawNeedle(path: Path, s: Float) {
        path.moveTo(0.45f * s, 0.515f * s)
        path.lineTo(0.925f * s, 0.15f * s)
        path.lineTo(0.915f * s, 0.135f * s)
        path.lineTo(0.45f * s, 0.492f * s)
        path.close()
    }

    /**
     * Six quads form an outline symmetric about x = 0.5s, with its top dip at (0.5s, 0.3s) and its
     * lower edge through (0.5s, 0.4s). offset() then moves the whole path, earlier contours
     * included, 0.2s down.
     */
    fun drawLips(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.3f * s)
        path.quadTo(0.4f * s, 0.2f * s, 0.28f * s, 0.35f * s)
        path.quadTo(0.2f * s, 0.45f * s, 0.1f * s, 0.35f * s)
        path.quadTo(0.2f * s, 0.6f * s, 0.5f * s, 0.4f * s)
        path.quadTo(0.8f * s, 0.6f * s, 0.9f * s, 0.35f * s)
        path.quadTo(0.8f * s, 0.45f * s, 0.72f * s, 0.35f * s)
        path.quadTo(0.6f * s, 0.2f * s, 0.5f * s, 0.3f * s)
        path.close()
        path.offset(0.0f, 0.2f * s)
    }

    /**
     * Six quads, mirrored about x = 0.5s, run from the dip at (0.5s, 0.25s) round to the point
     * (0.5s, 0.9s). Zero coordinates are written as 0.0f and the right control's x as s;
     * multiplying by s would give the same values.
     */
    fun drawRoundHeart(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.25f * s)
        path.quadTo(0.334f * s, 0.0f, 0.166f * s, 0.25f * s)
        path.quadTo(0.0f, 0.5f * s, 0.27f * s, 0.7f * s)
        path.quadTo(0.42f * s, 0.8f * s, 0.5f * s, 0.9f * s)
        path.quadTo(0.58f * s, 0.8f * s, 0.73f * s, 0.7f * s)
        path.quadTo(s, 0.5f * s, 0.834f * s, 0.25f * s)
        path.quadTo(0.666f * s, 0.0f, 0.5f * s, 0.25f * s)
        path.close()
    }

    /**
     * The quads bulge only halfway from their chord towards the controls at y = 0.15s and 0.85s,
     * so the drawn outline spans y 0.325s..0.675s: 0.35s tall against 0.9s wide.
     */
    fun addWideShape(path: Path, s: Float) {
        // A lozenge twice as wide as it is tall, centred in the square.
        path.moveTo(0.05f * s, 0.5f * s)
        path.quadTo(0.5f * s, 0.15f * s, 0.95f * s, 0.5f * s)
        path.quadTo(0.5f * s, 0.85f * s, 0.05f * s, 0.5f * s)
        path.close()
    }

    /**
     * Seven corners symmetric about x = 0.5s: a head from the tip (0.5s, 0.1s) out to x = 0.15s
     * and 0.85s at y = 0.5s, and a shaft 0.24s wide down to y = 0.9s.
     */
    fun drawArrowhead(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.1f * s)
        path.lineTo(0.85f * s, 0.5f * s)
        path.lineTo(0.62f * s, 0.5f * s)
        path.lineTo(0.62f * s, 0.9f * s)
        path.lineTo(0.38f * s, 0.9f * s)
        path.lineTo(0.38f * s, 0.5f * s)
        path.lineTo(0.15f * s, 0.5f * s)
        path.close()
    }

    /**
     * An inverted V band: the outer edge runs through (0.5s, 0.2s) and the inner through (0.5s,
     * 0.35s), so the band is 0.15s thick measured vertically, with square ends 0.15s tall at x =
     * 0.2s and 0.8s.
     */
    fun drawChevron(path: Path, s: Float) {
        path.moveTo(0.2f * s, 0.45f * s)
        path.lineTo(0.5f * s, 0.2f * s)
        path.lineTo(0.8f * s, 0.45f * s)
        path.lineTo(0.8f * s, 0.6f * s)
        path.lineTo(0.5f * s, 0.35f * s)
        path.lineTo(0.2f * s, 0.6f * s)
        path.close()
    }

    /**
     * The top corners are rounded by quads spanning 0.1s. The sides run straight down to y = 0.5s,
     * and the two lower quads meet at (0.5s, 0.92s).
     */
    fun drawBadgeBody(path: Path, s: Float) {
        // A shield: flat top with rounded corners, sides curving to a point at the bottom.
        path.moveTo(0.2f * s, 0.2f * s)
        path.quadTo(0.2f * s, 0.1f * s, 0.3f * s, 0.1f * s)
        path.lineTo(0.7f * s, 0.1f * s)
        path.quadTo(0.8f * s, 0.1f * s, 0.8f * s, 0.2f * s)
        path.lineTo(0.8f * s, 0.5f * s)
        path.quadTo(0.8f * s, 0.78f * s, 0.5f * s, 0.92f * s)
        path.quadTo(0.2f * s, 0.78f * s, 0.2f * s, 0.5f * s)
        path.close()
    }

    /**
     * Both circles share the centre (0.5s, 0.45s); radii of 0.2s and 0.14s leave a ring 0.06s
     * wide.
     */
    fun drawBadgeRing(path: Path, s: Float) {
        // Outer circle clockwise, inner counterclockwise, so the inner disc stays a hole.
        path.addCircle(0.5f * s, 0.45f * s, 0.2f * s, Path.Direction.CW)
        path.addCircle(0.5f * s, 0.45f * s, 0.14f * s, Path.Direction.CCW)
    }

    /**
     * Starts with the flat base from (0.4s, 0.9s) to (0.6s, 0.9s) and rises to the neck at y =
     * 0.72s. Two cubics round the top through (0.5s, 0.08s), and close() draws the left side of
     * the base back down.
     */
    fun drawBulb(path: Path, s: Float) {
        path.moveTo(0.4f * s, 0.9f * s)
        path.lineTo(0.6f * s, 0.9f * s)
        path.lineTo(0.6f * s, 0.72f * s)
        path.cubicTo(0.95f * s, 0.55f * s, 0.85f * s, 0.08f * s, 0.5f * s, 0.08f * s)
        path.cubicTo(0.15f * s, 0.08f * s, 0.05f * s, 0.55f * s, 0.4f * s, 0.72f * s)
        path.close()
    }

    /**
     * The pole is a clockwise rectangle 0.06s wide from y = 0.1s to 0.9s. The cloth contour starts
     * on the pole's right edge at x = 0.21s and also runs clockwise on screen, so where the two
     * touch nothing cancels under the default non-zero fill.
     */
    fun drawFlag(path: Path, s: Float) {
        // Pole on the left, cloth waving to the right.
        path.addRect(0.15f * s, 0.1f * s, 0.21f * s, 0.9f * s, Path.Direction.CW)
        path.moveTo(0.21f * s, 0.12f * s)
        path.quadTo(0.5f * s, 0.02f * s, 0.85f * s, 0.14f * s)
        path.lineTo(0.85f * s, 0.52f * s)
        path.quadTo(0.5f * s, 0.4f * s, 0.21f * s, 0.5f * s)
        path.close()
    }

    /**
     * Six corners lie on a circle of radius 0.45s about the centre, starting at −90°, straight up.
     * i = 0 gives (0.5s, 0.05s), and i = 1, at −30°, gives about (0.89s, 0.275s). Because screen y
     * grows downwards the corners go clockwise, and the hexagon spans 0.11s..0.89s across.
     */
    fun drawHexagon(path: Path, s: Float) {
        for (i in 0..5) {
            val angle = Math.toRadians(60.0 * i - 90.0)
            val x = (0.5f + 0.45f * cos(angle).toFloat()) * s
            val y = (0.5f + 0.45f * sin(angle).toFloat()) * s
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    /**
     * Four corners, with the top at (0.5s, 0.05s) and the bottom at (0.5s, 0.95s). The side
     * corners sit at x = 0.75s and 0.3s, so the right wing is 0.25s wide and the left 0.2s.
     */
    fun drawKite(path: Path, s: Float) {
        path.moveTo(0.5f * s, 0.05f * s)
        path.lineTo(0.75f * s, 0.35f * s)
        path.lineTo(0.5f * s, 0.95f * s)
        path.lineTo(0.3f * s, 0.35f * s)
        path.close()
    }

    /**
     * The outer oval (0.6s × 0.8s) runs clockwise and the inner (0.4s × 0.6s) counterclockwise,
     * both centred at (0.5s, 0.5s). This leaves a band 0.1s wide all round that fills while the
     * inside stays empty under the default non-zero fill.
     */
    fun drawOvalFrame(path: Path, s: Float) {
        path.addOval(RectF(0.2f * s, 0.1f * s, 0.8f * s, 0.9f * s), Path.Direction.CW)
        path.addOval(RectF(0.3f * s, 0.2f * s, 0.7f * s, 0.8f * s), Path.Direction.CCW)
    }

    /**
     * Petal i sits at 45°·i, starting on the +x axis, so i = 0 is centred at (0.78s, 0.5s). Each
     * petal reaches from 0.14s to 0.42s from the centre and the disc to 0.28s, so every petal's
     * inner half overlaps the disc. All circles run clockwise and therefore merge under the
     * default non-zero fill.
     */
    fun drawRosette(path: Path, s: Float) {
        // Eight round petals about the centre, with the centre disc filling the gaps.
        for (i in 0..7) {
            val angle = Math.toRadians(45.0 * i)
            path.addCircle((0.5f + 0.28f * cos(angle).toFloat()) * s, (0.5f + 0.28f * sin(angle).toFloat()) * s, 0.14f * s, Path.Direction.CW)
        }
        path.addCircle(0.5f * s, 0.5f * s, 0.28f * s, Path.Direction.CW)
    }

    /**
     * With forceMoveTo true the arc begins a new contour wherever the path stood. On the circle of
     * radius 0.3s about the centre it starts at −60°, (0.65s, 0.24s). The 300° clockwise sweep
     * ends at (0.35s, 0.24s), leaving the top gap open and the ring unclosed.
     */
    fun drawRotatingShape(path: Path, s: Float) {
        // A circular arrow: an open ring of 300 degrees with a head at its end.
        path.arcTo(RectF(0.2f * s, 0.2f * s, 0.8f * s, 0.8f * s), -60f, 300f, true)
        // This closed triangle — (0.65s, 0.1s), (0.8s, 0.24s), (0.6s, 0.32s) — sits around the
        // arc's starting point at (0.65s, 0.24s).
        path.moveTo(0.65f * s, 0.1f * s)
        path.lineTo(0.8f * s, 0.24f * s)
        path.lineTo(0.6f * s, 0.32f * s)
        path.close()
    }

    /**
     * The top edge runs from x = 0.3s to 0.9s and the bottom from 0.1s to 0.7s: both 0.6s long,
     * shifted 0.2s against each other.
     */
    fun drawSkewedShape(path: Path, s: Float) {
        // A parallelogram leaning right.
        path.moveTo(0.3f * s, 0.2f * s)
        path.lineTo(0.9f * s, 0.2f * s)
        path.lineTo(0.7f * s, 0.8f * s)
        path.lineTo(0.1f * s, 0.8f * s)
        path.close()
    }

    /**
     * The notch's apex at (0.5s, 0.65s) sits 0.2s above the base corners at y = 0.85s, on the same
     * vertical as the top point (0.5s, 0.1s).
     */
    fun drawTriangleNotch(path: Path, s: Float) {
        // A triangle with a V cut into its base.
        path.moveTo(0.5f * s, 0.1f * s)
        path.lineTo(0.9f * s, 0.85f * s)
        path.lineTo(0.5f * s, 0.65f * s)
        path.lineTo(0.1f * s, 0.85f * s)
        path.close()
    }

    /**
     * The circle of radius 0.25s about (0.5s, 0.35s) ends at y = 0.6s, exactly where the
     * 0.06s-wide stick begins; both run clockwise, so they fill as one shape.
     */
    fun drawLollipop(path: Path, s: Float) {
        path.addCircle(0.5f * s, 0.35f * s, 0.25f * s, Path.Direction.CW)
        path.addRect(0.47f * s, 0.6f * s, 0.53f * s, 0.95f * s, Path.Direction.CW)
    }

    /**
     * Groups further builders under PathBuilder.Decorations. Like the outer methods, they scale
     * fixed fractions by s and only append to the given path; none of them offsets or resets it.
     */
    object Decorations {
        /**
         * Two identical closed zigzag bands; the second has every y plus 0.3s (0.4 becomes 0.7,
         * 0.235 becomes 0.535). Each band runs from x = 0.1s to 0.9s with three raised teeth, and
         * small quads round every corner.
         */
        fun drawTree(path: Path, s: Float) {
            path.moveTo(0.1f * s, 0.4f * s)
            path.quadTo(0.1f * s, 0.37f * s, 0.12f * s, 0.355f * s)
            path.lineTo(0.28f * s, 0.235f * s)
            path.quadTo(0.3f * s, 0.22f * s, 0.32f * s, 0.25f * s)
            path.lineTo(0.38f * s, 0.34f * s)
            path.quadTo(0.4f * s, 0.37f * s, 0.42f * s, 0.355f * s)
            path.lineTo(0.58f * s, 0.235f * s)
            path.quadTo(0.6f * s, 0.22f * s, 0.62f * s, 0.25f * s)
            path.lineTo(0.68f * s, 0.34f * s)
            path.quadTo(0.7f * s, 0.37f * s, 0.72f * s, 0.355f * s)
            path.lineTo(0.86f * s, 0.25f * s)
            path.quadTo(0.9f * s, 0.22f * s, 0.9f * s, 0.26f * s)
            path.lineTo(0.9f * s, 0.31f * s)
            path.quadTo(0.9f * s, 0.34f * s, 0.88f * s, 0.355f * s)
            path.lineTo(0.72f * s, 0.475f * s)
            path.quadTo(0.7f * s, 0.49f * s, 0.68f * s, 0.46f * s)
            path.lineTo(0.62f * s, 0.37f * s)
            path.quadTo(0.6f * s, 0.34f * s, 0.58f * s, 0.355f * s)
            path.lineTo(0.42f * s, 0.475f * s)
            path.quadTo(0.4f * s, 0.49f * s, 0.38f * s, 0.46f * s)
            path.lineTo(0.32f * s, 0.37f * s)
            path.quadTo(0.3f * s, 0.34f * s, 0.28f * s, 0.355f * s)
            path.lineTo(0.14f * s, 0.46f * s)
            path.quadTo(0.1f * s, 0.49f * s, 0.1f * s, 0.45f * s)
            path.close()
            path.moveTo(0.1f * s, 0.7f * s)
            path.quadTo(0.1f * s, 0.67f * s, 0.12f * s, 0.655f * s)
            path.lineTo(0.28f * s, 0.535f * s)
            path.quadTo(0.3f * s, 0.52f * s, 0.32f * s, 0.55f * s)
            path.lineTo(0.38f * s, 0.64f * s)
            path.quadTo(0.4f * s, 0.67f * s, 0.42f * s, 0.655f * s)
            path.lineTo(0.58f * s, 0.535f * s)
            path.quadTo(0.6f * s, 0.52f * s, 0.62f * s, 0.55f * s)
            path.lineTo(0.68f * s, 0.64f * s)
            path.quadTo(0.7f * s, 0.67f * s, 0.72f * s, 0.655f * s)
            path.lineTo(0.86f * s, 0.55f * s)
            path.quadTo(0.9f * s, 0.52f * s, 0.9f * s, 0.56f * s)
            path.lineTo(0.9f * s, 0.61f * s)
            path.quadTo(0.9f * s, 0.64f * s, 0.88f * s, 0.655f * s)
            path.lineTo(0.72f * s, 0.775f * s)
            path.quadTo(0.7f * s, 0.79f * s, 0.68f * s, 0.76f * s)
            path.lineTo(0.62f * s, 0.67f * s)
            path.quadTo(0.6f * s, 0.64f * s, 0.58f * s, 0.655f * s)
            path.lineTo(0.42f * s, 0.775f * s)
            path.quadTo(0.4f * s, 0.79f * s, 0.38f * s, 0.76f * s)
            path.lineTo(0.32f * s, 0.67f * s)
            path.quadTo(0.3f * s, 0.64f * s, 0.28f * s, 0.655f * s)
            path.lineTo(0.14f * s, 0.76f * s)
            path.quadTo(0.1f * s, 0.79f * s, 0.1f * s, 0.75f * s)
            path.close()
        }

        /**
         * One closed contour whose right half mirrors its left about x = 0.5s (0.891 pairs with
         * 0.109, 0.546 with 0.454). Two curled lobes at the top join a stem 0.092s wide that ends
         * at y = 0.84s with rounded corners.
         */
        fun drawDrum(path: Path, s: Float) {
            path.moveTo(0.502f * s, 0.358f * s)
            path.cubicTo(0.592f * s, 0.104f * s, 0.836f * s, 0.146f * s, 0.891f * s, 0.298f * s)
            path.cubicTo(0.932f * s, 0.422f * s, 0.873f * s, 0.564f * s, 0.721f * s, 0.597f * s)
            path.cubicTo(0.679f * s, 0.601f * s, 0.670f * s, 0.592f * s, 0.689f * s, 0.578f * s)
            path.cubicTo(0.955f * s, 0.445f * s, 0.744f * s, 0.141f * s, 0.583f * s, 0.376f * s)
            path.quadTo(0.541f * s, 0.44f * s, 0.546f * s, 0.804f * s)
            path.quadTo(0.546f * s, 0.84f * s, 0.518f * s, 0.84f * s)
            path.lineTo(0.482f * s, 0.84f * s)
            path.quadTo(0.454f * s, 0.84f * s, 0.454f * s, 0.804f * s)
            path.quadTo(0.459f * s, 0.44f * s, 0.417f * s, 0.376f * s)
            path.cubicTo(0.256f * s, 0.141f * s, 0.045f * s, 0.445f * s, 0.311f * s, 0.578f * s)
            path.cubicTo(0.33f * s, 0.592f * s, 0.321f * s, 0.601f * s, 0.279f * s, 0.597f * s)
            path.cubicTo(0.127f * s, 0.564f * s, 0.068f * s, 0.422f * s, 0.109f * s, 0.298f * s)
            path.cubicTo(0.164f * s, 0.146f * s, 0.408f * s, 0.104f * s, 0.502f * s, 0.358f * s)
            path.close()
        }

        /**
         * Two contours, neither ended with close(); each cubic chain returns to its own start. The
         * second is the first turned 180° about (0.5s, 0.5s): every (x, y) becomes (s − x, s − y),
         * so (0.422s, 0.289s) becomes (0.578s, 0.711s).
         */
        fun drawSquiggle(path: Path, s: Float) {
            path.moveTo(0.422f * s, 0.289f * s)
            path.cubicTo(0.534f * s, 0.407f * s, 0.424f * s, 0.644f * s, 0.232f * s, 0.587f * s)
            path.cubicTo(0.066f * s, 0.54f * s, 0.041f * s, 0.255f * s, 0.339f * s, 0.162f * s)
            path.cubicTo(0.531f * s, 0.103f * s, 0.768f * s, 0.177f * s, 0.81f * s, 0.302f * s)
            path.cubicTo(0.839f * s, 0.378f * s, 0.698f * s, 0.352f * s, 0.671f * s, 0.316f * s)
            path.cubicTo(0.494f * s, 0.154f * s, 0.205f * s, 0.25f * s, 0.189f * s, 0.393f * s)
            path.cubicTo(0.171f * s, 0.508f * s, 0.3f * s, 0.545f * s, 0.36f * s, 0.478f * s)
            path.quadTo(0.409f * s, 0.414f * s, 0.361f * s, 0.359f * s)
            path.cubicTo(0.287f * s, 0.298f * s, 0.384f * s, 0.255f * s, 0.422f * s, 0.289f * s)
            path.moveTo(0.578f * s, 0.711f * s)
            path.cubicTo(0.466f * s, 0.593f * s, 0.576f * s, 0.356f * s, 0.768f * s, 0.413f * s)
            path.cubicTo(0.934f * s, 0.46f * s, 0.959f * s, 0.745f * s, 0.661f * s, 0.838f * s)
            path.cubicTo(0.469f * s, 0.897f * s, 0.232f * s, 0.823f * s, 0.19f * s, 0.698f * s)
            path.cubicTo(0.161f * s, 0.622f * s, 0.302f * s, 0.648f * s, 0.329f * s, 0.684f * s)
            path.cubicTo(0.506f * s, 0.846f * s, 0.795f * s, 0.75f * s, 0.811f * s, 0.607f * s)
            path.cubicTo(0.829f * s, 0.492f * s, 0.7f * s, 0.455f * s, 0.64f * s, 0.522f * s)
            path.quadTo(0.591f * s, 0.586f * s, 0.639f * s, 0.641f * s)
            path.cubicTo(0.713f * s, 0.702f * s, 0.616f * s, 0.745f * s, 0.578f * s, 0.711f * s)
        }

        /**
         * Sixteen cubics and one straight segment, from (0.41s, 0.71s) to (0.47s, 0.635s), trace a
         * single outline. It ends back on its start (0.22s, 0.16s) without close().
         */
        fun drawHook(path: Path, s: Float) {
            path.moveTo(0.22f * s, 0.16f * s)
            path.cubicTo(0.25f * s, 0.085f * s, 0.405f * s, 0.11f * s, 0.28f * s, 0.335f * s)
            path.cubicTo(0.3f * s, 0.345f * s, 0.355f * s, 0.19f * s, 0.465f * s, 0.17f * s)
            path.cubicTo(0.561f * s, 0.154f * s, 0.64f * s, 0.24f * s, 0.595f * s, 0.325f * s)
            path.cubicTo(0.46f * s, 0.535f * s, 0.38f * s, 0.65f * s, 0.455f * s, 0.735f * s)
            path.cubicTo(0.53f * s, 0.8f * s, 0.66f * s, 0.8f * s, 0.73f * s, 0.725f * s)
            path.cubicTo(0.825f * s, 0.6f * s, 0.665f * s, 0.515f * s, 0.52f * s, 0.715f * s)
            path.cubicTo(0.44f * s, 0.82f * s, 0.281f * s, 0.916f * s, 0.161f * s, 0.772f * s)
            path.cubicTo(0.135f * s, 0.73f * s, 0.18f * s, 0.745f * s, 0.22f * s, 0.77f * s)
            path.cubicTo(0.29f * s, 0.805f * s, 0.34f * s, 0.785f * s, 0.41f * s, 0.71f * s)
            path.lineTo(0.47f * s, 0.635f * s)
            path.cubicTo(0.585f * s, 0.485f * s, 0.725f * s, 0.465f * s, 0.81f * s, 0.535f * s)
            path.cubicTo(0.895f * s, 0.6f * s, 0.91f * s, 0.795f * s, 0.655f * s, 0.865f * s)
            path.cubicTo(0.42f * s, 0.91f * s, 0.23f * s, 0.75f * s, 0.33f * s, 0.575f * s)
            path.cubicTo(0.405f * s, 0.45f * s, 0.535f * s, 0.315f * s, 0.49f * s, 0.27f * s)
            path.cubicTo(0.43f * s, 0.235f * s, 0.395f * s, 0.355f * s, 0.31f * s, 0.435f * s)
            path.cubicTo(0.25f * s, 0.485f * s, 0.215f * s, 0.48f * s, 0.19f * s, 0.445f * s)
            path.cubicTo(0.145f * s, 0.385f * s, 0.29f * s, 0.265f * s, 0.22f * s, 0.16f * s)
        }

        /**
         * First comes an inner rounded box, 0.22s × 0.4s, then an outer outline with wide bars at
         * top and bottom joined by the column between x = 0.3s and 0.7s. The inner box runs
         * counterclockwise on screen and the outer clockwise, so under the default non-zero fill
         * the box is cut out of the column.
         */
        fun drawFramedBox(path: Path, s: Float) {
            path.moveTo(0.39f * s, 0.67f * s)
            path.quadTo(0.39f * s, 0.7f * s, 0.42f * s, 0.7f * s)
            path.lineTo(0.58f * s, 0.7f * s)
            path.quadTo(0.61f * s, 0.7f * s, 0.61f * s, 0.67f * s)
            path.lineTo(0.61f * s, 0.33f * s)
            path.quadTo(0.61f * s, 0.3f * s, 0.58f * s, 0.3f * s)
            path.lineTo(0.42f * s, 0.3f * s)
            path.quadTo(0.39f * s, 0.3f * s, 0.39f * s, 0.33f * s)
            path.close()
            // The top and bottom bars sag inward through cubics at y = 0.21s and 0.79s, and small
            // quads round every corner where the bars meet the column.
            path.moveTo(0.17f * s, 0.2f * s)
            path.quadTo(0.17f * s, 0.16f * s, 0.215f * s, 0.175f * s)
            path.cubicTo(0.3f * s, 0.21f * s, 0.7f * s, 0.21f * s, 0.785f * s, 0.175f * s)
            path.quadTo(0.83f * s, 0.16f * s, 0.83f * s, 0.2f * s)
            path.lineTo(0.83f * s, 0.24f * s)
            path.quadTo(0.83f * s, 0.265f * s, 0.795f * s, 0.275f * s)
            path.lineTo(0.73f * s, 0.29f * s)
            path.quadTo(0.7f * s, 0.3f * s, 0.7f * s, 0.33f * s)
            path.lineTo(0.7f * s, 0.67f * s)
            path.quadTo(0.7f * s, 0.7f * s, 0.73f * s, 0.71f * s)
            path.lineTo(0.795f * s, 0.725f * s)
            path.quadTo(0.83f * s, 0.735f * s, 0.83f * s, 0.76f * s)
            path.lineTo(0.83f * s, 0.8f * s)
            path.quadTo(0.83f * s, 0.84f * s, 0.785f * s, 0.825f * s)
            path.cubicTo(0.7f * s, 0.79f * s, 0.3f * s, 0.79f * s, 0.215f * s, 0.825f * s)
            path.quadTo(0.17f * s, 0.84f * s, 0.17f * s, 0.8f * s)
            path.lineTo(0.17f * s, 0.76f * s)
            path.quadTo(0.17f * s, 0.735f * s, 0.205f * s, 0.725f * s)
            path.lineTo(0.27f * s, 0.71f * s)
            path.quadTo(0.3f * s, 0.7f * s, 0.3f * s, 0.67f * s)
            path.lineTo(0.3f * s, 0.33f * s)
            path.quadTo(0.3f * s, 0.3f * s, 0.27f * s, 0.29f * s)
            path.lineTo(0.205f * s, 0.275f * s)
            path.quadTo(0.17f * s, 0.265f * s, 0.17f * s, 0.24f * s)
            path.close()
        }

        /**
         * One closed contour of fourteen cubics that loops through the square and returns to
         * (0.335s, 0.435s).
         */
        fun drawLoop(path: Path, s: Float) {
            path.moveTo(0.335f * s, 0.435f * s)
            path.cubicTo(0.175f * s, 0.395f * s, 0.105f * s, 0.53f * s, 0.135f * s, 0.635f * s)
            path.cubicTo(0.17f * s, 0.75f * s, 0.335f * s, 0.8f * s, 0.44f * s, 0.705f * s)
            path.cubicTo(0.58f * s, 0.565f * s, 0.4f * s, 0.405f * s, 0.495f * s, 0.265f * s)
            path.cubicTo(0.57f * s, 0.17f * s, 0.74f * s, 0.22f * s, 0.64f * s, 0.425f * s)
            path.cubicTo(0.435f * s, 0.8f * s, 0.555f * s, 0.865f * s, 0.67f * s, 0.89f * s)
            path.cubicTo(0.82f * s, 0.905f * s, 0.855f * s, 0.765f * s, 0.81f * s, 0.7f * s)
            path.cubicTo(0.775f * s, 0.655f * s, 0.78f * s, 0.685f * s, 0.785f * s, 0.72f * s)
            path.cubicTo(0.795f * s, 0.77f * s, 0.745f * s, 0.825f * s, 0.665f * s, 0.805f * s)
            path.cubicTo(0.585f * s, 0.77f * s, 0.6f * s, 0.66f * s, 0.735f * s, 0.47f * s)
            path.cubicTo(0.855f * s, 0.285f * s, 0.795f * s, 0.13f * s, 0.61f * s, 0.11f * s)
            path.cubicTo(0.435f * s, 0.105f * s, 0.31f * s, 0.265f * s, 0.405f * s, 0.5f * s)
            path.cubicTo(0.455f * s, 0.655f * s, 0.295f * s, 0.72f * s, 0.225f * s, 0.635f * s)
            path.cubicTo(0.175f * s, 0.555f * s, 0.245f * s, 0.49f * s, 0.31f * s, 0.52f * s)
            path.cubicTo(0.38f * s, 0.55f * s, 0.405f * s, 0.465f * s, 0.335f * s, 0.435f * s)
            path.close()
        }

        /**
         * Two closed contours. The arch's outer curve peaks at (0.5s, 0.17s) and its inner curve
         * at (0.5s, 0.27s), standing on rounded feet between y = 0.565s and 0.665s.
         */
        fun drawDome(path: Path, s: Float) {
            path.moveTo(0.18f * s, 0.665f * s)
            path.quadTo(0.15f * s, 0.665f * s, 0.15f * s, 0.635f * s)
            path.lineTo(0.15f * s, 0.595f * s)
            path.quadTo(0.15f * s, 0.565f * s, 0.18f * s, 0.565f * s)
            path.lineTo(0.245f * s, 0.565f * s)
            path.cubicTo(0.14f * s, 0.375f * s, 0.23f * s, 0.17f * s, 0.5f * s, 0.17f * s)
            path.cubicTo(0.77f * s, 0.17f * s, 0.86f * s, 0.375f * s, 0.755f * s, 0.565f * s)
            path.lineTo(0.82f * s, 0.565f * s)
            path.quadTo(0.85f * s, 0.565f * s, 0.85f * s, 0.595f * s)
            path.lineTo(0.85f * s, 0.635f * s)
            path.quadTo(0.85f * s, 0.665f * s, 0.82f * s, 0.665f * s)
            path.lineTo(0.66f * s, 0.665f * s)
            path.quadTo(0.63f * s, 0.665f * s, 0.65f * s, 0.63f * s)
            path.cubicTo(0.755f * s, 0.45f * s, 0.68f * s, 0.27f * s, 0.5f * s, 0.27f * s)
            path.cubicTo(0.32f * s, 0.27f * s, 0.245f * s, 0.45f * s, 0.35f * s, 0.63f * s)
            path.quadTo(0.37f * s, 0.665f * s, 0.34f * s, 0.665f * s)
            path.close()
            // A separate rounded bar from y = 0.73s to 0.83s across x 0.15s..0.85s, leaving a
            // 0.065s gap below the arch's feet.
            path.moveTo(0.82f * s, 0.73f * s)
            path.quadTo(0.85f * s, 0.73f * s, 0.85f * s, 0.76f * s)
            path.lineTo(0.85f * s, 0.8f * s)
            path.quadTo(0.85f * s, 0.83f * s, 0.82f * s, 0.83f * s)
            path.lineTo(0.18f * s, 0.83f * s)
            path.quadTo(0.15f * s, 0.83f * s, 0.15f * s, 0.8f * s)
            path.lineTo(0.15f * s, 0.76f * s)
            path.quadTo(0.15f * s, 0.73f * s, 0.18f * s, 0.73f * s)
            path.close()
        }

        /**
         * One closed contour symmetric about both x = 0.5s and y = 0.5s (0.15 pairs with 0.85,
         * 0.42 with 0.58). A bar from y = 0.45s to 0.55s is crossed by a neck 0.14s wide, and
         * curved arms run out from the bar to rounded tips near y = 0.15s and 0.85s.
         */
        fun drawSpool(path: Path, s: Float) {
            path.moveTo(0.28f * s, 0.15f * s)
            path.quadTo(0.425f * s, 0.22f * s, 0.43f * s, 0.42f * s)
            path.quadTo(0.43f * s, 0.45f * s, 0.46f * s, 0.45f * s)
            path.lineTo(0.54f * s, 0.45f * s)
            path.quadTo(0.57f * s, 0.45f * s, 0.57f * s, 0.42f * s)
            path.quadTo(0.575f * s, 0.22f * s, 0.72f * s, 0.15f * s)
            path.cubicTo(0.775f * s, 0.125f * s, 0.8f * s, 0.15f * s, 0.805f * s, 0.175f * s)
            path.cubicTo(0.81f * s, 0.24f * s, 0.675f * s, 0.22f * s, 0.68f * s, 0.42f * s)
            path.quadTo(0.68f * s, 0.45f * s, 0.71f * s, 0.45f * s)
            path.lineTo(0.82f * s, 0.45f * s)
            path.quadTo(0.85f * s, 0.45f * s, 0.85f * s, 0.48f * s)
            path.lineTo(0.85f * s, 0.52f * s)
            path.quadTo(0.85f * s, 0.55f * s, 0.82f * s, 0.55f * s)
            path.lineTo(0.71f * s, 0.55f * s)
            path.quadTo(0.68f * s, 0.55f * s, 0.68f * s, 0.58f * s)
            path.cubicTo(0.675f * s, 0.78f * s, 0.81f * s, 0.76f * s, 0.805f * s, 0.825f * s)
            path.cubicTo(0.8f * s, 0.85f * s, 0.775f * s, 0.875f * s, 0.72f * s, 0.85f * s)
            path.quadTo(0.575f * s, 0.78f * s, 0.57f * s, 0.58f * s)
            path.quadTo(0.57f * s, 0.55f * s, 0.54f * s, 0.55f * s)
            path.lineTo(0.46f * s, 0.55f * s)
            path.quadTo(0.43f * s, 0.55f * s, 0.43f * s, 0.58f * s)
            path.quadTo(0.425f * s, 0.78f * s, 0.28f * s, 0.85f * s)
            path.cubicTo(0.225f * s, 0.875f * s, 0.2f * s, 0.85f * s, 0.195f * s, 0.825f * s)
            path.cubicTo(0.19f * s, 0.76f * s, 0.325f * s, 0.78f * s, 0.32f * s, 0.58f * s)
            path.quadTo(0.32f * s, 0.55f * s, 0.29f * s, 0.55f * s)
            path.lineTo(0.18f * s, 0.55f * s)
            path.quadTo(0.15f * s, 0.55f * s, 0.15f * s, 0.52f * s)
            path.lineTo(0.15f * s, 0.48f * s)
            path.quadTo(0.15f * s, 0.45f * s, 0.18f * s, 0.45f * s)
            path.lineTo(0.29f * s, 0.45f * s)
            path.quadTo(0.32f * s, 0.45f * s, 0.32f * s, 0.42f * s)
            path.cubicTo(0.325f * s, 0.22f * s, 0.19f * s, 0.24f * s, 0.195f * s, 0.175f * s)
            path.cubicTo(0.2f * s, 0.15f * s, 0.225f * s, 0.125f * s, 0.28f * s, 0.15f * s)
            path.close()
        }

        /**
         * One closed outline starting at (0.839s, 0.189s) and running down a long diagonal to a
         * pointed end around (0.2s, 0.8s). Curled pieces branch off near the middle, and the final
         * quad rounds the upper-right corner through (0.85s, 0.15s) back to the start.
         */
        fun drawSeal(path: Path, s: Float) {
            path.moveTo(0.839f * s, 0.189f * s)
            path.lineTo(0.776f * s, 0.408f * s)
            path.lineTo(0.733f * s, 0.309f * s)
            path.lineTo(0.525f * s, 0.518f * s)
            path.cubicTo(0.549f * s, 0.557f * s, 0.673f * s, 0.489f * s, 0.656f * s, 0.719f * s)
            path.cubicTo(0.652f * s, 0.801f * s, 0.666f * s, 0.864f * s, 0.716f * s, 0.85f * s)
            path.cubicTo(0.769f * s, 0.868f * s, 0.758f * s, 0.935f * s, 0.68f * s, 0.9f * s)
            path.cubicTo(0.634f * s, 0.875f * s, 0.613f * s, 0.839f * s, 0.595f * s, 0.737f * s)
            path.cubicTo(0.557f * s, 0.592f * s, 0.507f * s, 0.606f * s, 0.472f * s, 0.571f * s)
            path.lineTo(0.302f * s, 0.74f * s)
            path.lineTo(0.298f * s, 0.808f * s)
            path.lineTo(0.221f * s, 0.885f * s)
            path.lineTo(0.196f * s, 0.804f * s)
            path.lineTo(0.115f * s, 0.779f * s)
            path.lineTo(0.192f * s, 0.702f * s)
            path.lineTo(0.26f * s, 0.698f * s)
            path.lineTo(0.429f * s, 0.528f * s)
            path.cubicTo(0.394f * s, 0.493f * s, 0.408f * s, 0.443f * s, 0.263f * s, 0.405f * s)
            path.cubicTo(0.161f * s, 0.387f * s, 0.125f * s, 0.366f * s, 0.1f * s, 0.32f * s)
            path.cubicTo(0.065f * s, 0.242f * s, 0.132f * s, 0.231f * s, 0.15f * s, 0.284f * s)
            path.cubicTo(0.136f * s, 0.334f * s, 0.199f * s, 0.348f * s, 0.281f * s, 0.344f * s)
            path.cubicTo(0.518f * s, 0.334f * s, 0.443f * s, 0.451f * s, 0.482f * s, 0.475f * s)
            path.lineTo(0.691f * s, 0.267f * s)
            path.lineTo(0.592f * s, 0.224f * s)
            path.lineTo(0.811f * s, 0.161f * s)
            path.quadTo(0.85f * s, 0.15f * s, 0.839f * s, 0.189f * s)
            path.close()
        }

        /**
         * One closed outline starting at (0.18s, 0.185s); its first three cubics match
         * drawSproutLeaf's. A hooked end on the right carries a small pointed tip near (0.79s,
         * 0.51s), and two legs end flat at y = 0.7s on the left.
         */
        fun drawSprout(path: Path, s: Float) {
            path.moveTo(0.18f * s, 0.185f * s)
            path.cubicTo(0.215f * s, 0.15f * s, 0.28f * s, 0.141f * s, 0.31f * s, 0.21f * s)
            path.cubicTo(0.395f * s, 0.155f * s, 0.48f * s, 0.15f * s, 0.52f * s, 0.205f * s)
            path.cubicTo(0.795f * s, 0.095f * s, 0.725f * s, 0.32f * s, 0.685f * s, 0.505f * s)
            path.cubicTo(0.635f * s, 0.715f * s, 0.65f * s, 0.765f * s, 0.7f * s, 0.775f * s)
            path.cubicTo(0.755f * s, 0.78f * s, 0.785f * s, 0.71f * s, 0.77f * s, 0.655f * s)
            path.lineTo(0.7f * s, 0.67f * s)
            path.lineTo(0.775f * s, 0.535f * s)
            path.quadTo(0.79f * s, 0.51f * s, 0.81f * s, 0.54f * s)
            path.lineTo(0.895f * s, 0.66f * s)
            path.lineTo(0.83f * s, 0.65f * s)
            path.cubicTo(0.87f * s, 0.815f * s, 0.765f * s, 0.875f * s, 0.67f * s, 0.86f * s)
            path.cubicTo(0.555f * s, 0.835f * s, 0.54f * s, 0.72f * s, 0.575f * s, 0.585f * s)
            path.cubicTo(0.61f * s, 0.41f * s, 0.63f * s, 0.285f * s, 0.575f * s, 0.29f * s)
            path.cubicTo(0.48f * s, 0.3f * s, 0.54f * s, 0.365f * s, 0.455f * s, 0.665f * s)
            path.quadTo(0.445f * s, 0.7f * s, 0.415f * s, 0.7f * s)
            path.lineTo(0.375f * s, 0.7f * s)
            path.quadTo(0.345f * s, 0.7f * s, 0.36f * s, 0.65f * s)
            path.cubicTo(0.41f * s, 0.49f * s, 0.455f * s, 0.275f * s, 0.39f * s, 0.285f * s)
            path.cubicTo(0.31f * s, 0.295f * s, 0.345f * s, 0.48f * s, 0.265f * s, 0.67f * s)
            path.quadTo(0.25f * s, 0.7f * s, 0.225f * s, 0.7f * s)
            path.lineTo(0.18f * s, 0.7f * s)
            path.quadTo(0.15f * s, 0.7f * s, 0.17f * s, 0.655f * s)
            path.cubicTo(0.235f * s, 0.505f * s, 0.285f * s, 0.255f * s, 0.185f * s, 0.255f * s)
            path.cubicTo(0.145f * s, 0.255f * s, 0.15f * s, 0.22f * s, 0.18f * s, 0.185f * s)
            path.close()
        }

        /**
         * Two closed contours, each mirrored about x = 0.5s (0.655 pairs with 0.345, 0.785 with
         * 0.215); the upper one has curled ends near (0.8s, 0.17s) and (0.2s, 0.17s).
         */
        fun drawWing(path: Path, s: Float) {
            path.moveTo(0.5f * s, 0.32f * s)
            path.quadTo(0.565f * s, 0.245f * s, 0.655f * s, 0.29f * s)
            path.cubicTo(0.76f * s, 0.335f * s, 0.87f * s, 0.275f * s, 0.79f * s, 0.185f * s)
            path.cubicTo(0.735f * s, 0.12f * s, 0.79f * s, 0.145f * s, 0.82f * s, 0.17f * s)
            path.cubicTo(0.855f * s, 0.2f * s, 0.92f * s, 0.275f * s, 0.855f * s, 0.34f * s)
            path.cubicTo(0.765f * s, 0.415f * s, 0.625f * s, 0.375f * s, 0.55f * s, 0.45f * s)
            path.cubicTo(0.52f * s, 0.48f * s, 0.48f * s, 0.48f * s, 0.45f * s, 0.45f * s)
            path.cubicTo(0.375f * s, 0.375f * s, 0.235f * s, 0.415f * s, 0.145f * s, 0.34f * s)
            path.cubicTo(0.08f * s, 0.275f * s, 0.145f * s, 0.2f * s, 0.18f * s, 0.17f * s)
            path.cubicTo(0.21f * s, 0.145f * s, 0.265f * s, 0.12f * s, 0.21f * s, 0.185f * s)
            path.cubicTo(0.13f * s, 0.275f * s, 0.24f * s, 0.335f * s, 0.345f * s, 0.29f * s)
            path.quadTo(0.435f * s, 0.245f * s, 0.5f * s, 0.32f * s)
            path.close()
            // One loop goes round the outside from (0.61s, 0.45s) to (0.39s, 0.45s), steps in to
            // (0.44s, 0.5s) and comes back round the inside to (0.56s, 0.5s). It thus encloses a
            // U-shaped band without a separate hole contour.
            path.moveTo(0.61f * s, 0.45f * s)
            path.cubicTo(0.785f * s, 0.445f * s, 0.85f * s, 0.67f * s, 0.69f * s, 0.8f * s)
            path.cubicTo(0.58f * s, 0.88f * s, 0.42f * s, 0.88f * s, 0.31f * s, 0.8f * s)
            path.cubicTo(0.15f * s, 0.67f * s, 0.215f * s, 0.445f * s, 0.39f * s, 0.45f * s)
            path.cubicTo(0.435f * s, 0.455f * s, 0.475f * s, 0.5f * s, 0.44f * s, 0.5f * s)
            path.cubicTo(0.35f * s, 0.5f * s, 0.27f * s, 0.62f * s, 0.38f * s, 0.75f * s)
            path.cubicTo(0.435f * s, 0.81f * s, 0.565f * s, 0.81f * s, 0.62f * s, 0.75f * s)
            path.cubicTo(0.73f * s, 0.62f * s, 0.65f * s, 0.5f * s, 0.56f * s, 0.5f * s)
            path.cubicTo(0.525f * s, 0.5f * s, 0.565f * s, 0.455f * s, 0.61f * s, 0.45f * s)
            path.close()
        }

        /**
         * The first contour begins like drawSprout but, after (0.685s, 0.505s), swaps the hooked
         * end for a curve down to (0.695s, 0.815s) and back up to (0.575s, 0.585s); the legs that
         * follow are the same.
         */
        fun drawSproutLeaf(path: Path, s: Float) {
            path.moveTo(0.18f * s, 0.185f * s)
            path.cubicTo(0.215f * s, 0.15f * s, 0.28f * s, 0.141f * s, 0.31f * s, 0.21f * s)
            path.cubicTo(0.395f * s, 0.155f * s, 0.48f * s, 0.15f * s, 0.52f * s, 0.205f * s)
            path.cubicTo(0.795f * s, 0.095f * s, 0.725f * s, 0.32f * s, 0.685f * s, 0.505f * s)
            path.cubicTo(0.625f * s, 0.7f * s, 0.655f * s, 0.755f * s, 0.695f * s, 0.815f * s)
            path.cubicTo(0.765f * s, 0.91f * s, 0.67f * s, 0.895f * s, 0.61f * s, 0.83f * s)
            path.cubicTo(0.575f * s, 0.785f * s, 0.545f * s, 0.72f * s, 0.575f * s, 0.585f * s)
            path.cubicTo(0.61f * s, 0.41f * s, 0.63f * s, 0.285f * s, 0.575f * s, 0.29f * s)
            path.cubicTo(0.48f * s, 0.3f * s, 0.54f * s, 0.365f * s, 0.455f * s, 0.665f * s)
            path.quadTo(0.445f * s, 0.7f * s, 0.415f * s, 0.7f * s)
            path.lineTo(0.375f * s, 0.7f * s)
            path.quadTo(0.345f * s, 0.7f * s, 0.36f * s, 0.65f * s)
            path.cubicTo(0.41f * s, 0.49f * s, 0.455f * s, 0.275f * s, 0.39f * s, 0.285f * s)
            path.cubicTo(0.31f * s, 0.295f * s, 0.345f * s, 0.48f * s, 0.265f * s, 0.67f * s)
            path.quadTo(0.25f * s, 0.7f * s, 0.225f * s, 0.7f * s)
            path.lineTo(0.18f * s, 0.7f * s)
            path.quadTo(0.15f * s, 0.7f * s, 0.17f * s, 0.655f * s)
            path.cubicTo(0.235f * s, 0.505f * s, 0.285f * s, 0.255f * s, 0.185f * s, 0.255f * s)
            path.cubicTo(0.145f * s, 0.255f * s, 0.15f * s, 0.22f * s, 0.18f * s, 0.185f * s)
            path.close()
            // A second closed contour on the right swings out from (0.654s, 0.468s) to (0.875s,
            // 0.56s) and down to (0.535s, 0.83s). It then turns back inside to (0.65s, 0.565s),
            // and close() draws the short line home.
            path.moveTo(0.654f * s, 0.468f * s)
            path.cubicTo(0.785f * s, 0.295f * s, 0.915f * s, 0.395f * s, 0.875f * s, 0.56f * s)
            path.cubicTo(0.83f * s, 0.73f * s, 0.68f * s, 0.815f * s, 0.535f * s, 0.83f * s)
            path.cubicTo(0.45f * s, 0.835f * s, 0.385f * s, 0.8f * s, 0.495f * s, 0.78f * s)
            path.cubicTo(0.62f * s, 0.765f * s, 0.74f * s, 0.69f * s, 0.77f * s, 0.56f * s)
            path.cubicTo(0.785f * s, 0.465f * s, 0.72f * s, 0.475f * s, 0.65f * s, 0.565f * s)
            path.close()
        }
    }
}
