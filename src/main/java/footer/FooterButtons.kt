package footer

/**
 * The editor's name for the object that fills the item bars' button rows.
 */
internal typealias FooterButtons = app.footer.FooterBarSetup
