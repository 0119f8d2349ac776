package widgets

/** The editors' name for a cell's shape (its width and height), the clip page's "fit bounds". */
typealias GridShape = ui.ShapeParams
