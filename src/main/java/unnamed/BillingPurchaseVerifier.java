/*
 * Keeps purchase proof in shared preferences and checks it. saveDump encrypts a JSON object
 * holding a signature and purchase time with LicenseCipher, then stores it as Base64 under DUMP.
 * verifyAndStoreSignature decrypts that entry and compares its sign field with a given signature.
 * On a match it stores an MD5 hex of the device info JSON under tsub and posts true to
 * BillingLifecycle.subscribed. isBadOrder checks an order id against a JSON list from AppConfig,
 * and validatePurchaseJson parses a purchase payload, recording its time and logging failures.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingPurchaseVerifier {

    public boolean accepted;
    /**
     * Set by validatePurchaseJson before the state check, so it keeps the parsed time even when
     * validation returns false.
     */
    public long purchaseTime;
    /**
     * Grows across calls: each failed parse in validatePurchaseJson appends a block with the
     * attempt number, the error text and the raw input.
     */
    public String validationLog = "";

    public static boolean verifyAndStoreSignature(Context context, String purchaseSignature) {
        Context ctx = context;
        String sig = purchaseSignature;
        ctx.getClass();
        sig.getClass();

        SharedPreferences prefs = ctx.getSharedPreferences(PrefsNameProvider.getPreferencesName(ctx), 0);
        String licenseJsonStr = null;
        try {
            String encoded = prefs.getString("DUMP", "");
            // A missing or whitespace-only entry returns false before any decryption is tried.
            if (encoded == null || encoded.isBlank()) {
                Log.e("BillingLifecycle-V6", "Dump is empty");
                return false;
            }
            licenseJsonStr = new LicenseCipher(6).decrypt(encoded);
        } catch (Exception ex) {
            String msg = ex.getMessage();
            if (msg == null) {
                msg = "empty error";
            }
            Log.e("BillingLifecycle-V6", msg);
        }

        // Null here means decryption threw; the error was only logged, so a corrupt entry yields
        // false rather than an exception.
        if (licenseJsonStr == null) {
            return false;
        }

        try {
            JSONObject jsonObj = new JSONObject(licenseJsonStr);
            String storedSig = jsonObj.getString("sign");
            if (Checks.areEqual(storedSig, sig) == true) {
                Log.e("BillingLifecycle-V6", "Signature OK");
            }
            // On a match the device hash becomes the stored marker. A mismatch, a missing sign key
            // or any exception while hashing ends in the false below.
            if (Checks.areEqual(storedSig, sig) == true) {
                Log.e("BillingLifecycle-V6", "writing true");
                SharedPreferences preferences = PrefsNameProvider.getPreferences(ctx);
                // Store a hash of the device info as the subscription marker.
                String deviceJson = new DeviceInfoProvider(ctx, 0).buildDeviceInfoJson();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                Charset utf8 = StandardCharsets.UTF_8;
                utf8.getClass();
                byte[] deviceBytes = deviceJson.getBytes(utf8);
                deviceBytes.getClass();
                byte[] hashBytes = digest.digest(deviceBytes);
                hashBytes.getClass();
                String hex = UrlBuilder.toHex(hashBytes, "", 30);
                preferences.getClass();
                SharedPreferences.Editor ed = preferences.edit();
                ed.putString("tsub", hex);
                ed.apply();
                BillingLifecycle.subscribed.postValue(Boolean.TRUE);
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public static boolean isBadOrder(String orderId) {
        // Null or empty ids are never treated as bad, and a malformed list or failed lookup is
        // logged and also yields false.
        if (orderId == null || orderId.length() == 0) return false;
        try {
            String blackListJson = AppConfig.getInstance().getString("bad_orders");
            Log.d("", blackListJson);
            JSONArray array = new JSONArray(blackListJson);
            for (int idx = 0; idx < array.length(); idx++) {
                JSONObject obj = array.getJSONObject(idx);
                // optString gives an empty string for entries without orderId, and that can never
                // equal the non-empty id checked above.
                String badOrderId = obj.optString("orderId");
                if (orderId.equals(badOrderId)) {
                        return true;
                }
            }
        } catch (Exception e) {
            Log.d("", "Failed to parse: " + e.getMessage());
        }
        return false;
    }

    public final boolean validatePurchaseJson(int attempt, String jsonStr) {
        Log.d("VERI", jsonStr);
        // An empty string skips parsing and returns false without adding anything to
        // validationLog.
        if (jsonStr.length() > 0) {
            try {
                JSONObject payload = new JSONObject(jsonStr);
                this.purchaseTime = payload.getLong("");
                int purchaseState = payload.getInt("");
                // Only a state of 2 counts as valid; any other state returns false without a log
                // entry.
                if (purchaseState == 2) {
                    return true;
                }
            } catch (Exception ex) {
                String msg = ex.getLocalizedMessage();
                if (msg == null) {
                    msg = "unknown";
                }
                this.validationLog = this.validationLog + "Purchase validation " + attempt + " problem:\n" + msg + "\nResult: " + jsonStr + " \n";
            }
        }
        return false;
    }

    public static void saveDump(long purchaseTime, Context context, String sign) {
        try {
            String encoded;
            byte[] json_encrypted;
            SharedPreferences prefs = PrefsNameProvider.getPreferences(context);
            JSONObject obj2 = new JSONObject();
            obj2.put("sign", sign);
            obj2.put("", purchaseTime);
            // The cipher output is decoded and re-encoded with java.util.Base64, so the stored
            // text is in that encoder's standard form.
            json_encrypted = Base64.getDecoder().decode(new LicenseCipher(6).encrypt(obj2.toString()));
            Base64.Encoder encoder = Base64.getEncoder();
            encoded = encoder.encodeToString(json_encrypted);
            encoded.getClass();
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("DUMP", encoded);
            ed.apply();
        } catch (Throwable thrown) {
            // Any failure, including checked JSON exceptions, reaches the caller unchecked instead
            // of being swallowed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
