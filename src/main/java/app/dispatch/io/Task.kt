package app.dispatch.io

/**
 * A unit of work for the scheduler, with the time it was submitted and the context it runs in.
 */
internal abstract class Task(
    @JvmField val submissionTime: Long,
    @JvmField val taskContext: TaskContext
) : Runnable
