/*
 * Lists eight style values as image buttons: each button's tag holds its value and its clicks go
 * to the shared clickListener. The drawable for each value is built on first bind and cached, and
 * selectedValue decides which button is drawn selected. Callers change selectedValue and then
 * notify the adapter, as StyleBarController's click listener does.
 */
package app.mirror.linestyle

import android.content.res.Resources
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.icons3.ButtonStateDrawable
import app.icons3.ColorFill
import com.fenleza.mirror.R
import pathshape.MarkerShape

/**
 * RecyclerView adapter that lists the style values 0..7 as selectable image buttons.
 */
class StyleAdapter(res: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first bind, or binding throws because the property is lateinit.
     */
    lateinit var clickListener: View.OnClickListener
    var selectedValue = 0
    /** Fixed pixel width for each style button, read from resources. */
    private val itemWidth: Int = res.getDimensionPixelSize(R.dimen.cap_style_btn_width)
    /**
     * -1 means not yet loaded; this class only stores it, and the line footer compares it to pick
     * which list is showing.
     */
    var lastSelected = -1

    private val styles = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7)

    /** Pre-built drawable cache keyed by style value. */
    private val drawableCache: Lazy<SparseArray<ButtonStateDrawable>> = lazy { SparseArray() }

    override fun getItemCount(): Int = styles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as StyleViewHolder
        val style = styles[position]
        val iv = vh.imageView
        // The click listener reads this tag back as an Int to learn the clicked style.
        iv.tag = style
        iv.setOnClickListener(clickListener)

        val cache = drawableCache.value
        // Cached drawables make rebinding a recycled view reuse the same object instead of
        // building three marker shapes again.
        var d = cache[style]
        if (d == null) {
            d = ButtonStateDrawable(
                MarkerShape(style),
                MarkerShape(style),
                MarkerShape(style),
                1f, (1f - 0.15f), 1f
            )
            cache.put(style, d)
        }
        iv.setImageDrawable(d)
        // Set on every bind so a recycled view does not keep the selected state of the value it
        // showed before.
        iv.isSelected = (selectedValue == style)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val iv = ImageView(parent.context)
        val stateDrawable = ButtonStateDrawable(
            ColorFill(0xee555555L.toInt()),
            ColorFill(0xff46659eL.toInt()),
            ColorFill(0xff46659eL.toInt()),
            1f, 1f, 1f
        )
        ViewCompat.setBackground(iv, stateDrawable)
        // Each button has a fixed width from resources and fills the list's height.
        iv.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        return StyleViewHolder(iv)
    }

    class StyleViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
