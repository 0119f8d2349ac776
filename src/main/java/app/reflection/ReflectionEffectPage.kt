/*
 * Supplies the diagram card's source, container and result drawings and its label.
 */
package app.reflection

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.drawables.ReflectedIconDrawable
import app.icons3.SourceDrawable
import app.solraren.DiagramFragment
import com.fenleza.mirror.R
import icons.FanIcon

/**
 * The reflection card of the home screen: the same photo and frame as the mirror card, with the
 * reflected picture as the result.
 */
class ReflectionEffectPage : DiagramFragment() {
    /**
     * Each getter builds a new drawable on every read; all three get 0.8, the result through its
     * scale2 field.
     */
    override val sourceDrawable: SourceDrawable get() = SourceDrawable().apply { scale = 0.8f }
    override val containerDrawable: Drawable get() = FanIcon().apply { scale = 0.8f }
    override val resultDrawable: Drawable get() = ReflectedIconDrawable().apply { scale2 = 0.8f }
    override fun styleLabel(view: TextView) {
        // The text comes from a string resource.
        view.setText(R.string.reflection)
    }
}
