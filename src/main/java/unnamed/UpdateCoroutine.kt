/*
 * Updates account data in two stages, first on IO and then on Main.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAccount(state: VesselSearchViewModel, version: String, nickName: String, group: String) {
    val job = state.job
    // Without a job, neither stage runs.
    job ?: return
    withContext(Dispatchers.IO) {
        ShipDataLoader(job, version, state, null, 13, false).run()
    }
    withContext(Dispatchers.Main) {
        ShipImageTask(version, job, nickName, group, state, null, 4).invoke(this)
    }
}
