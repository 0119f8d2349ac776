/*
 * Draws the parent styled icon and then a yellow LeafIcon5 badge over it, with the badge scale
 * picked by the style ordinal. The badge is created on the first buildPaths call, and drawContent
 * expects that call to have happened first.
 */
package app.icons

import android.graphics.Canvas
import styles.IconStyle

class BadgeIcon3(style: Int) : StyledBaseIcon(style) {

    private var badge: LeafIcon5? = null

    override fun buildPaths() {
        super.buildPaths()
        // Only the first call sets color and scale; later calls keep them and just refresh the
        // bounds. Ordinals outside 0–3 set no scale here.
        if (badge == null) {
            badge = LeafIcon5()
            when (IconStyle.ordinal(style)) {
                0 -> {
                    badge!!.fillColor = 0xFFFFD000.toInt()
                    badge!!.scale = 0.52f
                }
                1, 2 -> {
                    badge!!.fillColor = 0xFFFFD000.toInt()
                    badge!!.scale = 0.47f
                }
                3 -> {
                    badge!!.fillColor = 0xFFFFD000.toInt()
                    badge!!.scale = 0.42f
                }
            }
        }
        val s = androidx.activity.z.y(size)
        // The bounds are reset on every call, so the badge follows size changes.
        badge!!.setBounds(0, 0, s, s)
    }

    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)
        badge!!.draw(canvas)
    }
}
