/*
 * Builds a vertical cell with a style image above a toggle mark image. Both child ImageViews are
 * created in init, so the setters work right after construction. setToggleVisible hides the mark
 * with GONE, so the mark takes no space while it is off.
 */
package app.mirror.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.icons3.ToggleMarkDrawable
import com.fenleza.mirror.R

class IconToggleView(context: Context) : LinearLayout(context) {

    private lateinit var styleImage: ImageView
    private lateinit var toggleImage: ImageView

    fun setToggleVisible(value: Boolean) {
        toggleImage.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun getImg(): Drawable? {
        return styleImage.drawable
    }

    fun setImg(drawable: Drawable) {
        styleImage.setImageDrawable(drawable)
    }

    fun setImg(bitmap: Bitmap) {
        styleImage.setImageBitmap(bitmap)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The icon adapters apply this same background again after construction.
        setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)

        val r = context.resources
        val styleLength = r.getDimensionPixelSize(R.dimen.toggle_btn_0_img_length)

        styleImage = ImageView(context)
        // The style image spans the full width, with its height taken from the
        // toggle_btn_0_img_length dimension.
        var lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            styleLength
        )
        addView(styleImage, lp)


        val toggleLength = r.getDimensionPixelSize(R.dimen.toggle_btn_0_toggle_length)
        toggleImage = ImageView(context)
        toggleImage.setImageDrawable(ToggleMarkDrawable())
        // The mark's width comes from toggle_btn_0_toggle_length, and its MATCH_PARENT height
        // applies inside this vertical layout below the style image.
        lp = LayoutParams(
            toggleLength,
            LayoutParams.MATCH_PARENT
        )
        addView(toggleImage, lp)
    }
}
