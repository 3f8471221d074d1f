package unnamed

import android.content.Context
import android.provider.Settings
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/** Checks the stored corporate licence (pref CL): it must decrypt, parse and be valid for this device. */
class LicenseVerifier(val context: Context, val requestCode: Int) {

    fun isValid(): Boolean {
        val stored = PrefsNameProvider.getPreferences(context).getString("CL", null) ?: return false
        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
        val md5 = MessageDigest.getInstance("MD5")
        val hash = UrlBuilder.normalize(UrlBuilder.joinBytes(
            UrlBuilder.digestString(StandardCharsets.UTF_8, androidId, StandardCharsets.UTF_8, md5), "", 30))
        val license = LicenseCipher(6).decrypt(stored)?.let { runCatching { LicenseParser.parse(it) }.getOrNull() }
        return license?.isValidFor(hash) == true
    }

    /** The id a licence is granted to: the hex MD5 of this device's ANDROID_ID. */
    val target: String
        get() = UrlBuilder.normalize(UrlBuilder.joinBytes(UrlBuilder.digestString(StandardCharsets.UTF_8,
            Settings.Secure.getString(context.contentResolver, "android_id"), StandardCharsets.UTF_8, MessageDigest.getInstance("MD5")), "", 30))

    /** Forgets the stored licence. */
    fun reset() {
        PrefsNameProvider.getPreferences(context).edit().remove("CL").apply()
    }

    companion object {
        /** Keeps the licence the server granted, encrypted, under the "CL" preference. */
        @JvmStatic
        fun storeLicense(verifier: LicenseVerifier, data: String) {
            PrefsNameProvider.getPreferences(verifier.context).edit().putString("CL", LicenseCipher(6).encrypt(data)).apply()
        }
    }
}
