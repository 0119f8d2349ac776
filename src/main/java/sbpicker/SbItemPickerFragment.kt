package sbpicker

/**
 * The mirror editor's name for the add page's style page.
 */
typealias SbItemPickerFragment = app.addnew.SbCaiFragment
