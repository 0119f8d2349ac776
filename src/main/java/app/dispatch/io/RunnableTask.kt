/*
 * Adapts a Runnable into a Task. run executes the block and then calls taskContext.afterTask in a
 * finally, so the context is notified even when the block throws.
 */
package app.dispatch.io

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }
    override fun toString() = "Task[" + block.javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(block)) + ", " + submissionTime + ", " + taskContext + ']'
}
