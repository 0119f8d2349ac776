/*
 * Holds a row binding and a new check drawable, which is placed on the row's toggle icon when the
 * holder is built.
 */
package app.mirror.ui

import android.widget.ImageView
import app.icons3.CheckToggleDrawable
import databinding.ToggleItemBinding

class ToggleViewHolder(val binding: ToggleItemBinding) {
  val drawable: CheckToggleDrawable

  init {
    drawable = CheckToggleDrawable()
    (binding.toggleIcon as ImageView).setImageDrawable(drawable)
  }
}
