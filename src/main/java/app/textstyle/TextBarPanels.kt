package app.textstyle

import app.mirror.footer.LayerDelegate

/*
 * The bars container's names for the text bar's panels.
 */

/** The shadow bar: its mode buttons and the offset and blur seek bars. */
typealias TextSizePanel = TextShadowPanel

/** The one-direction seek bar of the border width and the line spacing. */
typealias TextFontController = LayerDelegate

/** The underline styles. */
typealias StrikethroughPanel = UnderlinePanel
