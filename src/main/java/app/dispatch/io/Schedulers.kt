/*
 * Holds the single process-wide dispatcher, built from SchedulerConfig's core count, thread cap
 * and keep-alive.
 */
package app.dispatch.io

internal object Schedulers {
    /** The shared scheduler behind the default and IO dispatchers. */
    @JvmField
    val DEFAULT = BlockingDispatcher(
        SchedulerConfig.CORE_THREADS,
        SchedulerConfig.MAX_THREADS,
        SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS,
        "DefaultDispatcher"
    )
}
