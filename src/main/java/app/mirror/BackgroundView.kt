/*
 * Holds the mirror canvas background, looked up under the selected style key, as either a color
 * background (solid or angled gradient) or a tiled icon image, and draws it. Picker callbacks edit
 * the current ColorBkg in place, or create one when none is selected. Size changes rebuild the
 * tile bitmap, and updateBkgSize refits whichever kind is current to the view.
 */
package app.mirror

import android.content.Context
import android.graphics.Canvas
import app.background.BackgroundRenderer
import app.bkg.BkgView
import app.bkg.ColorBkg
import app.bkg.TileImgBkg
import app.colorpicker2.LgContainer
import app.colorpicker2.MonoContainer
import app.colorpicker2.OnColorChangedListener
import app.colorpicker2.OnValueListener
import app.icons2.IconRenderer
import app.shader.StyleAdapter.StyleListener
import app.bkg.BkgColors
import gradient.AngleGradient
import gradient.DefaultGradient
import gradient.GradientDrawer

class BackgroundView(context: Context) : BkgView(context), MonoContainer,
	LgContainer, OnColorChangedListener, OnValueListener, StyleListener {

	override fun resolveIndex(index: Int): Int {
		// Only a kind-2 color, the AngleGradient case, replaces the caller's index with its own
		// colorSet; any other case passes the index through unchanged.
		return if (hasTypeTwoBkg()) {
			(getColorBkg()!!.color as AngleGradient).colorSet
		} else index
	}

	override fun onColorChanged(color: Int) {
		val colorBkg = getColorBkg()
		if (colorBkg != null) {
			// A false result means nothing changed, so the redraw is skipped.
			if (!colorBkg.updateSolidColor(color)) return
		}
		else {
			val newBkg = ColorBkg()
			newBkg.color = DefaultGradient(color)
			setColorBkg(newBkg)
		}
		invalidate()
	}

	override fun monoIndexOf(index: Int): Int {
		return if (isSolidBkg()) {
            (getColorBkg()!!.color as DefaultGradient).colorSet
		} else index
	}

	override fun onValueChanged(color: Int) {
        val colorBkg = getColorBkg()
        if (colorBkg != null) {
            if (!colorBkg.updateGradient(mViewSize.width.toFloat(), mViewSize.height.toFloat(), color)) return
        }
        else {
            val newBkg = ColorBkg()
            newBkg.color = AngleGradient(
                color,
                mViewSize.width.toFloat(), mViewSize.height.toFloat()
            )
            setColorBkg(newBkg)
        }
        invalidate()
	}

	override fun onSizeChanged(width: Int, height: Int) {
		val tileImgBkg = getTileImgBkg()
		// With no tile background, oldWidth is -1 and getTileColorFor(-1) also gives -1, so any
		// real size triggers a rebuild. Example: a stored 300x200 tile with a new size of 300x200
		// is kept, while 320x200 renders a new bitmap.
		val oldWidth = if (tileImgBkg != null) {
            tileImgBkg.width
        } else -1
		val oldHeight = getTileColorFor(oldWidth)
		if (oldWidth != width || oldHeight != height) {
			val bitmap = IconRenderer.renderIcon(width, height, mViewSize.minSide)
			setTileImgBkg(TileImgBkg(width, height, bitmap))
			invalidate()
		}
	}

	// ___________________________________________________________________

    fun getColorBkg(): ColorBkg? {
        // The safe cast gives null when nothing is stored for the selected style or the entry is
        // another background type.
        return mBkgMap[mSelectedBkgStyle] as? ColorBkg
    }

    fun getTileImgBkg(): TileImgBkg? {
        return mBkgMap[mSelectedBkgStyle] as? TileImgBkg
    }

    // Height of the current tile background if its width matches, else -1
    fun getTileColorFor(oldWidth: Int): Int {
		val bkg = getTileImgBkg()
		return when {
            bkg != null && bkg.width == oldWidth -> bkg.height
			else -> -1
		}
	}

    fun hasTypeTwoBkg(): Boolean {
		val colorBkg = getColorBkg()
		return colorBkg != null && colorBkg.color.kind() == 2
	}

	fun isSolidBkg(): Boolean {
		val colorBkg = getColorBkg()
		return colorBkg != null && colorBkg.color.kind() == 0
	}

	fun setColorBkg(bkg: ColorBkg) {
		putBkg(0, bkg)
	}

    fun setTileImgBkg(bkg: TileImgBkg) {
        putBkg(1, bkg)
    }

	fun updateBkgSize() {
		val bkg = mBkgMap[mSelectedBkgStyle] ?: return
		when (bkg.getType()) {
			0 -> {
				val gradient = (bkg as ColorBkg).color
				if (gradient is GradientDrawer) {
					gradient.updateBounds(mViewSize.width.toFloat(),
							mViewSize.height.toFloat())
					// Bounds are set before the gradient is recomputed, or it would be built for
					// the old size.
					gradient.updateGradient()
				}
			}
			1 -> {
				val timage = bkg as TileImgBkg
				val maxSize = mViewSize.minSide
				val w = timage.width
				val h = timage.height

				// Re-renders at the tile's stored size, passing the view's shorter side. The old
				// bitmap is recycled only after the new one is installed, so the tile never holds
				// a recycled bitmap.
				val bitmap = IconRenderer.renderIcon(w, h, maxSize)
				val oldBitmap = timage.patternBitmap
				timage.patternBitmap = bitmap

				if (oldBitmap != null && !oldBitmap.isRecycled) {
					oldBitmap.recycle()
				}
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		mBkgMap[mSelectedBkgStyle]?.let {
            // Anything that is not a TileImgBkg is drawn through the ColorBkg path.
            when (mBkgMap[mSelectedBkgStyle]) {
                is TileImgBkg ->
                    BackgroundRenderer.drawBackground(canvas, it as TileImgBkg, mBkgPaint, null)
                else ->
                    BkgColors.drawColorBkg(canvas, it as ColorBkg, mBkgPaint, null)
            }
		}
	}

    companion object {
        const val defaultStyle = 0
    }
}
