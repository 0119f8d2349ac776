/*
 * Shows a row of aspect-ratio buttons, one per value in sizes, with icons drawn for the current
 * orientation. setOrientation builds the icon set for an orientation the first time it is needed
 * and caches it in a portrait or landscape SparseArray keyed by size value. onBindViewHolder then
 * looks up the icon by size value, tags the view with that value, and marks the selectedIndex
 * position as selected. The constructor forces the portrait build, and orientation changes only
 * through setOrientation, which builds the landscape set before landscape binds.
 */
package app.mirror.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.z
import androidx.recyclerview.widget.RecyclerView
import app.icons3.ButtonStateDrawable
import app.icons3.DualNumberIcon
import com.fenleza.common.widget.ArDataSetPanel
import com.fenleza.mirror.R

// orientation 1 is portrait, 0 is landscape
class AspectRatioAdapter(res: Resources, listener: ArDataSetPanel.ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both maps fill once and are never cleared, so each orientation's icons are built at most
     * once per adapter.
     */
    private val portraitIcons: Lazy<SparseArray<Drawable>> = lazy { SparseArray<Drawable>() }
    private val landscapeIcons: Lazy<SparseArray<Drawable>> = lazy { SparseArray<Drawable>() }

    /**
     * An adapter position indexes this array, and the value found there is the key for the icon
     * maps and the view tag; for example, position 0 uses key 2.
     */
    val sizes: IntArray = intArrayOf(2, 3, 4, 5, 6, 7, 8)
    /**
     * The listener is stored as a plain View.OnClickListener and shared by every button.
     */
    private val clickListener: View.OnClickListener = listener

    private val itemWidth: Int
    /**
     * Holds an adapter position, not a size value; -1 selects nothing, and setting it does not
     * redraw the list.
     */
    var selectedIndex: Int = -1
    private var orientation: Int

    class AspectRatioViewHolder : RecyclerView.ViewHolder {

        val imageView: ImageView

        constructor(itemView: ImageView) : super(itemView) {
            this.imageView = itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val view = ImageView(ctx)
        val lp = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT)
        view.layoutParams = lp
        return AspectRatioViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as AspectRatioViewHolder

        val pos = sizes[position]

        val icon = h.imageView
        icon.tag = pos

        val finalIcon: Drawable =
            (if (orientation == 1) portraitIcons.value else landscapeIcons.value).get(pos)
        icon.setImageDrawable(finalIcon)

        // The selected state lets ButtonStateDrawable switch to its selected foreground.
        icon.isSelected = selectedIndex == position

        icon.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return sizes.size
    }

    init {
        // orientation must hold a value before setOrientation compares against it; forceRefresh
        // then makes sure the portrait set is built anyway.
        orientation = 1
        itemWidth = res.getDimensionPixelSize(R.dimen.btn_ar_width)
        setOrientation(1, true)
    }

    /**
     * The ratio listed under id (androidx.activity.z.p, never wider than tall) as portrait
     * (orientation 1) shows it, or turned for landscape (0).
     */
    private fun getSizeF(id: Int, orientation: Int): SizeF? {
        val size = z.p(id) ?: return null
        // Landscape swaps the two sides; a 3 by 4 size becomes 4 by 3.
        return if (orientation == 0) SizeF(size.height, size.width) else size
    }

    /**
     * A value of 1 builds portrait and 0 builds landscape. Any other value is stored but builds
     * nothing, and binding then reads the landscape map because orientation is not 1.
     */
    internal fun setOrientation(value: Int, forceRefresh: Boolean) {
        if (orientation != value || forceRefresh) {
            orientation = value
            // Builds only while the map is empty, so forceRefresh never rebuilds an existing set.
            if (orientation == 1 && portraitIcons.value
                    .size() == 0
            ) {
                for (i in sizes) {
                    // A size with no ratio is skipped and gets no icon entry.
                    val rect = getSizeF(i, orientation) ?: continue
                    // fg and bg are identical unselected number icons; selectedFg differs only by
                    // its true flag.
                    val fg = DualNumberIcon(
                        rect.width,
                        rect.height,
                        false
                    )
                    val bg = DualNumberIcon(
                        rect.width,
                        rect.height,
                        false
                    )
                    val selectedFg = DualNumberIcon(
                        rect.width,
                        rect.height,
                        true
                    )
                    val drawable = ButtonStateDrawable(
                        fg,
                        bg,
                        selectedFg,
                        0.95f,
                        0.8f,
                        0.95f
                    )
                    portraitIcons.value
                        .put(i, drawable)
                }
            } else if (orientation == 0 && landscapeIcons.value
                    .size() == 0
            ) {
                for (i in sizes) {
                    val rect = getSizeF(i, orientation) ?: continue
                    val fg = DualNumberIcon(
                        rect.width,
                        rect.height,
                        false
                    )
                    val bg = DualNumberIcon(
                        rect.width,
                        rect.height,
                        false
                    )
                    val selectedFg = DualNumberIcon(
                        rect.width,
                        rect.height,
                        true
                    )
                    val drawable = ButtonStateDrawable(
                        fg,
                        bg,
                        selectedFg,
                        0.95f,
                        0.8f,
                        0.95f
                    )
                    landscapeIcons.value
                        .put(i, drawable)
                }
            }
        }
    }
}
