package items

/**
 * An overlay item (type 7): the drawing model's StyledItem.
 */
typealias OverlayItem = app.drawing.shape.StyledItem
