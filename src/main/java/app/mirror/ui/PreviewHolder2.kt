/*
 * Gives the binding's icon a new PreviewDrawable once, when the holder is created.
 */
package app.mirror.ui

import android.widget.ImageView

import app.icons3.PreviewDrawable

import app.details.ListItemDirBinding

class PreviewHolder2(val binding: ListItemDirBinding) {
    init {
        binding.icon.setImageDrawable(PreviewDrawable())
    }
}
