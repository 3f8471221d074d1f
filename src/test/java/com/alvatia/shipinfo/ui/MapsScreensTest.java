package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;
import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsNameProvider;

@RunWith(RobolectricTestRunner.class)
public class MapsScreensTest {

    @Test
    public void jobsShowTheSavedRankAndCompanyPageItsName() {
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsNameProvider.getName(RuntimeEnvironment.getApplication()), 0)
                .edit().putInt("RANK", 7).putString("RANK_NAME", "Master").apply();
        MainActivity main = AppRun.launch();
        AppRun.drawer(main, R.id.show_jobs);
        JobsActivity jobs = AppRun.started(main, JobsActivity.class);
        assertEquals(7, jobs.rankId);
        assertEquals("Rank: Master", jobs.rankSel.getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class).putExtra("COMPANY", "Maersk");
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class, intent).setup().get();
        assertEquals("Maersk", company.getTitle().toString());
    }
}
