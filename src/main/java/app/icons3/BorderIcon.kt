package app.icons3

/**
 * The text bar's border button shows the same icon as the mirror editor's border tool.
 */
typealias BorderIcon = drawables.BorderIcon
