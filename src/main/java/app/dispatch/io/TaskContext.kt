/*
 * Tells the scheduler which pool runs a task, through taskMode.
 */
package app.dispatch.io

/**
 * How a task runs: mode 1 is blocking, 0 is not. afterTask is called once the task has run.
 */
internal interface TaskContext {
    fun taskMode(): Int
    fun afterTask()
}
