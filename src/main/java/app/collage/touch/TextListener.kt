/*
 * Declares operations for setting a text's font, colour, character range and selection, and for
 * showing, hiding, resetting or clearing it.
 */
package app.collage.touch

import android.graphics.Typeface

interface TextListener {
    fun setFont(family: String?, style: Int, typeface: Typeface?)
    fun reset()
    fun show()
    fun hide()
    fun clear()

    fun setColor(color: Int)

    fun setRange(start: Int, end: Int)

    fun dismiss()
    fun setSelection(params: IntArray?)
}
