/*
 * Gives one items layer type two more names for the item bars.
 */
package app.mirror.footer

/**
 * The item bars' names for the items layer over the picture, whose selected item they change.
 */
typealias ActivityBase = sbitems.SbItemsContainerView
typealias SbFooterHost = sbitems.SbItemsContainerView
