/*
 * Runs block(receiver, this) as a one-shot step on the stdlib's internal restricted continuation
 * base, which the file-level suppressions make reachable. The first resume rethrows a failed
 * result or else calls block. A second resume returns the value it was resumed with, and any later
 * one throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package r9

import kotlin.coroutines.Continuation

class b_2(
    private val receiver: Any?,
    completion: Continuation<Any?>,
    private val block: (Any?, Continuation<Any?>) -> Any?
) : kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(completion) {

    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var r: Any? = result
        when (state) {
            0 -> {
                state = 1
                result.getOrThrow()
                r = block(receiver, this)  // state machine entry point
            }
            1 -> {
                state = 2
                r = result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
        return r
    }

}
