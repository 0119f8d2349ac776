package sticker

/**
 * The sticker bar is the simple item bar: delete, adjust and order.
 */
typealias StickerBarPresenter = app.simpleitem.SimpleItemPresenter
