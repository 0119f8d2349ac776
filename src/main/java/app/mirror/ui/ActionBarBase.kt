package app.mirror.ui

/**
 * The base of the pages' button bars (the rect clip page's ratio bar).
 */
abstract class ActionBarBase
