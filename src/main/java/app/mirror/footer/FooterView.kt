package app.mirror.footer

/**
 * The editor's controller's name for the items layer over the picture.
 */
typealias FooterView = sbitems.SbItemsContainerView
