/*
 * Binds a nullable list of color ints to square IconToggleView cells in a RecyclerView. Each cell
 * keeps its color in the view tag, and one shared click listener reads that tag to report a new
 * color to listener. The cell whose color equals selectedColor shows its toggle. Callers change
 * colors or selectedColor and then refresh.
 */
package app.colorpicker2

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawables.ColorDrawableImage
import app.icons3.ColorDrawable
import app.mirror.ui.IconToggleView
import app.mirror.ui.IconViewHolder
import com.fenleza.mirror.R

class ColorSwatchAdapter(res: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var colors: ArrayList<Int>? = null
    val defaultImage = lazy { ColorDrawable().apply { scale2 = 0.9f } }

    val itemSize = res.getDimensionPixelSize(R.dimen.toggle_btn_0_length)
    var selectedIndex = -1
    var selectedColor: Int = 0
    var listener: OnSwatchSelectedListener? = null

    override fun getItemCount(): Int = colors?.size ?: 0

    private val clickListener = lazy { SwatchClickListener() }

    /**
     * Gives the first position equal to selectedColor, or -1 if the color is absent or colors is
     * null; with colors [red, 0, blue] and blue selected it returns 2.
     */
    fun indexOfSelectedColor(): Int = colors?.indexOf(selectedColor) ?: -1

    fun refresh() = notifyDataSetChanged()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val swatch = holder as IconViewHolder
        val c = colors!![position]
        swatch.iconView.apply {
            tag = c
            //setImage
            val image = getImg()
            // Color 0 shows the shared default drawable. Otherwise a recycled ColorDrawableImage
            // is recolored in place, and only other images are replaced by a new one.
            setImg(when {
                c == 0 -> defaultImage.value
                image is ColorDrawableImage -> image.apply {
                    color = c
                    index = -1
                }
                else -> ColorDrawableImage(c)
            })
            //setToggleVisible
            setToggleVisible(selectedColor == c)
            //setOnClickListener
            setOnClickListener(clickListener.value)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IconViewHolder(IconToggleView(parent.context).apply {
            setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)

            layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
        })
    }


    private inner class SwatchClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val c = view.tag as? Int ?: return
            // Tapping the color already selected does nothing; listener must be set before any
            // other tap.
            if (c != selectedColor)
                listener!!.onSwatchSelected(c)
        }
    }
}
