/*
 * Wraps a PopCornerBinding and gives its corner image a triangle drawable on construction, black
 * in the first state and white in the other two; callers then set the main label from a string
 * resource.
 */
package app.mirror.ui

import app.details.PopCornerBinding
import app.icons3.IconStateDrawable
import app.icons3.TriangleIcon

class PreviewHolder(val binding: PopCornerBinding) {

    init {
        val arrowIcon = IconStateDrawable(
            TriangleIcon(0xff000000.toInt()),
            TriangleIcon(0xffffffff.toInt()),
            TriangleIcon(0xffffffff.toInt())
        )
        binding.cornerImage.setImageDrawable(arrowIcon)
    }

    fun setLabel(labelId: Int) {
        binding.mainLabel.setText(labelId)
        binding.mainLabel.invalidate()
    }

}
