package r9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class c_2(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
    ) : s9.c_2(completion, context) {

    private var state = 0

    override fun g(result: Any?): Any? {
        var r = result
        // Same two steps as b_2 under an explicit context: the first call starts block, the second
        // returns its result unchanged, and any later call throws.
        when (state) {
            0 -> {
                state = 1
                e4.a_2.v(r)
                r = block(receiver, this)  // state machine entry point
            }
            1 -> {
                state = 2
                e4.a_2.v(r)
            }
            else -> error("This coroutine had already completed")
        }
        return r
    }

}
