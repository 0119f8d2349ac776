/*
 * Singleton dispatcher that hands every block to the shared Schedulers.DEFAULT scheduler marked
 * SchedulerConfig.BLOCKING, ignoring the coroutine context.
 */
package app.dispatch.io

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

internal object DefaultDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Schedulers.DEFAULT.scheduler.dispatch(block, SchedulerConfig.BLOCKING, false)
    }
}
