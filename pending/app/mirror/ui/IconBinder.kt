package app.mirror.ui

import android.graphics.Color
import android.widget.ImageView
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.CheckmarkDrawable
import app.icons3.SquareIcon
import app.icons3.TriangleIcon
import com.google.android.gms.internal.ads.g00

/**
 * Each button's focused alpha is 0.85 of its normal alpha (0.8 × 0.85 = 0.68, 0.5 × 0.85 = 0.425).
 * Pressed matches normal. h, d, b and c must be ImageViews or the casts throw.
 */
class IconBinder(val binding: g00) {
	init {
		(binding.h as ImageView).setImageDrawable(TriangleIcon(Color.WHITE))
		(binding.d as ImageView).setImageDrawable(
			ButtonStateDrawable(
				normal = ChevronIcon(Color.WHITE),
				focused = ChevronIcon(Color.WHITE),
				pressed = ChevronIcon(Color.WHITE),
				normalAlpha = 0.8f,
				focusedAlpha = 0.68f,
				pressedAlpha = 0.8f
			)
		)
		(binding.b as ImageView).setImageDrawable(
			ButtonStateDrawable(
				normal = SquareIcon(),
				focused = SquareIcon(),
				pressed = SquareIcon(),
				normalAlpha = 0.5f,
				focusedAlpha = 0.425f,
				pressedAlpha = 0.5f
			)
		)
		(binding.c as ImageView).setImageDrawable(
			ButtonStateDrawable(
				normal = CheckmarkDrawable(Color.WHITE),
				focused = CheckmarkDrawable(Color.WHITE),
				pressed = CheckmarkDrawable(Color.WHITE),
				normalAlpha = 0.8f,
				focusedAlpha = 0.68f,
				pressedAlpha = 0.8f
			)
		)
	}
}
