package items

/**
 * A line item (type 6): the drawing model's PolylineShape.
 */
typealias LineItem = app.drawing.shape.PolylineShape
