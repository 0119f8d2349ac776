package controller

/** The reflection editor's tool bars: the editors' bars container on the reflection's fragment. */
typealias ReflectionActionItemsBarContainer = app.collage.touch.TextStyleHelper
