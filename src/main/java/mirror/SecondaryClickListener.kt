/*
 * Routes a view click to an action picked by a numeric kind, which acts on a target object given
 * at construction.
 */
package mirror

import android.view.View
import com.fenleza.common.widget.SeekBar2DirIntKt
import com.fenleza.common.widget.SeekBar2DirLayer

/**
 * One click listener class for several screens; [kind] picks what a click does with [target].
 */
class SecondaryClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // the two-direction seek bar layer's minus button: one step down
            0 -> {
                // Kind 0 needs a SeekBar2DirLayer target whose seek bar is a SeekBar2DirIntKt, or
                // the casts throw. Any other kind does nothing.
                val seekBar = (target as SeekBar2DirLayer).binding.seekBar as SeekBar2DirIntKt
                seekBar.setValue(seekBar.getValue() - 1)
            }
        }
    }
}
