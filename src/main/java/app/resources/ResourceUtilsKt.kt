/*
 * Reads a colour or a colour state list from resources with a null theme, returning a packed
 * colour int or a ColorStateList.
 */
package app.resources

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun getColor(p_id: Int, r: Resources): Int {
	return ResourcesCompat.getColor(r, p_id, null)
}

/**
 * The platform's own inflater: the build's R of androidx.core lacks android:lStar (aapt v1 can't
 * take it), which ResourcesCompat's colour-list inflater reads.
 */
fun getColorStateList(p_id: Int, r: Resources): ColorStateList {
	return r.getColorStateList(p_id, null)
}
