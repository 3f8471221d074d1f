/*
 * checkLicense only logs whether LicenseVerifier accepts the licence; startupSetup runs StartupJob
 * mode 0 on IO, updates observableState from hasPendingResult on the caller's context, then runs
 * StartupJob mode 1 on Main, each step after the previous one returns.
 */
package unnamed

import android.util.Log
import com.alvatia.shipinfo.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkLicense(activity: MainActivity) {
    val licenseOk: Boolean = LicenseVerifier(
                                             context = activity,
                                             requestCode = 3
                                             ).isValid()
    Log.d("License", if (licenseOk) "License is OK" else "License is wrong or not exist")
}

suspend fun startupSetup(activity: MainActivity) {
    withContext(Dispatchers.IO) {  // без ui потока
        StartupJob(activity = activity, completion = null, mode = 0).run()
    }
    Log.i("Ship Info Startup", "setup completed")

    activity.observableState.update(activity.hasPendingResult)

    withContext(Dispatchers.Main) {  // в ui потоке
        StartupJob(activity = activity, completion = null, mode = 1).run()
    }
}
