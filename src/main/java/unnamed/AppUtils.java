package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioDescriptor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.alvatia.shipinfo.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public static final StatusCode REMOVED_TASK;
    public static final int MIN_FLAG_SIZE;
    public static final StatusCode CLOSED_EMPTY;
    public static final ObjectPool FRAME_POOL;
    public static final TaskExecutor TASK_QUEUE;
    public static final ResourceCleaner CLEANUP_HANDLER;
    public static boolean onKeyListenerFieldResolved;
    public static Field onKeyListenerField;
    public static LoadedInterstitial interstitialLoader;
    public static ResultChannel rewardedInterstitialLoader;
    public static boolean adFlagX;
    public static boolean menuKeyMethodResolved;
    public static Method onMenuKeyEventMethod;
*/
public abstract class AppUtils {

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    static {
        MIN_FLAG_SIZE = 0;
        REMOVED_TASK = new StatusCode("REMOVED_TASK", 2);
        CLOSED_EMPTY = new StatusCode("CLOSED_EMPTY", 2);
        FRAME_POOL = new ObjectPool(18);
        TASK_QUEUE = new TaskExecutor(9);
        CLEANUP_HANDLER = new ResourceCleaner(14);
    }
*/
    public static InterstitialAd interstitialLoader;
    public static RewardedInterstitialAd rewardedInterstitialLoader;

