package app.dispatch.io

import ea.n0_2
import java.util.concurrent.Executor

/**
 * Routes IO work to a delegate chosen once at class load, and also serves as a plain Executor.
 */
internal object IoDispatcher : n0_2(), Executor {
    // Unlimited IO dispatcher, capped by the configured IO parallelism when that is below the pool limit
    @JvmField
    val delegate: ea.t_2

    init {
        val processors = ha.t_2.a
        // Defaults to the larger of 64 and the processor count, e.g. 8 processors gives 64 and 96
        // gives 96.
        val parallelism = a0.g0_2.f(
            "kotlinx.coroutines.io.parallelism",
            if (64 >= processors) 64 else processors,
            0,
            0,
            12
        )
        var dispatcher: ea.t_2 = DefaultDispatcher
        e4.a_2.j(parallelism)
        // At or above MAX_THREADS there is no wrapper and work goes straight to DefaultDispatcher.
        if (parallelism < SchedulerConfig.MAX_THREADS) {
            e4.a_2.j(parallelism)
            dispatcher = ha.g_2(DefaultDispatcher, parallelism)
        }
        delegate = dispatcher
    }

    override fun F(context: q9.f_2, block: Runnable) {
        delegate.F(context, block)
    }

    override fun close() {
        // Shared object, so closing it is always refused.
        throw IllegalStateException("Cannot be invoked on Dispatchers.IO")
    }

    override fun execute(block: Runnable) = F(q9.g_2.g, block)
    override fun toString(): String = "Dispatchers.IO"
}
