package sbpicker

/**
 * The mirror editor's name for the add page's categories.
 */
typealias ItemStylesFragment = app.addnew.SbItemCategoryFragment
