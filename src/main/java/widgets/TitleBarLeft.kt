package widgets

import com.google.android.gms.internal.ads.q80

/** The title bar's left part: back, title and menu. */
class TitleBarLeft(val binding: q80) {
	/** The title shown outside edit mode, as set before setup(). */
	var mainTitle: CharSequence = ""

	fun setup() {
		mainTitle = binding.titleView.text
	}
}
