/*
 * Implements Checkable by showing offDrawable while unchecked and onDrawable while checked,
 * starting unchecked. setChecked resets the drawable even when the state does not change, and
 * toggle goes through setChecked.
 */
package app.mirror.ui

import android.content.Context
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import app.icons3.ButtonStateDrawable

class CheckableImageView(
    context: Context,
    private val offDrawable: ButtonStateDrawable,
    private val onDrawable: ButtonStateDrawable) : AppCompatImageView(context), Checkable {
    private var checked = false
    init {
        setImageDrawable(offDrawable)
    }

    override fun isChecked() = checked
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setImageDrawable(
            if (checked) onDrawable else offDrawable
        )
    }
    override fun toggle() = setChecked(!checked)
}
