package com.fenleza.filter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.icons3.HeartDrawable
import com.fenleza.mirror.R

/**
 * A vertical button that shows a toggle icon, a thumbnail and, below them, the filter's name.
 */
class FilterButtonKt : LinearLayout {
    /**
     * Constructor to use when creating a View from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        // LinearLayout is horizontal by default. Vertical is needed to stack the icon, the
        // thumbnail and the name.
        orientation = VERTICAL//don't miss this
        setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)

        val res = context.resources
        val height = res.getDimensionPixelSize(R.dimen.filter_toggle_height)
        val horMar = res.getDimensionPixelSize(R.dimen.toggle_margin_horizontal)
        iconView = ImageView(context)
        // The icon row has a fixed height from filter_toggle_height and equal side margins.
        var lp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height)
        lp.setMargins(horMar, 0, horMar, 0)
        iconView.setImageDrawable(HeartDrawable())
        addView(iconView, lp)

        val length = res.getDimensionPixelSize(R.dimen.filter_length)
        val filterMarginHorizontal = res.getDimensionPixelSize(
                R.dimen.filter_margin_horizontal)
        thumbnailView = ImageView(context)
        // The thumbnail is a fixed square of filter_length on each side, with a margin on the left
        // only.
        lp = LinearLayout.LayoutParams(length, length)
        lp.setMargins(filterMarginHorizontal, 0, 0, 0)
        // CENTER_CROP fills the square, cropping any bitmap that is not square instead of
        // letterboxing it.
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbnailView, lp)

        nameView = TextView(context)
        nameView.setTextColor(Color.WHITE)
        // The size is in sp, so it follows the user's font scale.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        nameView.gravity = Gravity.CENTER
        nameView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        // A single line with an end ellipsis keeps long names from wrapping or growing the button.
        nameView.isSingleLine = true
        nameView.ellipsize = TextUtils.TruncateAt.END
        // MATCH_PARENT height gives the name whatever space is left below the fixed-size icon and
        // thumbnail.
        addView(nameView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Constructor that is called when inflating a View from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     *
     *
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // This constructor repeats the code one: any layout change has to be made in both.
        orientation = VERTICAL//don't miss this
        setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)

        val res = context.resources
        val height = res.getDimensionPixelSize(R.dimen.filter_toggle_height)
        val horMar = res.getDimensionPixelSize(R.dimen.toggle_margin_horizontal)
        iconView = ImageView(context)
        var lp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height)
        lp.setMargins(horMar, 0, horMar, 0)
        iconView.setImageDrawable(HeartDrawable())
        addView(iconView, lp)

        val length = res.getDimensionPixelSize(R.dimen.filter_length)
        val filterMarginHorizontal = res.getDimensionPixelSize(
                R.dimen.filter_margin_horizontal)
        thumbnailView = ImageView(context)
        lp = LinearLayout.LayoutParams(length, length)
        lp.setMargins(filterMarginHorizontal, 0, 0, 0)
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbnailView, lp)

        nameView = TextView(context)
        nameView.setTextColor(Color.WHITE)
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        nameView.gravity = Gravity.CENTER
        nameView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        nameView.isSingleLine = true
        nameView.ellipsize = TextUtils.TruncateAt.END
        addView(nameView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Every constructor must assign these vals, since they have no initializer.
     */
    val iconView: ImageView
    val thumbnailView: ImageView
    val nameView: TextView

    /**
     * Takes a string resource id, not text.
     */
    fun setFilterName(id: Int) {
        nameView.setText(id)
    }

    fun setFilterName(name: String) {
        nameView.text = name
    }

    /**
     * Passing null clears the thumbnail.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        thumbnailView.setImageBitmap(bitmap)
    }

    fun setImgColorFilter(filter: ColorFilter) {
        thumbnailView.colorFilter = filter
    }
}
