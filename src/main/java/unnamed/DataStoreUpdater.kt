package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Reads or updates a stored value in its datastore
 */
class DataStoreUpdater private constructor(
    private val mode: Int,
    private val store: jx,
    private val first: Any?,
    private val second: Any?
) : suspend () -> Any? {

    /** Reads the stored value into [data] and its version into [version]. */
    constructor(data: Ref.ObjectRef<Any?>, store: jx, version: Ref.IntRef) : this(0, store, data, version)

    /** Transforms the current value with [block] in [context] and writes the result back when it changed. */
    constructor(store: jx, context: CoroutineContext, block: suspend (Any?) -> Any?) : this(1, store, context, block)

    override suspend fun invoke(): Any? {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = first as Ref.ObjectRef<Any?>
                val version = second as Ref.IntRef
                try {
                    // The version is read after the value, so the two describe the same stored
                    // state.
                    data.element = store.i()
                    version.element = store.g().a()
                } catch (e: bu) {
                    // Write the value held so far and take the version that write returns
                    version.element = store.j(data.element, true)
                }
                return Unit
            }
            else -> {
                val value = store.let { jx.f(it, true) }
                @Suppress("UNCHECKED_CAST")
                val block = second as suspend (Any?) -> Any?
                val result = withContext(first as CoroutineContext, lg(block, value, null, 4))
                // If the hash of b no longer equals c, this ends in the error below instead of a
                // write.
                if ((value.b?.hashCode() ?: 0) == value.c) {
                    // The write is skipped when block returns a value equal to b, and the result
                    // is returned either way.
                    if (value.b != result) store.j(result, true)
                    return result
                }
                error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            }
        }
    }
}
