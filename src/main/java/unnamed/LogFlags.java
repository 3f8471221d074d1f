/*
 * Declares the Boolean-typed do_not_log_to_logcat flag as one shared constant.
 */
package unnamed;

public abstract class LogFlags {
    public static final to6 doNotLogToLogcat = new to6("do_not_log_to_logcat", Boolean.class, false, false);
}
