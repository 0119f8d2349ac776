package app.resources

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun getColor(p_id: Int, r: Resources): Int {
	return ResourcesCompat.getColor(r, p_id, null)
}

fun getColorStateList(p_id: Int, r: Resources): ColorStateList {
	return ResourcesCompat.getColorStateList(r, p_id, null)!!
}
