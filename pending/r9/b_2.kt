package r9

import kotlin.coroutines.Continuation

class b_2(
    private val receiver: Any?,
    completion: Continuation<Any?>,
    private val block: (Any?, Continuation<Any?>) -> Any?
) : s9.g_2(completion) {

    private var state = 0

    override fun g(result: Any?): Any? {
        var r = result
        // Runs block only on the first call; the second call passes its result through, and any
        // further call throws.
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
