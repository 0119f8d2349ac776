package com.fenleza.common.widget

import android.net.Uri

/**
 * One image found by a media query: where it is and how it is turned (degrees).
 */
class ImageInfoQueried(@JvmField val uri: Uri, @JvmField val orientation: Int)
