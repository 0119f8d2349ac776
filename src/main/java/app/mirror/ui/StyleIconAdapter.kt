/*
 * Shows one IconToggleView for each entry in styles, keyed by style value rather than position.
 * createIcon makes each style's icon once; it is wrapped with HighlightedIconDrawable if the style
 * is in highlighted and then cached in icons. Later binds reuse the cached icon, so a change to
 * highlighted only affects styles that are not yet cached. styles must be assigned before the list
 * asks for its count, and refresh redraws after styles or selectedStyle change.
 */
package app.mirror.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.icons3.HighlightedIconDrawable
import app.icons3.PaintedShapeDrawable
import com.fenleza.mirror.R

abstract class StyleIconAdapter(res: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Reading styles throws UninitializedPropertyAccessException if styles was never assigned.
        val sb = StringBuilder("getItemCount()...")
        sb.append(styles.size).toString()
        return styles!!.size
    }

    val iconCache: Lazy<SparseArray<Drawable>> = lazy { SparseArray<Drawable>() }
    val icons: SparseArray<Drawable>
        get() = iconCache.value

    private var clickListener: View.OnClickListener? = null
    var highlighted: ArrayList<Int>? = null
    lateinit var styles: ArrayList<Int>
    var selectedStyle: Int = -1

    fun setClickListener(value: View.OnClickListener) {
        clickListener = value
    }

    protected val iconSize: Int

    init {
        val r = res
        iconSize = r.getDimensionPixelSize(R.dimen.toggle_btn_0_length)
    }

    protected abstract fun createIcon(style: Int): PaintedShapeDrawable

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val icon = IconToggleView(ctx)
        icon.setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)
        val lp = RecyclerView.LayoutParams(iconSize, iconSize)
        icon.layoutParams = lp
        return IconViewHolder(icon)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val h = holder as IconViewHolder

        val style = styles!![position]
        val pos = style
        val icon = h.iconView
        // The tag holds the style value, not the position, for the click listener.
        icon.tag = pos

        //step 1: try to get drawable from cache
        val drawables = icons
        // The cache is keyed by style, so reordering styles keeps each icon with its style.
        var drawable = drawables.get(style, null)

        //step 2: if cache does not exist, add icon
        if (drawable == null) {

            val newIcon = createIcon(style)

            if (highlighted != null && highlighted!!.contains(style)) {

                val highlightIcon: Drawable = HighlightedIconDrawable
                    .create(
                        newIcon,
                        0xFF0090FF.toInt(),
                        0.9f
                    )
                icons.put(style, highlightIcon)
            } else {
                icons.put(style, newIcon)
            }
        }

        //step 3: get icon again and set it
        drawable = icons.get(style)
        icon.setImg(drawable)
        // The mark shows where the style equals selectedStyle; -1 marks none when all style values
        // are non-negative.
        icon.setToggleVisible(if (selectedStyle == style) true else false)

        icon.setOnClickListener(clickListener)
    }
}
