package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {
    @Test
    public void schedulePanelListsEachPortCallWithDividersBetweenAndHidesEmptyTerminal() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ScheduleEntry[] entries = {
                new ScheduleEntry("Rotterdam", "NLRTM", "", "12W", "NL", new Date(0L), new Date(86400000L)),
                new ScheduleEntry("Hamburg", "DEHAM", "CTA", "", "DE", new Date(172800000L), null)};
        VoyageListAdapter adapter = new VoyageListAdapter(null, entries, new JobsHolder(null), true);
        assertEquals(1, adapter.getItemCount());

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        ViewGroup rows = holder.itemView.findViewById(R.id.itemsContainer);
        assertEquals(3, rows.getChildCount());
        assertEquals("Ports of call", ((TextView) holder.itemView.findViewById(R.id.text_header)).getText().toString());
        View first = rows.getChildAt(0);
        assertEquals("Rotterdam", ((TextView) first.findViewById(R.id.portTxt)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.terminalTxt).getVisibility());
        assertEquals("Voyage No: 12W", ((TextView) first.findViewById(R.id.voyageNo)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.voyageNo).getVisibility());
    }
}
