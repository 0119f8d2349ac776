package items

/**
 * An item placed on the picture: the editors' name for the drawing model's BaseItem.
 */
typealias SbItem = app.drawing.shape.BaseItem
