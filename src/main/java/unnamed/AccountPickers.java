package unnamed;

import android.content.Intent;

import com.google.android.gms.common.AccountPicker;

import java.util.Arrays;
import java.util.List;

/** Play services' account picker (AccountPicker) and Kotlin's listOf, under the names the reviews page uses. */
public final class AccountPickers {
    private AccountPickers() {}

    public static List<String> listOf(String... items) {
        return Arrays.asList(items);
    }

    public static Intent newChooseAccountIntent(ChooseAccountOptions options) {
        return AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                .setAllowableAccountsTypes(options.allowedAccountTypes).setAlwaysShowAccountPicker(options.alwaysPrompt).build());
    }
}
