package panels

/**
 * A tool panel the bars container can hold; the mirror editor's container leaves it unset.
 */
class ToolPanel