    public static void writeStringToFile(String content, String filePath) {
        try (FileOutputStream output = new FileOutputStream(filePath)) {
            // Any write failure is printed and swallowed; callers cannot tell it failed.
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            output.write(bytes);
            output.flush();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    }

    public static AudioDescriptorChannels channelConfigsFromDescriptors(List audioDescriptors) {
        // Below API 31, or for a null list, the result is the empty channel list.
        if (Build.VERSION.SDK_INT >= 31 && audioDescriptors != null) {
            // Ordered by channel count, highest first. Descriptors with equal channel counts
            // compare equal, so they collapse into one entry.
            TreeSet descriptorSet = new TreeSet<>(Comparator.comparing(ChannelCountKey.INSTANCE).reversed());

            for (AudioDescriptor audioDescriptor : (List<AudioDescriptor>) audioDescriptors) {
                if (audioDescriptor.getStandard() == AudioDescriptor.STANDARD_EDID) {
                    byte[] descriptor = audioDescriptor.getDescriptor();

                    // A short audio descriptor is always three bytes long
                    if (descriptor.length != 3) {
                        // The digit count sizes the builder for the logged length.
                        int lengthDigits = String.valueOf(descriptor.length).length();
                        HashMixer.logAppended(new StringBuilder(lengthDigits + 20), "Invalid SAD length: ", descriptor.length, "AudioDescriptorUtil");
                    } else {
                        // In a three-byte short audio descriptor, the low three bits of byte 0
                        // hold the channel count minus one, and bits 3 to 6 hold the format code.
                        // For example, 0x0F gives (0x0F & 7) + 1 = 8 channels and format (0x0F >>
                        // 3) & 15 = 1.
                        int channelCount = (descriptor[0] & 7) + 1;
                        int audioFormatCode = descriptor[0] >> 3 & 15;

                        // Only format code 1 (LPCM in CEA-861) adds a channel configuration; other
                        // formats are ignored.
                        if (audioFormatCode == 1) {
                            descriptorSet.add(TimeUtil.channelConfig(channelCount));
                        }
                    }
                }
            }

            return AudioDescriptorChannels.fromCollection(descriptorSet);
        } else {
            ChannelListIterator emptyChannels = AudioDescriptorChannels.emptyIterator;
            return ArrayChannelList.EMPTY;
        }
    }

    public static void conditionalMove(long[] source, long[] mask, int negFlag) {
        // Replaces source with mask when negFlag is 1, keeps it when 0
        for (int i = 0; i < 10; ++i) {
            int val = (int) source[i];
            // The mask -negFlag is all ones for negFlag 1 and zero for 0, so the XOR either swaps
            // val for mask or leaves it. For example, val 5 and mask 9 with negFlag 1 give
            // (5^9)&-1^5 = 12^5 = 9; with negFlag 0 they give 0^5 = 5. negFlag must be exactly 0
            // or 1.
            source[i] = (val ^ (int) mask[i]) & -negFlag ^ val;
        }
    }

    public static int getStatistic(SQLiteDatabase database, int statisticType) {
        // Type 2 always returns 0 without a query. Types map as 0 failed_requests, 1
        // total_requests, 2 last_successful_request_time, anything else completed_requests.
        if (statisticType == 2) {
            return 0;
        } else {
            Cursor statCursor = queryStatistic(database, statisticType);
            int value = 0;
            // Without a matching row the statistic reads as 0.
            if (statCursor.getCount() > 0) {
                statCursor.moveToNext();
                value = statCursor.getInt(statCursor.getColumnIndexOrThrow("value"));
            }

            statCursor.close();
            return value;
        }
    }

    public static String lenientFormat(String template, Object... args) {
        // Room for the template plus 16 characters per argument; the builder grows if needed.
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int argIndex = 0;
        int templateStart = 0;
        // Stops when arguments run out or no "%s" remains. Unused "%s" stay literal, so
        // lenientFormat("a %s b %s", 1) gives "a 1 b %s", and lenientFormat("x %s", 1, 2) gives "x
        // 1 [2]".
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append(template, templateStart, placeholderStart);
            sb.append(lenientToString(args[argIndex]));
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        sb.append(template, templateStart, template.length());

        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            String separator = " [";
            while (argIndex < args.length) {
                sb.append(separator);
                sb.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            sb.append(']');
        }
        return sb.toString();
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            try {
                return obj.toString();
            } catch (Exception exception) {
                String objectName = obj.getClass().getName();
                String identityHash = Integer.toHexString(System.identityHashCode(obj));
                String identifier = UrlBuilder.appendAll(new StringBuilder(objectName.length() + 1 + String.valueOf(identityHash).length()), objectName, "@", identityHash);
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identifier), exception);
                String exceptionName = exception.getClass().getName();
                StringBuilder result = new StringBuilder(identifier.length() + 8 + exceptionName.length() + 1);
                StringConcat.appendAll(result, "<", identifier, " threw ", exceptionName);
                return result.append(">").toString();
            }
        }
    }

    public static void resetAdCrashCounters(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("admob", 0);
        if (prefs != null) {
            // commit writes synchronously, so the counters are reset on disk before returning.
            prefs.edit().putInt("init_without_write", 0).putInt("crash_without_write", 0).commit();
        }

    }

    public static void saveOfflineSignal(SQLiteDatabase database, long timestamp, byte[] payload) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("serialized_proto_data", payload);
        // Acts as an upsert keyed on timestamp: the insert runs only when no existing row was
        // updated.
        if (database.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", (String) null, values);
        }

    }

    public static int getAdmobPrefInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        if (prefs == null) {
            return 0;
        } else {
            try {
                return prefs.getInt(key, 0);
            } catch (ClassCastException e) {
                return 0;
            }
        }
    }

    public static Cursor queryStatistic(SQLiteDatabase database, int statisticType) {
        String[] projection = new String[]{"value"};
        String column;
        if (statisticType != 0) {
            if (statisticType != 1) {
                if (statisticType != 2) {
                    column = "completed_requests";
                } else {
                    column = "last_successful_request_time";
                }
            } else {
                column = "total_requests";
            }
        } else {
            column = "failed_requests";
        }

        String[] whereArgs = new String[]{column};
        Cursor cursor = database.query("offline_signal_statistics", projection, "statistic_name = ?", whereArgs, (String) null, (String) null, (String) null);
        return cursor;
    }

    public static void resetStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        String selection = "statistic_name = ?";
        String[] whereArgs = new String[]{statisticName};
        database.update("offline_signal_statistics", values, selection, whereArgs);
    }

    public static void insertStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", statisticName);
        values.put("value", 0);
        database.insert("offline_signal_statistics", (String) null, values);
