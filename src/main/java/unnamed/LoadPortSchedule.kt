package unnamed

import com.alvatia.shipinfo.ui.schedule.SchedulePortMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The port map's load: ports.php?list=<code> on IO (ShipDataLoader kind 8), then its ports to the map's observers. */
class LoadPortSchedule(
	private val locode: String, private val holder: ResultHolder, private val map: SchedulePortMap,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		withContext(Dispatchers.IO) { ShipDataLoader(holder, Accumulator(), locode, null, 8).invokeSuspend(Unit) }
		map.portObservers.value = PortSearchViewModel.parse(holder.value as String?)
	}
}
