/*
 * View that draws one color background and fills it from color picker callbacks: solid colors
 * arrive through onColorChanged and setSolidColor, and gradient presets arrive through
 * onValueChanged. Each update goes through the selected ColorBkg. On first use one is created and
 * registered under style 0, and the view is invalidated only when the color actually changed. The
 * index queries report the current solid or gradient index when the background holds that kind,
 * and otherwise return the value they were given.
 */
package app.bkg

import android.content.Context
import android.graphics.Canvas
import app.colorpicker2.LgContainer
import app.colorpicker2.MonoContainer
import app.colorpicker2.OnColorChangedListener
import app.colorpicker2.OnValueListener
import gradient.AngleGradient
import gradient.DefaultGradient
import gradient.GradientDrawer

internal class ColorBkgView (context: Context?) : BkgView(context), MonoContainer, LgContainer,
    OnColorChangedListener, OnValueListener {

    companion object {
        const val COLOR_BKG_STYLE = 0
    }

    /**
     * Null when the selected style has no entry or its background reports a type other than 0.
     */
    val colorBkg: ColorBkg?
        get() {
            var colorBkg: ColorBkg? = null
            val bkg = mBkgMap[mSelectedBkgStyle]
            when {
                bkg == null -> {}
                bkg.getType() != COLOR_BKG_STYLE -> { }
                else -> colorBkg = bkg as ColorBkg
            }
            return colorBkg
        }

    fun setColorBkg(bkg: ColorBkg) {
        putBkg(COLOR_BKG_STYLE, bkg)
    }

    fun refreshGradient() {
        val bkg = colorBkg
        if (bkg != null && bkg.color is GradientDrawer) {
            val g = bkg.color as GradientDrawer
            // Bounds come from the stored view size, so the gradient matches whatever size was
            // last written to mViewSize.
            g.updateBounds(mViewSize.width.toFloat(), mViewSize.height.toFloat())
            g.updateGradient()
        }
    }

    fun setSolidColor(color: Int) {
        var bkg = colorBkg
        if (bkg != null) {
            // An unchanged color returns early, so no invalidate happens.
            if (!bkg.updateSolidColor(color)) return
        } else {
            bkg = ColorBkg()
            bkg.color = DefaultGradient(color)
            setColorBkg(bkg)
        }
        invalidate()
    }

    override fun onValueChanged(queryIndex: Int) {
        var bkg = colorBkg
        if (bkg != null) {
            // Same early return when the preset index is already applied.
            if (!bkg.updateGradient(mViewSize.width.toFloat(), mViewSize.height.toFloat(), queryIndex)) return
        } else {
            bkg = ColorBkg()
            bkg.color = AngleGradient(queryIndex, mViewSize.width.toFloat(), mViewSize.height.toFloat())
            setColorBkg(bkg)
        }
        invalidate()
    }

    override fun monoIndexOf(color: Int): Int {
        val bkg = colorBkg
        // Kind 0 means the color is a DefaultGradient, whose colorSet holds the solid color.
        return if (bkg != null && bkg.color.kind() == 0) {
            (bkg.color as DefaultGradient).colorSet
        } else {
            color
        }
    }

    override fun resolveIndex(queryIndex: Int): Int {
        val bkg = colorBkg
        // Kind 2 means the color is an AngleGradient, whose colorSet holds the preset index.
        return if (bkg != null && bkg.color.kind() == 2) {
            (bkg.color as AngleGradient).colorSet
        } else {
            queryIndex
        }
    }

    override fun onColorChanged(color: Int) {
        setSolidColor(color)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Requires the selected style to hold a ColorBkg, because this cast fails otherwise.
        val colorBkg = mBkgMap[mSelectedBkgStyle] as ColorBkg
        BkgColors.drawColorBkg(canvas, colorBkg, mBkgPaint, null)
    }
}
