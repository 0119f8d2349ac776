/*
 * Sends each task to one of two thread pools by its context's mode. Mode 1 goes to a pool that
 * adds a thread per task, up to maxPoolSize. Every other mode waits in a queue for one of
 * corePoolSize threads. Both pools share one thread factory and name counter, and close shuts both
 * down.
 */
package app.dispatch.io

import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs non-blocking tasks on at most corePoolSize threads and blocking ones on threads added as
 * needed, up to maxPoolSize; idle threads end after idleWorkerKeepAliveNs.
 */
internal class CoroutineScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : Executor, Closeable {
    /**
     * Shared by both pools, so worker names such as name-worker-1 and name-worker-2 never repeat
     * across them.
     */
    private val workerCount = AtomicInteger()
    /**
     * Workers are daemon threads, so running workers don't keep the process alive.
     */
    private val threadFactory = ThreadFactory { runnable ->
        Thread(runnable, "$schedulerName-worker-${workerCount.incrementAndGet()}").apply { isDaemon = true }
    }
    /**
     * Core and max sizes are equal and the queue is unbounded, so extra tasks wait instead of
     * adding threads. Allowing core timeout lets even these threads end when idle.
     */
    private val cpuPool = ThreadPoolExecutor(corePoolSize, corePoolSize, idleWorkerKeepAliveNs,
        TimeUnit.NANOSECONDS, LinkedBlockingQueue(), threadFactory).apply { allowCoreThreadTimeOut(true) }
    /**
     * A SynchronousQueue holds nothing, so each task needs an idle thread or a new one. Once
     * maxPoolSize threads are busy, execute throws RejectedExecutionException.
     */
    private val blockingPool = ThreadPoolExecutor(0, maxPoolSize, idleWorkerKeepAliveNs,
        TimeUnit.NANOSECONDS, SynchronousQueue(), threadFactory)

    fun dispatch(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        val task = RunnableTask(block, System.nanoTime(), taskContext)
        if (taskContext.taskMode() == 1) blockingPool.execute(task) else cpuPool.execute(task)
    }

    /**
     * Executor callers always get the non-blocking pool.
     */
    override fun execute(command: Runnable) = dispatch(command, SchedulerConfig.NON_BLOCKING, false)

    /**
     * shutdown lets tasks already accepted finish but rejects new ones, so dispatch after close
     * throws.
     */
    override fun close() {
        cpuPool.shutdown()
        blockingPool.shutdown()
    }

    override fun toString() = schedulerName
}
