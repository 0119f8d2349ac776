/*
 * Holds an image's path, name and queried info; NameComparator orders items by name with
 * case-sensitive String.compareTo.
 */
package app.mirror.ui

import com.fenleza.common.widget.ImageInfoQueried

class ImageItem(val path: String, val name: String, @JvmField val info: ImageInfoQueried) {

    class NameComparator : Comparator<ImageItem> {
        override fun compare(info0: ImageItem, info1: ImageItem): Int {
            return info0.name.compareTo(info1.name)
        }

    }
}
