/*
 * Decides whether the current process is the app's main process by finding the current process
 * name and comparing it with the process name in the application info. On API 28 and above the
 * name comes from Application.getProcessName; below that it tries ActivityThread by reflection and
 * then falls back to scanning running processes by pid.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {

    public static final String TAG = Logger.createTag("ProcessUtils");

    public static boolean isMainProcess(Context context,
            ProcessInfo processInfo) {
        String currentProcessName;

        if (Build.VERSION.SDK_INT >= 28) {
            currentProcessName = Application.getProcessName();
        } else {
            currentProcessName = getProcessNameByActivityThread();
            if (currentProcessName == null) {
                currentProcessName = getProcessNameByAm(context);
            }
        }

        // Throws a NullPointerException when processInfo is null; nothing else is read from it.
        processInfo.getClass();
        // No default process name is configured, so the application's own process name is used.
        if (!TextUtils.isEmpty(null)) {
            return TextUtils.equals(currentProcessName, null);
        }
        // A null current name matches only a null declared name, because TextUtils.equals treats
        // two nulls as equal.
        return TextUtils.equals(currentProcessName, context.getApplicationInfo().processName);
    }

    private static String getProcessNameByActivityThread() {
        String processName = null;
        try {
            // Passing false loads the class without running its static initializer.
            final Method declaredMethod = Class.forName(
                    "android.app.ActivityThread", false, ProcessUtils.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            Logger.get().error(TAG, "Unable to check ActivityThread for processName", new Throwable[]{e});
        }

        return processName;
    }

    private static String getProcessNameByAm(Context context) {
        final int pid = android.os.Process.myPid();
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        String processName = null;
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
            if (processInfo != null && !processInfo.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                    // The first process whose pid equals this one's wins; no match, a null service
                    // or an empty list all return null.
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }
}
