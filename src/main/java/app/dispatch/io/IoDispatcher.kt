/*
 * Dispatcher named Dispatchers.IO that forwards every block to a delegate chosen once at
 * initialisation. It also serves as its own Executor, and it refuses to be closed.
 */
package app.dispatch.io

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.Executor

@OptIn(ExperimentalCoroutinesApi::class)
internal object IoDispatcher : ExecutorCoroutineDispatcher(), Executor {
    // Unlimited IO dispatcher, capped by the configured IO parallelism when that is below the pool limit
    @JvmField
    val delegate: CoroutineDispatcher

    init {
        val processors = Runtime.getRuntime().availableProcessors()
        // Taken from the kotlinx.coroutines.io.parallelism property, else the larger of 64 and the
        // processor count: 8 processors give 64, 96 give 96. A non-numeric property makes toInt
        // throw.
        val parallelism = System.getProperty("kotlinx.coroutines.io.parallelism")?.toInt()
            ?: if (64 >= processors) 64 else processors
        var dispatcher: CoroutineDispatcher = DefaultDispatcher
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        // Only a level below SchedulerConfig.MAX_THREADS wraps DefaultDispatcher in
        // limitedParallelism; otherwise DefaultDispatcher is used as is.
        if (parallelism < SchedulerConfig.MAX_THREADS) {
            dispatcher = DefaultDispatcher.limitedParallelism(parallelism)
        }
        delegate = dispatcher
    }

    override val executor: Executor get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        delegate.dispatch(context, block)
    }

    override fun close() {
        throw IllegalStateException("Cannot be invoked on Dispatchers.IO")
    }

    /**
     * Executor calls go through dispatch with an empty context.
     */
    override fun execute(block: Runnable) = dispatch(EmptyCoroutineContext, block)
    override fun toString(): String = "Dispatchers.IO"
}
