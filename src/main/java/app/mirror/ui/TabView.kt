/*
 * A tab cell that stacks a selection-indicator image and a centered label over a clickable
 * background, and sizes its label text from the tab's current height. Text is 13sp, or 14sp and
 * bold when chosen, scaled by lengthScale, the ratio of laid-out height to the standard tabs
 * height, and by fontScale from setTextSizeScale.
 */
package app.mirror.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.icons3.SelectedIndicatorDrawable
import app.resources.getColorStateList

import com.fenleza.mirror.R

class TabView(context: Context) : RelativeLayout(context) {
    private val defaultFontSize = 13f
    private val selectedFontSize = 14f
    private var fontScale = 1f
    private var lengthScale = 1f
    var chosen = false
    lateinit var mBkg: ImageView
    private lateinit var label: TextView
    private var tabsHeight = context.resources.getDimensionPixelSize(R.dimen.action_tabs_styles_bar__tabs_height)

    /**
     * Call after changing chosen: it resets size, typeface and color; a chosen tab gets the black
     * selector colors, others plain white.
     */
    fun updateTextSize() {
        applyTextSize()
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (chosen) selectedFontSize * lengthScale else defaultFontSize * lengthScale)
        label.typeface = Typeface.create(Typeface.SANS_SERIF, if (chosen) Typeface.BOLD else Typeface.NORMAL)
        if (chosen)
            label.setTextColor(getColorStateList(R.color.common_selector__normal_black__press_white, resources))
        else
            label.setTextColor(0xffffffff.toInt())
    }

    private fun applyTextSize() {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (chosen) selectedFontSize * lengthScale * fontScale else defaultFontSize * lengthScale * fontScale)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val h = (b - t).toFloat()
        // Example: a 90 px tall tab with a 120 px tabsHeight gives 0.75, so a chosen label at
        // fontScale 1 becomes 10.5sp.
        lengthScale = h / tabsHeight
        applyTextSize()
    }

    init {
        // chosen is still false here, so the gray5 background is always the one applied.
        setBackgroundResource(if (chosen) R.drawable.common_selector__normal_transparent__press_bkg_click1 else R.drawable.common_selector__normal_gray5__press_bkg_click1)

        mBkg = ImageView(context).also {
            it.background = StateListDrawable().apply {
                // The indicator shows its true variant while the view is in the selected state,
                // and the false variant otherwise.
                addState(intArrayOf(android.R.attr.state_selected), SelectedIndicatorDrawable(true))
                addState(intArrayOf(), SelectedIndicatorDrawable(false))
            }
        }

        label = TextView(context).also {
            it.gravity = Gravity.CENTER
        }
        updateTextSize()

        // Both children fill the whole tab; the label is added last so it draws above the
        // indicator.
        addView(mBkg, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        addView(label, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    fun setLabel(label: String) {
        this.label.text = label
    }

    fun setTextSizeScale(scale: Float) {
        fontScale = scale
        applyTextSize()
    }
}
