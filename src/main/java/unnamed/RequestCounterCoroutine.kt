/*
 * Counts data updates with a shared version number and runs track requests in two stages, IO then
 * Main.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun countRequest(versionRef: VersionRef, store: DataStore, data: Any?, replace: Boolean, collector: ValueCollector) {
    // The atomic increment gives each call its own version; a counter at 4 yields 5.
    val version = (store.counter().holder.value as AtomicInteger).incrementAndGet()
    versionRef.value = version
    collector.emit(data)
    // The stored Data carries the same version that was set before emitting.
    if (replace) store.sender.set(Data(data.hashCode(), versionRef.value, data))
}

suspend fun runTrackRequest(api: ApiServerConfig, activity: HostActivity2, resultHolder: ResultHolder, processor: TrackProcessor, account: AccountData, flag: Boolean) {
    withContext(Dispatchers.IO) {
        TrackRequestTask(api, activity, resultHolder, processor, account, flag, null).invoke()
    }
    withContext(Dispatchers.Main) {
        ShipTaskLambda(processor, resultHolder, null, 12).invoke()
    }
}
