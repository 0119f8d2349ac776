/*
 * Coroutine dispatcher backed by its own CoroutineScheduler, built from the constructor arguments.
 * The scheduler doubles as the executor, and dispatch passes each block to it with
 * SchedulerConfig.NON_BLOCKING and false whatever the context. close shuts the scheduler down.
 */
package app.dispatch.io

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

internal open class BlockingDispatcher(
    parallelism: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : ExecutorCoroutineDispatcher() {
    @JvmField
    val scheduler: CoroutineScheduler = CoroutineScheduler(parallelism, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override val executor: Executor get() = scheduler

    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block, SchedulerConfig.NON_BLOCKING, false)
    }

    override fun close() = scheduler.close()
}
