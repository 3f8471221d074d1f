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
}
