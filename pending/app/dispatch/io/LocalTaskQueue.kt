package app.dispatch.io

/**
 * Declares no members; it only fixes the element type to Task.
 */
internal class LocalTaskQueue : ha.j_2<Task>()
