package com.google.android.gms.internal.ads

/**
 * The app's merged list holder: the decoration bar's colour tabs (u, their ids) and their labels
 * (v), which each caller refills.
 */
object y_2 {
    @JvmField
    var u: ArrayList<Int>? = null

    @JvmField
    var v: ArrayList<String>? = null
}
