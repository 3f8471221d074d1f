package unnamed

import com.alvatia.shipinfo.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up job of MainActivity. Launched, it runs startupSetup (StartupLicenseCheck.kt); run()
 * is one of its steps: mode 0 on a background thread re-checks the licence,
 * mode 1 on the UI thread does the daily upkeep and acknowledges purchases.
 */
class StartupJob(val activity: MainActivity, val completion: Continuation<Unit>?, val mode: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (::startupSetup as Function2<MainActivity, Continuation<Unit>, Any?>).invoke(activity, continuation)

    suspend fun run() {
        when (mode) {
            0 -> {
                checkLicense(activity)
                activity.hasPendingResult = true
            }
            else -> {
                activity.checkDailyTask()
                activity.acknowledgePurchases()
                // The records sync (My Fleet, recent vessels, settings kept on the server for the user), as the
                // jobs screen's other copy starts it from its onCreate; userId is loaded by now (onResume).
                activity.initAds()
            }
        }
    }
}
