package app.mirror.editor

/**
 * The line bar's name for its host, the bars container that holds its panels.
 */
typealias EditorHost = app.mirror.linestyle.LineBarHost
