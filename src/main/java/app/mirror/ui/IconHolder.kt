/*
 * Puts a state drawable built from three white checkmarks into the binding's apply button when
 * created, and sets the label text from a string resource on request.
 */
package app.mirror.ui

import android.widget.ImageView

import app.details.ApplyLabelBinding
import app.icons3.ButtonStateDrawable
import app.icons3.CheckmarkDrawable

class IconHolder(val binding: ApplyLabelBinding) {
    init {
        (binding.applyButton as ImageView).setImageDrawable(
                ButtonStateDrawable(
                        CheckmarkDrawable(0xffffffff.toInt()),
                        CheckmarkDrawable(0xffffffff.toInt()),
                        CheckmarkDrawable(0xffffffff.toInt()),
                        0.8f, 0.68f, 0.8f
                )
        )
    }

    fun setLabelRes(res: Int) {
        binding.label.setText(res)
    }
}
