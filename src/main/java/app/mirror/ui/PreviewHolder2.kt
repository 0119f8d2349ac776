package app.mirror.ui

import android.widget.ImageView

import app.icons3.PreviewDrawable

import com.google.android.gms.internal.ads.fq

/**
 * Puts a new PreviewDrawable into h, which must be an ImageView or the cast throws.
 */
class PreviewHolder2(val binding: fq) {
    init {
        (binding.h as ImageView).setImageDrawable(PreviewDrawable())
    }
}
