package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs a compiled coroutine body (a Function2 of scope and continuation) inside the calling coroutine. */
@Suppress("UNCHECKED_CAST")
suspend fun Function2<*, *, *>.run(): Any? =
    suspendCoroutineUninterceptedOrReturn { (this as Function2<Any?, Any?, Any?>).invoke(null, it) }
