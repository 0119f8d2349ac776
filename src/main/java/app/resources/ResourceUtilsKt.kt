package app.resources

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun Resources.getColor(p_id: Int): Int {
	return ResourcesCompat.getColor(this, p_id, null)
}

fun Resources.getColorStateList(p_id: Int): ColorStateList {
	return ResourcesCompat.getColorStateList(this, p_id, null)!!
}
