package com.alvatia.shipinfo.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.alvatia.shipinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void settingsHideThePremiumExportAndTheNicknameWithoutAUser() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SettingFragment settings = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.set_frag_place);
        assertNotNull(settings.findPreference("chk_subs"));
        // The billing stand-in answers unpaid, so CSV export/import stays hidden.
        assertFalse(settings.findPreference("export_import").isVisible());
        assertNull(settings.findPreference("post_and_nick"));
    }
}
