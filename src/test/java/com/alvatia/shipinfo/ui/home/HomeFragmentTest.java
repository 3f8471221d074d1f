package com.alvatia.shipinfo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.news.NewsFragment;
import com.alvatia.shipinfo.ui.reviews.LastReviewsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FleetFragment;
import unnamed.NearMeFragment;
import unnamed.VesselSearchFragment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class HomeFragmentTest {
    private static Fragment shown(HomeFragment home) {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        return home.getChildFragmentManager().findFragmentById(R.id.placeholder);
    }

    @Test
    public void showsBottomNavigationWithSearchByDefaultAndEachTabOnSelection() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1e2a9b7d4c60");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        BottomNavigationView nav = home.bottomNavigationView;
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.action_search, nav.getSelectedItemId());
        assertTrue(shown(home) instanceof VesselSearchFragment);

        int[] tabs = {R.id.action_myfleet, R.id.action_nearme, R.id.action_reviews, R.id.action_news};
        Class<?>[] screens = {FleetFragment.class, NearMeFragment.class, LastReviewsFragment.class, NewsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Fragment visible = null;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (!f.isHidden()) visible = f;
            }
            assertTrue(screens[i].isInstance(visible));
        }
    }
}
