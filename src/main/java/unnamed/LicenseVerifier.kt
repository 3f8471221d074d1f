package unnamed

import android.content.Context
import android.provider.Settings
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/** The stored corporate licence (pref CL): read, re-checked with the licence server, forgotten. */
class LicenseVerifier(val context: Context, val requestCode: Int) {

    /** The stored licence re-checked with the licence server (license.php?a=val, ShipDataLoader kind 6), which keeps or forgets it. */
    fun isValid(): Boolean {
        val license = license() ?: return false
        return ShipDataLoader(Accumulator(), license, this, null, 6).invokeSuspend(Unit) as Boolean
    }

    /** The licence stored on this device, whether or not it is valid; null when none decrypts and parses. */
    fun license(): License? {
        val stored = PrefsNameProvider.getPreferences(context).getString("CL", null) ?: return null
        return LicenseCipher(6).decrypt(stored)?.let { runCatching { LicenseParser.parse(it) }.getOrNull() }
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
