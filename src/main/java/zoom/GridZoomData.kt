package zoom

/** The zoom bar's name for a cell's zoom state (crop.ImageFitInfo). */
typealias GridZoomData = crop.ImageFitInfo
