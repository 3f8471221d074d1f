package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
/**
 * The main-thread step reads what TrackJob stored in taskId. It runs only after the IO step
 * returns, and an exception in TrackJob skips it.
 */
suspend fun loadShipTrack(taskId: ShipSource, context: AccumulateDataProvider, mmsi: Long, container: FleetStateHolder) {
    withContext(Dispatchers.IO) {  // без ui потока
        TrackJob(
                    resultHolder = taskId,
                    context = context,
                    mmsi = mmsi,
                    completion = null
                    ).run()
    }
    withContext(Dispatchers.Main) {  // в ui потоке
        ShipTaskLambda(
                    viewModel = container,
                    items = taskId,
                    completion = null,
                    task = 13
                    ).run()
    }
}
*/

/**
 * This and loadVesselState use the same PersistRoutesJob and differ only in mode and tab type.
 * fleetIndex carries the result from the IO step to the main-thread step.
 */
suspend fun loadRoutes(context: Accumulator, imo: Long, ownerTab: RouteSource, fleetIndex: ResultHolder) {
    withContext(Dispatchers.IO) {
        PersistRoutesJob(
                    context = context,
                    imo = imo,
                    fleetIndex = fleetIndex,
                    tab = ownerTab,
                    completion = null,
                    mode = 0
                    ).run()
    }
    withContext(Dispatchers.Main) {
        ShowRoutesJob(
                    fleetIndex = fleetIndex,
                    tab = ownerTab,
                    completion = null
                    ).run()
    }
}

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
suspend fun loadVesselState(context: AccumulateDataProvider, imo: Long, ownerTab: VesselStateHolder, fleetIndex: ResultHolder) {
    withContext(Dispatchers.IO) {
        PersistRoutesJob(
                    context = context,
                    imo = imo,
                    fleetIndex = fleetIndex,
                    tab = ownerTab,
                    completion = null,
                    mode = 1
                    ).run()
    }
    withContext(Dispatchers.Main) {
        ShowVesselStateJob(
                    tab = ownerTab,
                    fleetIndex = fleetIndex,
                    completion = null
                    ).run()
    }
}
*/

suspend fun loadTrackSource(context: Accumulator, ownerTab: ResultHolder, fleetIndex: NickViewModel, imo: Long) {
    withContext(Dispatchers.IO) {
        // The imo is passed as the mmsi argument with mode 1.
        TrackJob(
                    context = context,
                    mmsi = imo,
                    resultHolder = ownerTab,
                    completion = null,
                    mode = 1
                    ).run()
    }
    withContext(Dispatchers.Main) {
        ShipTaskLambda(
                    fleetIndex,
                    ownerTab,
                    null,
                    28
                    ).run()
    }
}
