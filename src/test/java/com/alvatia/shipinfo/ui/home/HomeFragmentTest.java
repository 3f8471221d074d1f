/*
 * Checks, under Robolectric, that home's bottom navigation starts on the vessel search page and
 * swaps the visible child fragment as each tab is chosen. The shown helper counts a page as
 * visible only when it is not hidden. The test therefore relies on home hiding the pages it leaves
 * rather than removing them. The last check, that the search page comes back as the same instance,
 * depends on that as well.
 */
package com.alvatia.shipinfo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.nearme.NearMeFragment;
import com.alvatia.shipinfo.ui.news.NewsFragment;
import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FleetFragment;
import unnamed.VesselSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * If more than one child is not hidden, the last one in the fragment manager's list wins. With
     * none, null is returned and the instanceof checks below fail.
     */
    private static Fragment shown(HomeFragment home) {
        Fragment visible = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) visible = f;
        }
        return visible;
    }

    @Test
    public void showsBottomNavigationWithSearchByDefaultAndEachTabOnSelection() {
        MainActivity activity = AppRun.launch();
        HomeFragment home = AppRun.find(activity, HomeFragment.class);
        assertEquals(5, home.bottomNavigationView.getMenu().size());
        assertEquals(R.id.action_search, home.bottomNavigationView.getSelectedItemId());
        Fragment search = shown(home);
        assertTrue(search instanceof VesselSearchFragment);

        // tabs and screens are parallel arrays. Index i pairs a menu id with the page class
        // expected after tapping it, so both must keep the same order and length.
        int[] tabs = {R.id.action_myfleet, R.id.action_nearme, R.id.action_reviews, R.id.action_news};
        Class<?>[] screens = {FleetFragment.class, NearMeFragment.class, LastReviewFragment.class, NewsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.tab(activity, tabs[i]);
            assertTrue(screens[i].isInstance(shown(home)));
        }
        // a tab shown before comes back as it was left
        AppRun.tab(activity, R.id.action_search);
        assertSame(search, shown(home));
    }
}
