/*
 * Fills a DiagramFragment with a fan icon as container, a SourceDrawable as source and a trend
 * icon as result. Each is at 0.8 scale and created anew on every read, and the label is set to the
 * mirror effect string.
 */
package app.collage

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.solraren.DiagramFragment
import icons.TrendIcon
import com.fenleza.mirror.R
import app.icons3.SourceDrawable
import icons.FanIcon

class MirrorEffectPage : DiagramFragment() {
    override val containerDrawable: Drawable get() = FanIcon().apply { scale = 0.8f }
    override val sourceDrawable: SourceDrawable get() = SourceDrawable().apply { scale = 0.8f }
    override val resultDrawable: Drawable get() = TrendIcon().apply { scale = 0.8f }
    override fun styleLabel(view: TextView) {
        view.setText(R.string.mirror_effect)
    }
}
