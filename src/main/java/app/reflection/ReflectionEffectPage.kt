package app.reflection

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.drawables.ReflectedIconDrawable
import app.solraren.DiagramFragment
import com.fenleza.mirror.R
import icons.BarDrawable
import icons.FanIcon

/**
 * The reflection card of the home screen: the same photo and frame as the mirror card, with the
 * reflected picture as the result.
 */
class ReflectionEffectPage : DiagramFragment() {
    override val sourceDrawable: Drawable get() = FanIcon().apply { scale = 0.8f }
    override val containerDrawable: Drawable get() = BarDrawable().apply { scale = 0.8f }
    override val resultDrawable: Drawable get() = ReflectedIconDrawable().apply { scale2 = 0.8f }
    override fun styleLabel(view: TextView) {
        view.setText(R.string.reflection)
    }
}
