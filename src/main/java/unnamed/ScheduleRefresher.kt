package unnamed

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [ScheduleRefreshWork] on the IO dispatcher, then [UiUpdate] with [cleanupTask] on the main thread
 */
class ScheduleRefresher(
    private val prefsRef: Ref.ObjectRef<Any?>,
    private val cacheStore: ServerApiClient,
    private val timeoutMs: Long,
    private val outRef: Ref.ObjectRef<Any?>,
    private val appContext: Context,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val cleanupTask: CleanupTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            ScheduleRefreshWork(prefsRef, cacheStore, timeoutMs, outRef, appContext, resultRef, null)
        )
        // This runs only after the IO work has returned, so the update sees what that work left in
        // prefsRef.
        withContext(Dispatchers.Main, UiUpdate(cleanupTask, prefsRef, null, 15))
    }
}
