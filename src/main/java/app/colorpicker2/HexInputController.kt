/*
 * Runs a hex entry keypad. Key buttons append their label text to hexText, and the back button
 * removes the last character. After each change, refresh writes the text to hexValue. The titleBar
 * property initializer runs before the init block, so the action button is styled and given its
 * click listener before the first refresh. The action button is shown only while hexText is
 * non-empty.
 */
package app.colorpicker2

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.details.HexInputBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ColorSwatch
import app.icons3.LazyPathIcon
import app.icons3.SolidColor
import app.mirror.ui.ButtonsBinder
import com.fenleza.mirror.R

class HexInputController(val binding: HexInputBinding,
                         var hexText: String) {
    val titleBar: ButtonsBinder = ButtonsBinder(binding.titleBar).apply {
        binding.label.setText("HEX")
        ViewCompat.setBackground(this@HexInputController.binding.hexValueContainer, LazyPathIcon())
        val shape = ButtonStateDrawable(
            SolidColor(0xFF888888.toInt()),
            SolidColor(0xFF888888.toInt()),
            SolidColor(-1),
            1f, 0.85f, 1f)
        this@HexInputController.binding.btnAction.setImageDrawable(shape)
        // The action button's listener receives this controller along with 0.
        this@HexInputController.binding.btnAction.setOnClickListener(HexPanelClickListener(0, this@HexInputController))
    }

    private inner class HexKeyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val id = view.id
            // The back key is recognised by its view id; every other registered key view is cast
            // to TextView, so a non-TextView key would throw ClassCastException.
            if (id == R.id.btn_back) {
                if (hexText.isNotEmpty()) {
                    // Drops one trailing character, so "1FA" becomes "1F"; when the text is empty,
                    // back does nothing.
                    hexText = hexText.substring(0, hexText.length - 1)
                    refresh()
                }

            } else {
                if (hexText.length < 6) { // at most six hex digits
                    // Appends the key's whole label, so pressing "A" after "1F" gives "1FA".
                    hexText += (view as TextView).text.toString()
                    refresh()
                }
            }
        }
    }

    init {
        // Runs first so the constructor's hexText appears, and the action button's visibility is
        // set, before any key is pressed.
        refresh()

        binding.apply {
            btnBack.setImageDrawable(ButtonStateDrawable(
                ColorSwatch(0xFF000000.toInt()),
                ColorSwatch(-1),
                ColorSwatch(-1),
                1f, 0.85f, 1f
            ))
            val listener = HexKeyClickListener()
            // All seventeen keys share one listener, which branches on the view id.
            arrayOf(btnBack, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
                btnA, btnB, btnC, btnD, btnE, btnF).forEach {
                it.setOnClickListener(listener)
            }
        }
    }

    fun refresh() {
        binding.apply {
            hexValue.setText(hexText)
            hexValue.invalidate()
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            btnAction.visibility = if (hexText.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
