package app.mirror.ui

import android.widget.ImageView
import app.icons3.ButtonStateDrawable
import app.icons3.SwatchIcon
import com.google.android.gms.internal.ads.yw

/**
 * Gray swatch normally, white when focused or pressed. Focused alpha is 0.7 × 0.85 = 0.595.
 */
class SwatchBinder(val binding: yw) {
	init {
		(binding.c as ImageView).setImageDrawable(
			ButtonStateDrawable(
				normal = SwatchIcon(0xff555555.toInt()),
				focused = SwatchIcon(0xffffffff.toInt()),
				pressed = SwatchIcon(0xffffffff.toInt()),
				normalAlpha = 0.7f,
				focusedAlpha = 0.595f,
				pressedAlpha = 0.7f
			)
		)
	}
}
