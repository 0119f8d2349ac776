package app.mirror.ui

import android.graphics.Color
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.CheckmarkDrawable
import app.icons3.SquareIcon
import app.icons3.TriangleIcon
import app.details.DropDownTitleBarBinding

/**
 * Each button's pressed scale is 0.85 of its normal scale (0.8 × 0.85 = 0.68, 0.5 × 0.85 = 0.425).
 * Selected matches normal. h, d, b and c must be ImageViews or the casts throw.
 */
class IconBinder(val binding: DropDownTitleBarBinding) {
	init {
		binding.imgDropDown.setImageDrawable(TriangleIcon(Color.WHITE))
		binding.btnBack.setImageDrawable(
			ButtonStateDrawable(
				ChevronIcon(Color.WHITE),
				ChevronIcon(Color.WHITE),
				ChevronIcon(Color.WHITE),
				0.8f,
				0.68f,
				0.8f
			)
		)
		binding.btnAdd.setImageDrawable(
			ButtonStateDrawable(
				SquareIcon(),
				SquareIcon(),
				SquareIcon(),
				0.5f,
				0.425f,
				0.5f
			)
		)
		binding.btnOk.setImageDrawable(
			ButtonStateDrawable(
				CheckmarkDrawable(Color.WHITE),
				CheckmarkDrawable(Color.WHITE),
				CheckmarkDrawable(Color.WHITE),
				0.8f,
				0.68f,
				0.8f
			)
		)
	}
}
