package cropping

/** The editors' name for the crop of the source photo. */
typealias ClipRect = crop.Clip
