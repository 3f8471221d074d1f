/*
 * Forwards each value to owner.downstream by case: case 0 wraps it as a StateSnapshot in
 * EmittingState, and any other case casts it to Converter.
 */
package unnamed

class StateCollector(
    private val owner: EmitState,
    private val caseIndex: Int
) {

    suspend fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val state = value as StateSnapshot
                val flow = EmittingState(state)
                owner.downstream.collect(flow)
            }
            else -> {
                val item = value as Converter
                owner.downstream.collect(item)
            }
        }
    }
}
