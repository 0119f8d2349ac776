/*
 * A ConcurrentLinkedQueue of Task under its own name, with nothing added.
 */
package app.dispatch.io

internal class LocalTaskQueue : java.util.concurrent.ConcurrentLinkedQueue<Task>()
