package items

/** The editors' name for the text item. */
typealias TextItem = app.drawing.shape.ShapeItem
