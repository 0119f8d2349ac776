/*
 * Ring of 128 task slots with atomic producer and consumer counters. offerTask fills the next
 * slot, and pollTask claims slots in order by advancing the consumer counter. stealTask lifts one
 * slot by compare-and-set without moving either counter, and a later poll skips the slot it
 * emptied. blockingTasksInBuffer counts the queued tasks whose mode is 1.
 */
package app.dispatch.io

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class WorkQueue {
    /**
     * Each updater names its volatile field by string, so renaming the field without changing the
     * string makes class initialisation fail.
     */
    companion object {
        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<WorkQueue, Any> =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue::class.java, Any::class.java, "lastScheduledTask")

        @JvmField
        val producerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "producerIndex")

        @JvmField
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "consumerIndex")

        @JvmField
        val blockingTasksUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }

    @Volatile
    private var lastScheduledTask: Any? = null
    @Volatile
    private var consumerIndex = 0
    @Volatile
    private var producerIndex = 0
    @JvmField
    val buffer: AtomicReferenceArray<Task?> = AtomicReferenceArray(128)
    @Volatile
    private var blockingTasksInBuffer = 0

    fun offerTask(task: Task): Task? {
        // Returns the task itself when 127 are outstanding, for example producer 130 and consumer
        // 3; returning null means the task was accepted. The index is read, the slot filled and
        // then incremented without compare-and-set, which suits one producer at a time.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) return task
        if (task.taskContext.taskMode() == 1) blockingTasksUpdater.incrementAndGet(this)
        // Masking with 0x7f wraps the counter into 0..127, so counter 130 maps to slot 2.
        val nextIndex = producerIndexUpdater.get(this) and 0x7f
        // Wait until a consumer has cleared the slot
        while (buffer[nextIndex] != null) Thread.yield()
        buffer.lazySet(nextIndex, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }


    fun pollTask(): Task? {
        while (true) {
            val tailLocal = consumerIndexUpdater.get(this)
            // Equal counters mean the queue is empty. Losing the compare-and-set to another
            // consumer retries, and a slot already emptied by stealTask is passed over.
            if (tailLocal - producerIndexUpdater.get(this) == 0) return null
            val index = tailLocal and 0x7f
            if (!consumerIndexUpdater.compareAndSet(this, tailLocal, tailLocal + 1)) continue
            val value = buffer.getAndSet(index, null) ?: continue
            if (value.taskContext.taskMode() == 1) blockingTasksUpdater.decrementAndGet(this)
            return value
        }
    }


    fun stealTask(index: Int, onlyBlocking: Boolean): Task? {
        val absoluteIndex = index and 0x7f
        val value = buffer[absoluteIndex]

        if (value != null) {
            // A task is taken only when its mode-1 status matches onlyBlocking. The
            // compare-and-set is retried while the same task remains, and null is returned if the
            // slot was empty, held the other kind, or was taken first.
            if ((value.taskContext.taskMode() == 1) == onlyBlocking) {
                var removed = false
                do {
                    if (buffer.compareAndSet(absoluteIndex, value, null)) {
                        removed = true
                        break
                    }
                } while (buffer[absoluteIndex] === value)

                if (removed) {
                    // A task stolen with onlyBlocking true has mode 1, so the blocking count
                    // drops.
                    if (onlyBlocking) blockingTasksUpdater.decrementAndGet(this)
                    return value
                }
                return null
            }
        }
        return null
    }
}
