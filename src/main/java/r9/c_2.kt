/*
 * Same one-shot step as b_2, but on the general ContinuationImpl base with an explicit context and
 * with block taken before receiver. The first resume rethrows a failure or calls block(receiver,
 * this). If block suspended, the second resume returns its final value, and later resumes throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package r9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class c_2(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
    ) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion, context) {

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
