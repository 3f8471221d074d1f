package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * If [predicate] is false, stops collection
 * Otherwise, passes the value on to [onTrue]
 */
class ConditionalStep(
    private val predicate: Predicate,
    private val onTrue: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        if (!predicate.test(value))
            // The throw ends the whole collection, so the failing value never reaches onTrue.
            throw c(this)

        onTrue.emit(value)
    }
}
