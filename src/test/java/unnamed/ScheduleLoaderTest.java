/*
 * Writes two JSON schedule entries into the folder AppUtils gives for one ship number, has a
 * ScheduleViewModel load that number with the flag false, then checks the shown array and the
 * status.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.AppRun;

import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The schedule page's load: a fresh saved schedule is shown without a fetch; entries without an arrival are dropped. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleLoaderTest {
    @Test
    public void freshSavedScheduleIsShownAndSignalled() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the first entry has an arrival time and the second has every field empty, so the
        // expected length of 1 and locode DEHAM mean the second entry was dropped.
        try (FileWriter out = new FileWriter(AppUtils.getScheduleDirectory(activity, 9074729L) + "/schedule.txt")) {
            out.write("[{\"port\":\"Hamburg\",\"locode\":\"DEHAM\",\"terminal\":\"CTA\",\"voy\":\"12W\",\"arr\":\"2030-01-02 10:00\",\"dep\":\"\",\"flag\":\"DE\"},"
                    + "{\"port\":\"Nowhere\",\"locode\":\"\",\"terminal\":\"\",\"voy\":\"\",\"arr\":\"\",\"dep\":\"\",\"flag\":\"\"}]");
        }
        ScheduleViewModel model = new ScheduleViewModel();
        model.fetchSchedule(activity, 9074729L, false);
        // The test goes on only once statusLive is non-null, so the checks below read the values
        // this load left.
        AppRun.await("the schedule's signal", () -> model.statusLive.getValue() != null);
        ScheduleEntry[] shown = (ScheduleEntry[]) model.schedulesLive.getValue();
        assertEquals(1, shown.length);
        assertEquals("DEHAM", shown[0].locode);
        assertEquals(Boolean.TRUE, model.statusLive.getValue());
    }
}
