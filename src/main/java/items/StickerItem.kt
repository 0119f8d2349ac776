package items

/**
 * A sticker item (type 2): the drawing model's IconShape.
 */
typealias StickerItem = app.drawing.shape.IconShape
