package app.dispatch.io

import ea.t_2

internal object DefaultDispatcher : t_2() {
    override fun F(context: q9.f_2, block: Runnable) {
        // Context is ignored; every block goes to the shared default scheduler as BLOCKING.
        Schedulers.DEFAULT.scheduler.dispatch(block, SchedulerConfig.BLOCKING, false)
    }
}
