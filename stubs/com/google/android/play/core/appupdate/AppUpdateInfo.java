// Stand-in for Play Core in-app update (an app-store service, not reachable here): it always answers
// "no update available".
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    public int updateAvailability() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
