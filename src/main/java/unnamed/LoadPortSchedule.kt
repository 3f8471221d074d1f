package unnamed

import com.alvatia.shipinfo.ui.schedule.SchedulePortMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The port map's load on IO: the port of the code (ports.php?locode=, ShipDataLoader kind 11, into the holder) and
 * the ports listed with it (ports.php?list=, kind 8); then to the map's observers, that port first, where the camera goes.
 */
class LoadPortSchedule(
	private val locode: String, private val holder: ResultHolder, private val map: SchedulePortMap,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val list = ResultHolder()
		withContext(Dispatchers.IO) {
			ShipDataLoader(locode, holder, map, null).invokeSuspend(Unit)
			ShipDataLoader(list, Accumulator(), locode, null, 8).invokeSuspend(Unit)
		}
		val port = holder.value as PortInfo?
		val ports = PortSearchViewModel.parse(list.value as String?).filter { it.locode != port?.code }
		map.portObservers.value = (listOfNotNull(port?.let { PortItem(it.name, it.code, it.latitude, it.longitude) }) + ports).toTypedArray()
	}
}
