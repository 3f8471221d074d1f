/*
 * Declares a contract for assembling crash-report text from a context, an optional error message,
 * a view and an activity, and for feeding it stack traces, touch events, coordinates and view
 * captures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface CrashReportHelper {
    String buildReport(Context context, String errorMessage, View view);

    String buildReportFull(Context context, View view, Activity activity);

    void appendStackTrace(StackTraceElement[] stackTraceElements);

    void onCoordinates(int x, int y, int type);

    void onTouch(MotionEvent event);

    String buildReportWithView(Context context, String errorMessage, View view, Activity activity);

    String getAppVersion(Context context);

    String getDeviceInfo(Context context);

    void captureView(View view);
}
