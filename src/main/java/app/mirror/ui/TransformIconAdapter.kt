/*
 * Feeds a RecyclerView with a fixed set of fourteen transform icons: two type icons, four arrow
 * icons and eight rotate icons labelled ±90, ±10, ±5 and ±1. Every bound ImageView gets its id as
 * a tag and the same shared mListener. The tag is therefore the only per-item data the listener
 * can read. Each id has one lazily built drawable, which is reused every time that id is bound.
 */
package app.mirror.ui

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.icons3.ButtonStateDrawable
import app.icons3.RotateLabelIcon
import app.icons3.RotatedArrowIcon
import app.icons3.TransformTypeIcon
import com.fenleza.mirror.R

class TransformIconAdapter(res: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Every item is this many pixels wide and as tall as its parent.
   */
  private val iconWidth = res.getDimensionPixelSize(R.dimen.btn_zmr_width)
  private val typeIds: ArrayList<Int> = ArrayList()

  /**
   * Fourteen ids, 0 to 13; each needs a matching branch in onBindViewHolder(), or the else branch sets no image.
   */
  init {
    typeIds.add(0)
    typeIds.add(1)
    typeIds.add(2)
    typeIds.add(3)
    typeIds.add(4)
    typeIds.add(5)
    typeIds.add(6)
    typeIds.add(7)
    typeIds.add(8)
    typeIds.add(9)
    typeIds.add(10)
    typeIds.add(11)
    typeIds.add(12)
    typeIds.add(13)
  }

  /**
   * Must be assigned before the first bind: onBindViewHolder() reads it, and an unset lateinit throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mListener: View.OnClickListener

  /**
   * Built lazily, only when an item with this id is first bound, and reused for every later bind
   * of that id.
   */
  private val type0Icon by lazy { ButtonStateDrawable(TransformTypeIcon(0), TransformTypeIcon(0), TransformTypeIcon(0), 0.9f, 0.765f, 0.9f) }
  private val type1Icon by lazy { ButtonStateDrawable(TransformTypeIcon(1), TransformTypeIcon(1), TransformTypeIcon(1), 0.9f, 0.765f, 0.9f) }

  private val flipMode0Icon by lazy { ButtonStateDrawable(RotatedArrowIcon(0), RotatedArrowIcon(0), RotatedArrowIcon(0), 0.9f, 0.765f, 0.9f) }
  private val flipMode1Icon by lazy { ButtonStateDrawable(RotatedArrowIcon(1), RotatedArrowIcon(1), RotatedArrowIcon(1), 0.9f, 0.765f, 0.9f) }
  private val flipMode2Icon by lazy { ButtonStateDrawable(RotatedArrowIcon(2), RotatedArrowIcon(2), RotatedArrowIcon(2), 0.9f, 0.765f, 0.9f) }
  private val flipMode3Icon by lazy { ButtonStateDrawable(RotatedArrowIcon(3), RotatedArrowIcon(3), RotatedArrowIcon(3), 0.9f, 0.765f, 0.9f) }

  /**
   * The boolean follows the label's sign: true for positive steps, false for negative ones.
   */
  private val rotateMinus90Icon by lazy { ButtonStateDrawable(RotateLabelIcon(false, "-90"), RotateLabelIcon(false, "-90"), RotateLabelIcon(false, "-90"), 0.9f, 0.765f, 0.9f) }
  private val rotatePlus90Icon by lazy { ButtonStateDrawable(RotateLabelIcon(true, "90"), RotateLabelIcon(true, "90"), RotateLabelIcon(true, "90"), 0.9f, 0.765f, 0.9f) }
  private val rotateMinus10Icon by lazy { ButtonStateDrawable(RotateLabelIcon(false, "-10"), RotateLabelIcon(false, "-10"), RotateLabelIcon(false, "-10"), 0.9f, 0.765f, 0.9f) }
  private val rotatePlus10Icon by lazy { ButtonStateDrawable(RotateLabelIcon(true, "10"), RotateLabelIcon(true, "10"), RotateLabelIcon(true, "10"), 0.9f, 0.765f, 0.9f) }
  private val rotateMinus5Icon by lazy { ButtonStateDrawable(RotateLabelIcon(false, "-5"), RotateLabelIcon(false, "-5"), RotateLabelIcon(false, "-5"), 0.9f, 0.765f, 0.9f) }
  private val rotatePlus5Icon by lazy { ButtonStateDrawable(RotateLabelIcon(true, "5"), RotateLabelIcon(true, "5"), RotateLabelIcon(true, "5"), 0.9f, 0.765f, 0.9f) }
  private val rotateMinus1Icon by lazy { ButtonStateDrawable(RotateLabelIcon(false, "-1"), RotateLabelIcon(false, "-1"), RotateLabelIcon(false, "-1"), 0.9f, 0.765f, 0.9f) }
  private val rotatePlus1Icon by lazy { ButtonStateDrawable(RotateLabelIcon(true, "1"), RotateLabelIcon(true, "1"), RotateLabelIcon(true, "1"), 0.9f, 0.765f, 0.9f) }

  class IconViewHolder(val iconView: ImageView) : RecyclerView.ViewHolder(iconView)

  override fun getItemCount(): Int = typeIds.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
    // The cast holds because onCreateViewHolder() only ever creates IconViewHolder.
    holder as IconViewHolder

    // Ids equal positions here, so index 5 gives id 5, which maps to flipMode3Icon.
    val itemId = typeIds[index]

    // The id is stored as a boxed Int, so readers of the tag must cast it back to Int.
    holder.iconView.tag = itemId

    val drawable = when (itemId) {
      0 -> type0Icon
      1 -> type1Icon
      2 -> flipMode0Icon
      3 -> flipMode1Icon
      4 -> flipMode2Icon
      5 -> flipMode3Icon
      6 -> rotateMinus90Icon
      7 -> rotatePlus90Icon
      8 -> rotateMinus10Icon
      9 -> rotatePlus10Icon
      10 -> rotateMinus5Icon
      11 -> rotatePlus5Icon
      12 -> rotateMinus1Icon
      13 -> rotatePlus1Icon
      else -> null
    }

    // Setting the image on every bind also replaces whatever image the recycled view showed
    // before.
    holder.iconView.setImageDrawable(drawable)
    // The same listener instance is shared by every item.
    holder.iconView.setOnClickListener(mListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val imageView = ImageView(parent.context)
    imageView.layoutParams = RecyclerView.LayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    // The background is set only at creation and stays through rebinding, since binding changes
    // only the image, tag and listener.
    imageView.setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)

    return IconViewHolder(imageView)
  }
}
