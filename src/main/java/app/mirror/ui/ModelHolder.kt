package app.mirror.ui

import com.google.android.gms.internal.ads.cr0

/**
 * Holds one cr0 reference and adds no behavior of its own.
 */
class ModelHolder(val model: cr0)
