package com.fenleza.common.widget

/**
 * The point position panel's name for its one-direction seek bar layer.
 */
typealias SeekBarHolder = SeekBar1DirLayer
