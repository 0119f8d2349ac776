/*
 * Shows two fixed toolbar buttons, ids 0 and 1, as ImageViews that report clicks to one
 * ToggleClickListener, which tells them apart by their Int tag. Item 0's icon follows mode and
 * item 1's follows state; changing either field does not rebind, so the caller must notify the
 * adapter. Each of the four icon drawables is built lazily on first use and the same instance is
 * reused on every bind, while each view holder gets its own background drawable.
 */
package app.mirror.ui

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.icons3.ButtonStateDrawable
import app.icons3.ColorFill

import com.fenleza.common.widget.ArDataSetPanel
import com.fenleza.mirror.R

class ToolbarIconAdapter(res: Resources, private val clickListener: ArDataSetPanel.ToggleClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Pixel width of each button, read once from a dimension resource.
     */
    private val itemWidth: Int
    private val itemIds: IntArray = intArrayOf(0, 1)
    private val defaultStyle = lazy(DefaultStyleFactory)
    private val alternateStyle = lazy(LightStyleFactory)
    private val activeStyle = lazy(AccentStyleFactory)
    private val alternateActiveStyle = lazy(MutedStyleFactory)
    var mode: Int = 0
    var state: Int = 1

    init {
        itemWidth = res.getDimensionPixelSize(R.dimen.ar_main_func_btn_width)
    }

    override fun getItemCount(): Int = itemIds.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IconViewHolder).let {
            val id = itemIds[position]
            val image = it.icon
            image.tag = id
            image.setOnClickListener(clickListener)
            image.setImageDrawable(
                when (id) {
                    // mode 0 picks the FirstModeIcon drawable, and any other value picks the
                    // SecondModeIcon one.
                    0 -> if (mode == 0) {
                        defaultStyle.value
                    } else {
                        alternateStyle.value
                    }
                    // state 1 picks the LandscapeIcon drawable, and any other value picks the
                    // RingPart one.
                    1 -> if (state == 1) {
                        activeStyle.value
                    } else {
                        alternateActiveStyle.value
                    }
                    else -> null
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val button = ImageView(parent.getContext())
        // The second and third fills are equal and every scale is 1, so only the first state looks
        // different.
        val bt = ButtonStateDrawable(
            ColorFill(0xee555555.toInt()),
            ColorFill(0xff46659e.toInt()),
            ColorFill(0xff46659e.toInt()),
            1f,
            1f,
            1f
        )
        button.background = bt
        // -1 is MATCH_PARENT, so the buttons fill the list's height.
        button.setLayoutParams(RecyclerView.LayoutParams(itemWidth, -1))
        return IconViewHolder(button)
    }

    private class IconViewHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon)
}
