/*
 * Keeps the five text views of one job_item row, found once when the holder is created, so binding
 * a reused row needs no lookups. jobId is the only field that can change after construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

/** A row of the jobs list (layout job_item). */
public final class JobViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView salaryView;
    public final TextView durationView;
    public final TextView joiningView;
    public final TextView postedView;
    public long jobId;

    public JobViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.job_title);
        salaryView = view.findViewById(R.id.job_salary);
        durationView = view.findViewById(R.id.job_duration);
        joiningView = view.findViewById(R.id.job_joining);
        postedView = view.findViewById(R.id.job_posted);
    }
}
