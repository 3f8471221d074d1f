/*
 * Shows a diagnostics and purchase-restore screen. On view creation it writes application, device
 * and license details line by line into a TextView, then starts a purchase query whose result is
 * handled one second later by a posted runnable. The ok button pops the back stack and the copy
 * button puts the whole text on the clipboard; clicks are told apart by view tag, not by id. Every
 * text write goes through appendResult, which needs resultScreen to have been set by onCreateView
 * first.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class RestorePurchasesFragment extends BaseFragment implements View.OnClickListener {
   public RestorePurchasesBinding binding;
   public TextView resultScreen;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Each lookup sets missingId before it runs, so a failure names the first view not found in
      // the inflated layout.
      View view = inflater.inflate(com.alvatia.shipinfo.R.layout.fragment_restore_purchases, container, false);
      int missingId = com.alvatia.shipinfo.R.id.copy_btn;
      AppCompatButton copyButton = (AppCompatButton) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.copy_btn);
      if (copyButton != null) {
         missingId = com.alvatia.shipinfo.R.id.ok_btn;
         AppCompatButton okButton = (AppCompatButton) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.ok_btn);
         if (okButton != null) {
            missingId = com.alvatia.shipinfo.R.id.output_screen;
            TextView outputScreen = (TextView) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.output_screen);
            if (outputScreen != null) {
               // The cast requires the layout's top element to be a LinearLayout.
               LinearLayout layout = (LinearLayout) view;
               RestorePurchasesBinding newBinding = new RestorePurchasesBinding();
               newBinding.root = layout;
               newBinding.okButton = okButton;
               this.binding = newBinding;
               this.resultScreen = outputScreen;
               copyButton.setOnClickListener(this);
               // 8 = underline text flag
               copyButton.setPaintFlags(copyButton.getPaintFlags() | 8);
               AppCompatButton ok = (AppCompatButton) this.binding.okButton;
               ok.setOnClickListener(this);
               ok.setPaintFlags(ok.getPaintFlags() | 8);
               LinearLayout root = this.binding.root;
               return root;
            }
         }
      }

      // If fail returns instead of throwing, the fragment gets no view.
      Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Only the binding is dropped; resultScreen keeps the old TextView until the next
      // onCreateView replaces it.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      try {
         Context context = this.requireContext();
         DeviceInfoProvider deviceInfo = new DeviceInfoProvider(context, 0);
         this.appendResult("Application Info:");
         ArrayList storeInstallers = new ArrayList<>(CollectionsKt.listOf(new String[]{"com.android.vending", "com.google.android.feedback"}));
         String packageName = context.getPackageName();
         String installer = DeviceInfoProvider.getInstallerPackageName(context, packageName);
         // Set to 1 only when the installer is known and is one of the two listed package names; a
         // null or other installer gives 0.
         int fromStore = installer != null && storeInstallers.contains(installer) ? 1 : 0;

         // Stays "unknown" when the package info lookup throws or has no version name.
         String versionName = "unknown";

         try {
            String installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (installedVersion != null) {
               versionName = installedVersion;
            }
         } catch (Exception e) {
         }

         // The store flag is appended after the build code as 1 or 0.
         this.appendResult(UrlBuilder.joinParts("Version: ", versionName, ", Build: ", deviceInfo.getAppVersionCode(), ".").append(fromStore).toString());
         this.appendResult("Android SDK: ".concat(DeviceInfoProvider.getOsVersion()));
         this.appendResult("Device: ".concat(DeviceInfoProvider.getDeviceName()));
         this.appendResult(deviceInfo.buildDeviceInfoJson());
         this.appendResult("*********************************\n");
         Context prefsContext = this.requireContext();
         SharedPreferences preferences = prefsContext.getSharedPreferences(PrefsNameProvider.getPrefsName(prefsContext), 0);
         LicenseCipher cipher = new LicenseCipher(6);
         String androidId = Settings.Secure.getString(prefsContext.getContentResolver(), "android_id");
         MessageDigest md5 = MessageDigest.getInstance("MD5");
         Charset charset = StandardCharsets.UTF_8;
         // The device key comes from the ANDROID_ID setting passed through MD5; a stored license
         // is shown only when it matches this key.
         String deviceHash = UrlBuilder.normalize(UrlBuilder.joinToString(UrlBuilder.digest(charset, androidId, charset, md5), "", 30));
         String licenseInfo = null;

         // The license is stored encrypted under key "CL". A missing value, a failed decryption or
         // a parse error all count as no license, and parse errors are logged.
         String storedLicense = preferences.getString("CL", null);
         License license;
         if (storedLicense != null) {
            String decrypted = cipher.decrypt(storedLicense);
            if (decrypted != null) {
               try {
                  license = LicenseParser.parse(decrypted);
               } catch (Exception e) {
                  UrlBuilder.logError(e, "License");
                  license = null;
               }
            } else {
               license = null;
            }
         } else {
            license = null;
         }

         if (license != null ? license.matches(deviceHash) : false) {
            // For display, the license is read and decrypted again, with the same fallbacks to
            // null.
            String storedAgain = preferences.getString("CL", null);
            License matchedLicense;
            if (storedAgain != null) {
               String decrypted = cipher.decrypt(storedAgain);
               if (decrypted != null) {
                  try {
                     matchedLicense = LicenseParser.parse(decrypted);
                  } catch (Exception e) {
                     UrlBuilder.logError(e, "License");
                     matchedLicense = null;
                  }
               } else {
                  matchedLicense = null;
               }
            } else {
               matchedLicense = null;
            }

            if (matchedLicense != null) {
               // expiry is in seconds, so it is scaled to milliseconds before formatting.
               String expiry = UriUtils.formatDate(matchedLicense.expiry * 1000L, prefsContext, false, 20);
               licenseInfo = "Corporate License: " + matchedLicense.name + "\nExpired: " + expiry + "\n";
            }
         }

         if (licenseInfo != null) {
            this.appendResult(licenseInfo);
         }

         // queryPurchases starts the query; the runnable posted on this thread's looper acts on
         // the result after 1000 ms. Looper.myLooper must be non-null, which holds on the main
         // thread that runs this callback.
         BillingLifecycle purchases = BillingLifecycle.Companion.getInstance(this.requireActivity());
         BillingPurchaseVerifier verifier = new BillingPurchaseVerifier();
         purchases.queryPurchases();
         (new Handler(Objects.requireNonNull(Looper.myLooper()))).postDelayed(new PurchaseRestoreRunnable(purchases, this, verifier, 5), 1000L);
      } catch (Throwable thrown) {
         // Checked exceptions, such as NoSuchAlgorithmException from the digest lookup, leave this
         // method unchanged but undeclared.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void onClick(View view) {
      // Tags come from the layout; a null view or a null tag matches neither branch.
      if (Checks.areEqual(view != null ? view.getTag() : null, "ok")) {
         FragmentActivity host = (FragmentActivity) this.getHost();
         if (host != null) {
            FragmentManager manager = host.getSupportFragmentManager();
            if (manager != null) {
               manager.popBackStack();
            }
         }
      }

      if (Checks.areEqual(view != null ? view.getTag() : null, "copy")) {
         Context context = this.getContext();
         Object systemService;
         if (context != null) {
            systemService = context.getSystemService("clipboard");
         } else {
            systemService = null;
         }

         // The whole accumulated text is copied, not just the last line.
         ClipboardManager clipboard = (ClipboardManager)systemService;
         TextView screen = this.resultScreen;
         if (screen == null) {
            Checks.throwUninitialized("resultScreen");
            throw null;
         }

         clipboard.setPrimaryClip(ClipData.newPlainText("text", screen.getText()));
      }

   }

   public final void appendResult(String line) {
      TextView screen = this.resultScreen;
      if (screen == null) {
         Checks.throwUninitialized("resultScreen");
         throw null;
      }

      // Each call adds a newline and then the line, so the text only grows; nothing here clears
      // it.
      String text = screen.getText() + "\n" + line;
      TextView target = this.resultScreen;
      if (target == null) {
         Checks.throwUninitialized("resultScreen");
         throw null;
      }

      target.setText(text);
   }

   /** The application context while the fragment is attached, else null (the purchase check then stops). */
   public final Context getAppContext() {
      Context context = getContext();
      return context == null ? null : context.getApplicationContext();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so it cannot fail and the original throwable propagates as is.
      throw (T) thrown;
   }
}
