package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoProvider {
    public final Context context;

    public DeviceInfoProvider(Context context, int kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        switch (kind) {
            case 5:
                new ConcurrentHashMap<>();
                ViewBinder.checkArgument(context != null, "Context cannot be null");
                this.context = context.getApplicationContext();
                return;
            default:
*/
                context.getClass();
                this.context = context;
                return;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        }
*/
    }

    public String getAppVersionCode() {
        Context context = this.context;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        } catch (Exception unused) {
            return "unknown";
        }
    }

    public String getHashedAndroidId() throws NoSuchAlgorithmException {
        Context context = this.context;
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        string.getClass();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        Charset charset = StandardCharsets.UTF_8;
        return UrlBuilder.asString(UrlBuilder.encode(UrlBuilder.digest(charset, string, charset, digest), "", 30));
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public s21 i0(xr1 attachRequest) {
        return new ac(this.context, this);
    }

    @Override
    public void accept(Object callbackObject) {
        ((ContextListener) callbackObject).onContext(this.context);
    }
*/

    public String buildDeviceInfoJson() throws NoSuchAlgorithmException, JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("deviceId", getHashedAndroidId());
        jSONObject.put("deviceName", getDeviceName());
        String str3 = "unknown";
        Context context = this.context;
        int i = 0;
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null) {
                str3 = versionName;
            }
        } catch (Exception unused) {
        }
        jSONObject.put("version", str3);
        try {
            i = Integer.parseInt(getAppVersionCode());
        } catch (Exception unused) {
        }
        jSONObject.put("build", i);
        jSONObject.put("", "android: ".concat(getOsVersion()));
        Object systemService = context.getSystemService("phone");
        systemService.getClass();
        String simCountryIso = ((TelephonyManager) systemService).getSimCountryIso();
        simCountryIso.getClass();
        Locale locale2 = Locale.ROOT;
        String upperCase = simCountryIso.toUpperCase(locale2);
        upperCase.getClass();
        jSONObject.put("country", upperCase);
        String language = Locale.getDefault().getLanguage();
        language.getClass();
        String upperCase2 = language.toUpperCase(locale2);
        upperCase2.getClass();
        jSONObject.put("locale", upperCase2);
        SharedPreferences sharedPreferences = PrefsNameProvider.getPreferences(context);
        jSONObject.put("userId", sharedPreferences.contains("AUSER_ID") ? sharedPreferences.getLong("AUSER_ID", -1L) : -1L);
        String packageName = context.getPackageName();
        packageName.getClass();
        String str4 = getInstallerPackageName(context, packageName);
        jSONObject.put("installer", str4 == null ? "" : str4);
        jSONObject.put("hasSubscription", Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE));
        String jSONObject2 = jSONObject.toString();
        jSONObject2.getClass();
        return jSONObject2;
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public Class b() {
        return Drawable.class;
    }

    @Override
    public void c(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public Object d(int i, Resources.Theme theme, Resources resources) {
        return ClassNameUtil.getDrawable(this.context, this.context, i, theme);
    }

    @Override
    public Object get() {
        Object defaults = StoreDefaults.INSTANCE;
        cj0 ioDispatcher = cj0.c;
        Context context = this.context;
        StringCipher cipher = Ciphers.DEFAULT;
        PreferencesSerializer serializer = Serializers.DEFAULT;
        SearchFragmentBase2 dataStore = new SearchFragmentBase2(context, null, cipher, serializer, ioDispatcher);
        return new QueryFlowFactory(dataStore);
    }
*/

    public DeviceInfoProvider(Context context, byte b) {
        this.context = context;
    }

    public static String getOsVersion() {
        String str = Build.VERSION.RELEASE;
        return Build.VERSION.SDK_INT + " (" + str + ")";
    }

    public static String getDeviceName() {
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        str2.getClass();
        Locale locale = Locale.ROOT;
        String model = str2.toLowerCase(locale);
        str.getClass();
        String manufacturer = str.toLowerCase(locale);
        if (model.startsWith(manufacturer)) {
            return capitalize(str2);
        }
        return Logger3.join(capitalize(str), " ", str2);
    }

    public static String getInstallerPackageName(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                return context.getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName();
            }
            return context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static String capitalize(String string) {
        String obj;
        if (string.isEmpty()) {
            obj = "";
        } else {
            char charAt = string.charAt(0);
            if (Character.isUpperCase(charAt)) {
                return string;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(Character.toUpperCase(charAt));
            String substring = string.substring(1);
            substring.getClass();
            sb.append(substring);
            obj = sb.toString();
        }
        return obj;
    }
}
