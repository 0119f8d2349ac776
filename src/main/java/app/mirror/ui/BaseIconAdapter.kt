/*
 * Displays itemCount square IconToggleView cells whose drawables come from the subclass's
 * createIcon and are cached by position. On the first bind of a position, the icon is created,
 * wrapped with HighlightedIconDrawable when the position falls inside highlightRange, and stored.
 * Later binds reuse the cached drawable, so a change to highlightRange does not affect positions
 * that are already cached. The cell at selectedIndex shows its toggle mark.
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

internal abstract class BaseIconAdapter(res: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemCount: Int = 0

    /**
     * Does not notify the list; the caller must trigger a redraw.
     */
    fun setItemCount(value: Int) {
        itemCount = value
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    val iconCache: Lazy<SparseArray<Drawable>> = lazy { SparseArray<Drawable>() }
    protected val icons: SparseArray<Drawable>
        get() = iconCache.value

    var clickListener: View.OnClickListener? = null
    var selectedIndex: Int

    // first and last position of the highlighted icons
    var highlightRange: IntArray? = null

    private val iconSize: Int

    init {
        selectedIndex = -1

        val r = res
        // Used as both the width and the height of each cell.
        iconSize = r.getDimensionPixelSize(R.dimen.toggle_btn_0_length)
    }

    protected abstract fun createIcon(index: Int): PaintedShapeDrawable

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val view = IconToggleView(ctx)
        view.setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)
        val lp = RecyclerView.LayoutParams(iconSize, iconSize)
        view.setLayoutParams(lp)
        return IconViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as IconViewHolder

        val pos = position
        val icon = h.iconView
        // The tag is the adapter position, for the shared click listener to read.
        icon.setTag(pos)

        //step 1: try to get drawable from cache
        val drawables = icons
        var drawable: Drawable? = drawables.get(pos, null)

        //step 2: if cache does not exist, add icon
        if (drawable == null) {

            val newIcon = createIcon(pos)

            if (highlightRange != null &&
                pos >= highlightRange!![0] && pos <= highlightRange!![1]
            ) {

                val highlightIcon: Drawable = HighlightedIconDrawable
                    .create(
                        newIcon,
                        0xFF0090FF.toInt(),
                        0.9f
                    )
                icons.put(pos, highlightIcon)
            } else {
                icons.put(pos, newIcon)
            }
        }

        //step 3: get icon again and set it
        val icon2 = icons
        // Step 2 guarantees an entry, so this lookup is never empty.
        val icon3: Drawable = icon2.get(pos)
        icon.setImg(icon3)
        icon.setToggleVisible(if (selectedIndex != pos) false else true)

        icon.setOnClickListener(clickListener)
    }
}
