/*
 * Holds the sizes the scheduler is built with and the two task modes it dispatches by.
 */
package app.dispatch.io

import java.util.concurrent.TimeUnit

internal object SchedulerConfig {
    /** The most threads a scheduler may run. */
    const val MAX_THREADS = (1 shl 21) - 2

    /**
     * Gives at least two threads even on one core; eight cores give eight.
     */
    @JvmField
    val CORE_THREADS = maxOf(2, Runtime.getRuntime().availableProcessors())

    @JvmField
    val IDLE_WORKER_KEEP_ALIVE_NS = TimeUnit.SECONDS.toNanos(60)

    @JvmField
    val NON_BLOCKING: TaskContext = Mode(0)

    @JvmField
    val BLOCKING: TaskContext = Mode(1)

    private class Mode(private val mode: Int) : TaskContext {
        override fun taskMode() = mode
        override fun afterTask() {}
    }
}
