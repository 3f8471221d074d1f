package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/** Kotlin's compiled suspend lambda and its types under the names that ShipTasks.kt's CombinedSuspendLambda uses. */
typealias BinaryFunction = Function2<Any?, Any?, Any?>
typealias TaskContinuation = Continuation<Any?>
typealias TaskScope = CoroutineScope

/**
 * A suspend lambda's state machine: invoke (in the subclass) runs invokeSuspend on a fresh copy from create; a step
 * that suspends hands this on as the continuation, and the resumed result runs invokeSuspend again, with the label
 * it left; the final result goes to the completion that started it.
 */
abstract class SuspendLambdaBase(arity: Int, private val completion: TaskContinuation?) : TaskContinuation {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(completion: TaskContinuation?, value: Any?): TaskContinuation

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}

object UnitValue {
    @JvmField
    val INSTANCE = Unit
}

object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.ResultKt's check of a resumed result: a failure is thrown. */
object ResultChecks {
    @JvmStatic
    fun throwOnFailure(result: Any?) = Checks.check(result)
}

typealias BaseShipActivity = BillingActivity
typealias FleetHistoryStore = FleetAdsHelper

object MainDispatcherHolder {
    @JvmField
    val main: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
