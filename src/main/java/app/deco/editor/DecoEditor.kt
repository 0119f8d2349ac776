package app.deco.editor

/**
 * The decoration bar's name for the bars container that hosts its panels.
 */
typealias DecoEditor = app.deco.toolbar.DecoFooterHost