*/
    }

    public static String getScheduleDirectory(Context context, long scheduleId) {
        // getClass() serves as a null check, so a null context throws here.
        context.getClass();
        // Uses the MyFleet folder when one exists for this id, otherwise the cache directory.
        // Either way the folder is created with a .nomedia marker.
        String rootDir = scheduleDirectoryExists(context, scheduleId) ? getMyFleetDirectory(context) : getCacheDirectory(context);
        String scheduleDir = rootDir + "/" + scheduleId;
        ensureDirectoryWithNoMedia(scheduleDir);
        return scheduleDir;
    }

    /**
     * Null or empty paths are ignored. mkdir creates only the last level, so the parent must
     * already exist.
     */
    public static void ensureDirectoryWithNoMedia(String directoryPath) {
        if (directoryPath != null && directoryPath.length() != 0) {
            boolean created = true;
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                created = directory.mkdir();
            }

            if (created) {
                try {
                    // The .nomedia marker keeps the media scanner out of the folder. It is
                    // rewritten empty on every call, including for folders that already existed.
                    String noMediaPath = directoryPath.concat("/.nomedia");
                    FileOutputStream output = new FileOutputStream(noMediaPath);
                    output.write(new byte[0]);
                    output.flush();
                    output.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }

        }
    }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public static final void closeFinally(Closeable closeable, Throwable exceptionOnCreation) {
        try {
            if (closeable != null) {
                if (exceptionOnCreation == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        LicenseParser.addSuppressed(exceptionOnCreation, closeException);
                    }

                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static boolean handleUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap hashMap = ViewKeyCompat.viewMap;
        // From API 28 the platform dispatches unhandled key events itself, so this path does
        // nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        } else {
            KeyEventTracker inst;
            WeakReference weakReference;
            ArrayList keyListeners = KeyEventTracker.trackedViews;
            inst = (KeyEventTracker) view.getTag(R.id.tag_unhandled_key_event_manager);
            if (inst == null) {
                inst = new KeyEventTracker();
                inst.viewsWithListeners = null;
                inst.capturedKeys = null;
                inst.lastEvent = null;
                view.setTag(R.id.tag_unhandled_key_event_manager, inst);
            }

            // Each event is handled only once
            if (inst.lastEvent == null || ((Reference) inst.lastEvent).get() != event) {
                inst.lastEvent = new WeakReference(event);
                weakReference = null;
                if (inst.capturedKeys == null) {
                    inst.capturedKeys = new SparseArray();
                }

                SparseArray targets = (SparseArray) inst.capturedKeys;
                // Action 1 is ACTION_UP. The captured entry is removed on key up, so the view
                // stops receiving that key afterwards.
                if (event.getAction() == 1) {
                    int index = targets.indexOfKey(event.getKeyCode());
                    if (index >= 0) {
                        weakReference = (WeakReference) targets.valueAt(index);
                        targets.removeAt(index);
                    }
                }

                if (weakReference == null) {
                    weakReference = (WeakReference) targets.get(event.getKeyCode());
                }

                if (weakReference == null) {
                    return false;
                } else {
                    View currentView = (View) weakReference.get();
                    if (currentView != null && currentView.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) currentView.getTag(R.id.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int index = listeners.size() - 1;
                            if (index >= 0) {
                                throw HashMixer.castFailure(listeners, index);
                            }
                        }
                    }

                    // A captured key counts as handled even when its view is gone or detached.
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public static boolean dispatchKeyEvent(KeyEventHandler eventSource, View target, Window.Callback callback, KeyEvent event) {
        if (eventSource == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return eventSource.onKey(event);
        }

        // Order for an Activity is: user interaction notice, action bar menu key, window,
        // unhandled-key listeners, then KeyEvent.dispatch on the activity.
        KeyEvent.DispatcherState dispatcherState = null;
        // Stays true when the window or an unhandled-key listener consumed the event.
        boolean result = true;
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // Called before dispatch, as Activity.dispatchKeyEvent does.
            activity.onUserInteraction();
            Window window = activity.getWindow();

            boolean menuHandled = false;

            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The reflective lookup runs once. The flag is set even when the method is
                    // missing, so the lookup is not retried.
                    if (!menuKeyMethodResolved) {
                        try {
                            onMenuKeyEventMethod =
                                    actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                            // Not available; the event goes through normal dispatch
                        }
                        menuKeyMethodResolved = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object retVal = method.invoke(actionBar, event);
                            if (retVal != null) {
                                menuHandled = (Boolean) retVal;
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                            // Treated as not handled by the action bar
                        }
                    }
                    if (menuHandled) {
                        return true;
                    }
                }
            }

            if (!window.superDispatchKeyEvent(event)) {
                View decorView = window.getDecorView();
                if (!ViewKeyCompat.dispatchUnhandledBefore(decorView, event)) {
                    result = event.dispatch(activity, (decorView != null)
                                    ? decorView.getKeyDispatcherState()
                                    : dispatcherState,
                            activity);
                }
            }
            return result;

        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // Resolved once. A missing field leaves onKeyListenerField null for all later calls.
            if (!onKeyListenerFieldResolved) {
                try {
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Without the field the dialog's own key listener is skipped
                }
                onKeyListenerFieldResolved = true;
            }
            DialogInterface.OnKeyListener obj = null;
            Field field = onKeyListenerField;
            if (field != null) {
                try {
                    obj = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                    // Treated as having no key listener
                }
            }
            // The dialog's own key listener gets first refusal; the window and fallbacks run only
            // if it declines.
            if (obj == null || !obj.onKey(dialog, event.getKeyCode(), event)) {
                Window window = dialog.getWindow();
                if (!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();
                    if (!ViewKeyCompat.dispatchUnhandledBefore(decorView, event)) {
                        result = event.dispatch(dialog, (decorView != null)
                                        ? decorView.getKeyDispatcherState()
                                        : dispatcherState,
                                dialog);
                    }
                }
            }
            return result;

        }

        // For other callbacks, the target's unhandled-key listeners run before eventSource.
        return target != null && ViewKeyCompat.dispatchUnhandledBefore(target, event) || eventSource.onKey(event);
    }

*/
    /**
     * Generic erasure makes this cast a no-op, so a checked Throwable escapes without being
     * declared. The RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * A zero-length file is deleted, so an empty file counts as absent.
     */
    public static boolean existsNonEmpty(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.length() == 0L) {
            file.delete();
        }

        return file.exists();
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Deletion
     * failures are silent.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                File[] children = files;
                int childCount = files.length;

                for (int index = 0; index < childCount; ++index) {
                    File childFile = children[index];
                    childFile.getClass();
                    deleteRecursively(childFile);
                }
            }
        }

        file.delete();
    }

    public static AdCount loadAdCount(Context context) {
        SharedPreferences prefs = PrefsNameProvider.getPreferences(context);
        // A missing key returns "" rather than null. JSONObject rejects that, so the catch yields
        // count 0 stamped now.
        String countJson = prefs.getString("adCount", "");
        if (countJson == null) {
            return new AdCount(0, System.currentTimeMillis());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(countJson);
                int count = jsonObject.getInt("c");
                long timestamp = jsonObject.getLong("t");
                return new AdCount(count, timestamp);
            } catch (Exception e) {
                String msg = e.getMessage();
                Log.e("ShipInfo/AdCount", msg == null ? "unknown" : msg);
                return new AdCount(0, System.currentTimeMillis());
            }
        }
    }

    public static String getCacheDirectory(Context context) {
        if (context == null) {
            return null;
        } else {
            String state = Environment.getExternalStorageState();
            String cacheDir = context.getCacheDir().getPath();
            // External cache is used only while storage is mounted. A null or failing external
            // cache falls back to the internal cache.
            if ("mounted".equals(state)) {
                try {
                    File externalCache = context.getExternalCacheDir();
                    externalCache.getClass();
                    cacheDir = externalCache.getAbsolutePath();
                } catch (Exception e) {
                    cacheDir = context.getCacheDir().getAbsolutePath();
                }
            }

            return cacheDir;
        }
    }

    /**
     * Only names that parse as long are kept, re-rendered by String.valueOf, so "007" becomes "7".
     * A missing directory or any failure yields an empty array.
     */
    public static String[] listImoNumbers(String directoryPath) {
        String[] result;
        try {
            File directory = new File(directoryPath);
            String[] entries = directory.list();
            if (entries == null) {
                return new String[0];
            }

            ArrayList imoList = new ArrayList();
            String[] fileNames = entries;
            int fileCount = entries.length;

            for (int i = 0; i < fileCount; ++i) {
                String fileName = fileNames[i];
                try {
                    fileName.getClass();
                    imoList.add(String.valueOf(Long.parseLong(fileName)));
                } catch (Exception e) {
                    Log.e("ShipInfo IMO list", fileName + " is not number");
                }
            }

            result = (String[]) imoList.toArray(new String[0]);
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e("ShipInfo IMO list", msg == null ? "unknown" : msg);
            result = new String[0];
        }

        return result;
    }

    public static String getFleetImoCsv(Context context) {
        context.getClass();
        String fleetDir = getMyFleetDirectory(context);
        String imoCsv = TextUtils.join(",", listImoNumbers(fleetDir));
        imoCsv.getClass();
        return imoCsv;
    }

    public static String getMyFleetDirectory(Context context) {
        context.getClass();
        return UrlBuilder.concat(context.getFilesDir().getAbsolutePath(), "/MyFleet");
    }

    /**
     * Every line, including the last, is followed by '\n'. Any read failure returns "" instead of
     * partial text.
     */
    public static String readTextFile(String filePath) {
        StringBuilder textBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {

            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                textBuilder.append(line);
                textBuilder.append('\n');
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            return "";
        }

        return textBuilder.toString();
    }

    /** A server base, an endpoint and its argument, as one url. */
    public static String formatUrl(String base, String endpoint, String argument) {
        return base + endpoint + argument;
    }

    public static void syncFleetDirectories(Context context, String validImoCsv) {
        // A null or empty list does nothing, so an empty argument never clears every folder.
        if (validImoCsv != null && validImoCsv.length() != 0) {
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(context, 6);
            }

            QueryBuilder queryBuilder = QueryBuilder.instance;
            queryBuilder.getClass();
            ShipInfoDatabase database = queryBuilder.getDatabase();
            String fleetDir = getMyFleetDirectory(context);
            List validImoList = StringUtils.split(validImoCsv, new String[]{","});
            String[] directories = listImoNumbers(fleetDir);
            int directoryCount = directories.length;

            // Remove folders of ships that are no longer listed
            for (int i = 0; i < directoryCount; ++i) {
                String dirName = directories[i];
                if (!validImoList.contains(dirName)) {
                    File directory = new File(fleetDir + "/" + dirName);
                    if (directory.isDirectory()) {
                        File[] files = directory.listFiles();
                        if (files != null) {
                            File[] children = files;
                            int childCount = files.length;

                            for (int index = 0; index < childCount; ++index) {
                                File file = children[index];
                                file.getClass();
                                deleteRecursively(file);
                            }
                        }
                    }

                    // The folder itself is removed after its contents.
                    directory.delete();
                }
            }

            // Create folders for listed ships known to the database
            for (String imoStr : (List<String>) validImoList) {
                try {
                    long imoValue = Long.parseLong(imoStr);
                    // Only values above 6,000,000 in magnitude that the database knows get a
                    // folder. Unparsable entries are logged and skipped.
                    if (Math.abs(imoValue) > 6000000L && database.shipExists(imoValue)) {
                        ensureDirectoryWithNoMedia(fleetDir + "/" + imoStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void incrementAdCount(Context context) {
        context.getClass();
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.getClass();
        long maxAds = appConfig.maxAdCount();
        AdCount adCount = loadAdCount(context);
        int newCount = adCount.count + 1;
        // The stored timestamp is kept only once the count exceeds maxAds; otherwise it moves to
        // now. With maxAds 3, stored count 3 becomes 4 and keeps its time, while count 2 becomes 3
        // and is stamped now.
        long timestamp = newCount > maxAds ? adCount.timestamp : System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
        prefs.getClass();
        SharedPreferences.Editor editor = prefs.edit();
        // Keys "c" and "t" must match those read in loadAdCount.
        editor.putString("adCount", (new StringBuilder()).append("{\"c\":").append(newCount).append(",\"t\":").append(timestamp).append('}').toString());
        editor.apply();
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public static boolean isGoogleSignatureValid(Context context, int uid) {
        // Confirms first that the uid actually owns the Play services package.
        if (!isPackageOpAllowed(uid, context, "com.google.android.gms")) {
            return false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, which the signature checks need.
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException e) {
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }

                return false;
            }

            SignatureVerifier verifier = SignatureVerifier.getInstance(context);
            verifier.getClass();
            if (packageInfo != null) {
                // A release signature is accepted outright; a test-key signature only when the
                // build accepts test keys.
                if (!SignatureVerifier.hasGoogleSignature(packageInfo, false)) {
                    if (!SignatureVerifier.hasGoogleSignature(packageInfo, true)) {
                        return false;
                    }
                    if (!DebugCertificatePolicy.acceptsTestKeys((Context) verifier.context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

*/
    public static boolean isScheduleFileStale(Context context, long scheduleId, String fileName, long maxAgeMs) {
        // Outside the try, so a null fileName throws instead of reporting stale.
        fileName.getClass();

        try {
            String dir = getScheduleDirectory(context, scheduleId);
            String filePath = dir + "/" + fileName;
            File file = new File(filePath);
            long size = file.length();
            long now = System.currentTimeMillis();
            long lastModified = file.lastModified();
            long age = now - lastModified;

            // Stale when older than maxAgeMs or smaller than 20 bytes. A missing file has length
            // 0, so it is always stale; any error also reports stale.
            return age > maxAgeMs || size < 20L;
        } catch (Exception e) {
            Log.e("Schedule file", "Error getting file last access time", e);
            return true;
        }
    }

    public static boolean scheduleDirectoryExists(Context context, long scheduleId) {
        context.getClass();
        String fleetDir = getMyFleetDirectory(context);
        String scheduleDir = fleetDir + "/" + scheduleId;

        return new File(scheduleDir).exists();
    }

    public static void showInterstitialIfNeeded(Context context) {
        try {
            context.getClass();

            // Loads only while no loader is held. The ad is skipped when a stored license matches
            // this device or a subscription is active.
            if (interstitialLoader == null) {
                SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
                LicenseCipher cipher = new LicenseCipher(6);
                String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                // A null device id throws, and the exception is rethrown to the caller.
                deviceId.getClass();
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                String hashedId = UrlBuilder.normalize(UrlBuilder.joinToString(UrlBuilder.digest(StandardCharsets.UTF_8, deviceId, StandardCharsets.UTF_8, md5), "", 30));
                Object license = null;
                String encryptedLicense = prefs.getString("CL", null);
                if (encryptedLicense != null) {
                    String decrypted = cipher.decrypt(encryptedLicense);
                    if (decrypted != null) {
                        try {
                            license = LicenseParser.parse(decrypted);
                        } catch (Exception e) {
                            UrlBuilder.logError(e, "License");
                        }
                    }
                }
                // A missing, undecryptable or unparsable license leaves license null, which means
                // ads are shown.
                boolean shouldShowAd = (license == null || !((License) license).isValidFor(hashedId));

                if (shouldShowAd && !Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) {
                    AdRequest.Builder requestParams = new AdRequest.Builder();
                    AdRequest loadCallback = requestParams.build();
                    String adUnitId = context.getString(R.string.shipinfo_interstitial);
                    adUnitId.getClass();

                    InterstitialAd.load(context, adUnitId, loadCallback, new InterstitialCallback(context, 0));
                }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void showRewardedInterstitialIfNeeded(Context context) {
        try {
            context.getClass();

            // Same license and subscription gate as showInterstitialIfNeeded, for the rewarded
            // unit.
            if (rewardedInterstitialLoader == null) {
                SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
                LicenseCipher cipher = new LicenseCipher(6);
                String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                deviceId.getClass();
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                String hashedId = UrlBuilder.normalize(UrlBuilder.joinToString(UrlBuilder.digest(StandardCharsets.UTF_8, deviceId, StandardCharsets.UTF_8, md5), "", 30));
                Object license = null;
                String encryptedLicense = prefs.getString("CL", null);
                if (encryptedLicense != null) {
                    String decrypted = cipher.decrypt(encryptedLicense);
                    if (decrypted != null) {
                        try {
                            license = LicenseParser.parse(decrypted);
                        } catch (Exception e) {
                            UrlBuilder.logError(e, "License");
                        }
                    }
                }
                boolean shouldShowAd = (license == null || !((License) license).isValidFor(hashedId));

                if (shouldShowAd && !Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) {
                    AdRequest.Builder requestParams = new AdRequest.Builder();
                    AdRequest loadCallback = requestParams.build();
                    String adUnitId = context.getString(R.string.rewarded_interstitial);
                    adUnitId.getClass();

                    RewardedInterstitialAd.load(context, adUnitId, loadCallback, new RewardedInterstitialListener());
                }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void moveDirectory(String srcPath, String dstPath) {
        // Both folders are created first, which also writes .nomedia into the source.
        ensureDirectoryWithNoMedia(dstPath);
        ensureDirectoryWithNoMedia(srcPath);

        File srcDir = new File(srcPath);
        File[] fileList = srcDir.listFiles();
        if (fileList == null) {
            return;
        }

        File[] entries = fileList;
        int entryCount = fileList.length;
        boolean moveFailed = false;

        for (int index = 0; index < entryCount; ++index) {
            File entry = entries[index];
            if (entry.isDirectory()) {
                // Subfolders are moved recursively. A failed file move is logged, and the
                // source tree is then kept.
                moveDirectory(srcPath + "/" + entry.getName(), dstPath + "/" + entry.getName());
                if (entry.exists()) {
                    moveFailed = true;
                }
            } else {
                try {
                    File sourceFile = new File(srcPath + "/" + entry.getName());
                    File targetFile = new File(dstPath + "/" + entry.getName());
                    Files.move(sourceFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    UrlBuilder.logError(e, "MOVE_DIR");
                    moveFailed = true;
                }
            }
        }

        if (!moveFailed) {
            deleteRecursively(srcDir);
        }
    }

    public static final void putStringList(Bundle bundle, String key, List values) {
        // An ArrayList is passed as is; any other list is copied, since Bundle accepts only
        // ArrayList.
        ArrayList list = values instanceof ArrayList ? (ArrayList) values : new ArrayList(values);
        bundle.putStringArrayList(key, list);
    }

    /** Whether the next vessel page opened for free shows ads; it alternates with each free view. */
    public static boolean adFlagX;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        try {
            AppOpsManager appOpsManager = (AppOpsManager) packageManagerWrapper.context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            } else {
                // checkPackage throws SecurityException when the package does not belong to the
                // uid, which reads as false. A missing AppOpsManager throws instead.
                appOpsManager.checkPackage(callingUid, packageName);
                return true;
            }
        } catch (SecurityException e) {
            return false;
        }
*/
    public static AdCount getAdCount(Context context) {
        return loadAdCount(context);
    }

    public static String getImoListCsv(Context context) {
        return getFleetImoCsv(context);
    }
}
