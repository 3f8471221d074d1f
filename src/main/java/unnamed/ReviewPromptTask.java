/*
 * Review-list adapter that uses subscription state and a locally stored license to decide whether
 * a placeholder entry appears at the top and whether entries can be edited. The constructor reads
 * an encrypted license from shared preferences and accepts it only when it matches a hash of the
 * device's Android ID. From that license it derives a status. onItemAction only logs when the host
 * activity already shows the user review fragment; otherwise it may open the host's edit screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;
import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ReviewPromptTask extends ReviewListAdapter {
   public final RateAndInfoFragment fragment;
   public final boolean testMode;

   /**
    * Any failure, including the checked exception MessageDigest.getInstance can throw, propagates
    * unchanged through rethrow instead of being wrapped.
    */
   public ReviewPromptTask(RateAndInfoFragment fragment, TranslateTexts[] items, boolean testMode, long selectedId) {
      this.fragment = fragment;
      this.testMode = testMode;
      try {
         Context context = fragment.getContext();
         SharedPreferences preferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
         StringCipher cipher = new StringCipher(6);
         String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
         Charset charset = StandardCharsets.UTF_8;
         // MD5 of the UTF-8 Android ID, shortened by truncate and hex-encoded; a stored license
         // counts only if isValidFor accepts this value.
         String hash = UrlBuilder.toHex(UrlBuilder.truncate(UrlBuilder.digest(charset, androidId, charset, MessageDigest.getInstance("MD5")), "", 30));
         String sealedValue = preferences.getString("CL", null);
         LicenseCheckResult license = null;
         // A missing preference, a value that fails to decrypt, or a parse error each leave
         // license null, so status stays -1.
         if (sealedValue != null) {
            String value = cipher.decrypt(sealedValue);
            if (value != null) {
               try {
                  license = LicenseParser.parse(value);
               } catch (Exception e) {
                  UrlBuilder.logError(e, "License");
                  license = null;
               }
            }
         }

         // Examples for a non-subscriber: no valid license gives -1, so the placeholder shows but
         // editing is off; 2 shows it and allows editing; 0 hides it.
         int status = -1;
         if (license != null && license.isValidFor(hash)) {
            status = license.status;
         }

         boolean nonEditableSeller = status == 0;
         boolean subscribed = Equality.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE);
         this.visible = !subscribed && !nonEditableSeller;
         this.editable = status == 2;
         this.items = items;
         if (this.visible) {
            // Blank placeholder entry; pendingItem holds it only during the insertion and is reset
            // to null afterwards.
            this.pendingItem = new TranslateTexts(0L, 0L, 0L, "", "", null, "", 0, false, false, false, 0L);
            // With no items the placeholder becomes the whole array; otherwise it is inserted at
            // position 0.
            if (items == null) {
               this.items = new TranslateTexts[]{this.pendingItem};
            } else {
               this.insertPendingItem(0);
            }

            this.pendingItem = null;
         }

         this.selectedId = selectedId;
      } catch (Throwable thrown) {
         // rethrow never returns; the throw keyword only ends this path for Java's flow rules.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void onItemAction(long id, long selectedId, boolean inPlace) {
      RateAndInfoFragment fragment = this.fragment;
      FragmentActivity host = fragment.getHostActivity();
      VesselInfoActivity current;
      if (host instanceof VesselInfoActivity) {
         current = (VesselInfoActivity) host;
      } else {
         current = null;
      }

      // If the host is not a VesselInfoActivity, current is null and the action goes on to the
      // test-mode check.
      if ((current != null ? current.getCurrentFragment() : null) instanceof UserReviewFragment) {
         Log.e("ship Info review", "user fragment is available");
      } else {
         boolean test = this.testMode;
         Log.e("ship Info review", "Test Mode: " + test);
         // Editing opens only in test mode or for an in-place action; the vessel id comes from the
         // fragment and selectedId from the caller.
         if (this.testMode || inPlace) {
            FragmentActivity currentHost = fragment.getHostActivity();
            VesselInfoActivity activity;
            if (currentHost instanceof VesselInfoActivity) {
               activity = (VesselInfoActivity) currentHost;
            } else {
               activity = null;
            }

            // The host is read again here, and nothing happens if it is not a VesselInfoActivity.
            if (activity != null) {
               activity.openEditFragment(fragment.getVesselId(), selectedId);
            }
         }
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
