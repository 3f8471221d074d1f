package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs, inside the current coroutine, a coroutine body compiled as a Java class (a Function2 of scope and continuation). */
@Suppress("UNCHECKED_CAST")
suspend fun runBody(scope: CoroutineScope, body: Any): Any? = (body as suspend CoroutineScope.() -> Any?).invoke(scope)
