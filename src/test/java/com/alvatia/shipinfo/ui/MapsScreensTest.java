package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;

import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;
import com.alvatia.shipinfo.ui.jobs.JobsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsNameProvider;

@RunWith(RobolectricTestRunner.class)
public class MapsScreensTest {

    @Test
    public void jobsShowTheSavedRank() {
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsNameProvider.getName(RuntimeEnvironment.getApplication()), 0)
                .edit().putInt("RANK", 7).putString("RANK_NAME", "Master").apply();
        JobsActivity jobs = Robolectric.buildActivity(JobsActivity.class).setup().get();
        assertEquals(7, jobs.rankFilter);
        assertEquals("Rank: Master", jobs.rankSel.getText().toString());
    }
}
