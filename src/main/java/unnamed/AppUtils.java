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

public abstract class AppUtils {

    public static InterstitialAd interstitialLoader;
    public static RewardedInterstitialAd rewardedInterstitialLoader;

    public static void writeStringToFile(String content, String filePath) {
        try {
            FileOutputStream output = new FileOutputStream(filePath);
            // Any write failure is printed and swallowed; callers cannot tell it failed.
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            output.write(bytes);
            output.flush();
            output.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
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
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filePath));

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

        for (int index = 0; index < entryCount; ++index) {
            File entry = entries[index];
            if (entry.isDirectory()) {
                // Subfolders are moved recursively. A failed file move is only logged, and the
                // source tree is deleted afterwards regardless.
                moveDirectory(srcPath + "/" + entry.getName(), dstPath + "/" + entry.getName());
            } else {
                try {
                    File sourceFile = new File(srcPath + "/" + entry.getName());
                    File targetFile = new File(dstPath + "/" + entry.getName());
                    Files.move(sourceFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    UrlBuilder.logError(e, "MOVE_DIR");
                }
            }
        }

        deleteRecursively(srcDir);
    }

    public static final void putStringList(Bundle bundle, String key, List values) {
        // An ArrayList is passed as is; any other list is copied, since Bundle accepts only
        // ArrayList.
        ArrayList list = values instanceof ArrayList ? (ArrayList) values : new ArrayList(values);
        bundle.putStringArrayList(key, list);
    }

    /** Whether the next vessel page opened for free shows ads; it alternates with each free view. */
    public static boolean adFlagX;

    public static AdCount getAdCount(Context context) {
        return loadAdCount(context);
    }

    public static String getImoListCsv(Context context) {
        return getFleetImoCsv(context);
    }
}
