package zoom

/** The editors' name for a cell's zoom state: the photo's size, its fitted size and the zoom step. */
typealias GridZoomData = crop.ImageFitInfo
