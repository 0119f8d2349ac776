package app.dispatch.io

import ea.n0_2

internal open class BlockingDispatcher(
    parallelism: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : n0_2() {
    /**
     * Each instance owns a separate scheduler built from its constructor arguments.
     */
    @JvmField
    val scheduler: CoroutineScheduler = CoroutineScheduler(parallelism, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override fun F(context: q9.f_2, block: Runnable) {
        // Context is ignored; every block is submitted as NON_BLOCKING.
        scheduler.dispatch(block, SchedulerConfig.NON_BLOCKING, false)
    }
}
