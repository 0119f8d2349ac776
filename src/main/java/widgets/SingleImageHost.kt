package widgets

/**
 * Marks the activity that edits the one photo the picker sent (the mirror editor). No page asks
 * anything of it through this name.
 */
interface SingleImageHost
