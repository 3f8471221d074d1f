package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShipPreloadTask(
    private val mode: Int,
    private val config: Accumulator,
    private val session: ResultHolder,
    private val preloader: TrackSource
) : (Any?, Any?) -> Any? {

    /** The form the review editor launches: the coroutine's continuation is given by launch. */
    constructor(config: Accumulator, session: ResultHolder, preloader: TrackSource, completion: Continuation<Any?>?, mode: Int) :
        this(mode, config, session, preloader)

    /** kotlinx-coroutines' launch calls this with the scope and the coroutine's continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)

    suspend fun run() {

        // Mode 0 loads ship data, and any other mode runs the alternate task. In both, the
        // main-thread step starts only after the IO work returns.
        if (mode == 0) {

            withContext(Dispatchers.IO) {
                ShipDataLoader(config, session, preloader, null, 15).run()
            }

            withContext(Dispatchers.Main) {
                preloader.commentState.setValue(true)
            }

        } else {

            withContext(Dispatchers.IO) {
                ShipTaskLambda(config, session, null, 27).run()
            }
            withContext(Dispatchers.Main) {
                preloader.commentState.setValue(true)
            }
        }
    }
}
