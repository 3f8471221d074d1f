/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor: mode 0 shows full-screen
 * images listed by an ImageFullscreenFragment, and mode 1 shows job postings from an array. The
 * mode field selects the branch in item count, view-holder creation and binding, and data is cast
 * to the type that matches the mode, so the two must always agree. Binding an image decodes the
 * local file right away and, when a high-resolution address is known, starts a background load
 * with the same holder and result box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Arrays;
import java.util.Objects;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 means images and 1 means jobs; every branch treats any value other than 0 as jobs.
     */
    public final int mode;
    public final Object data;
    public ContentAdapter(ImageFullscreenFragment imageFullscreenFragment) {
        this.mode = 0;
        this.data = imageFullscreenFragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int currentMode = this.mode;
        Object obj = this.data;
        switch (currentMode) {
            case 0:
                // The fragment is read back through the holder's adapter, not from this adapter's
                // data field.
                ShipImageHolder imageHolder = (ShipImageHolder) viewHolder;
                ImageFullscreenFragment imageFullscreenFragment = (ImageFullscreenFragment) imageHolder.adapter.data;
                Object item = imageFullscreenFragment.images.get(i);
                item.getClass();
                // The image list entry at this position is a file path, which is decoded below and
                // also used as the key for ShipLookup.
                String path = (String) item;
                ImageItem si = ShipLookup.lookup(path);
                ResultHolder resultHolder = new ResultHolder();
                imageHolder.rootView.getClass();
                Bitmap bitmap;
                try {
                    // A failed decode is printed and leaves the bitmap null, so the PhotoView is
                    // cleared instead of the bind failing.
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // The bitmap goes into a result holder that is also passed to the background load,
                // so both work with the same object.
                resultHolder.value = bitmap;
                PhotoView photoView = imageHolder.photoView;
                photoView.setImageBitmap(bitmap);
                photoView.setOnPhotoTapListener(new TaggedCallback(6, imageFullscreenFragment));
                imageFullscreenFragment.getTimer().start();
                String imageUrl;
                // A missing lookup entry and a missing high address both end as an empty string,
                // which skips the background load.
                if (si == null || (imageUrl = si.getHigh()) == null) {
                    imageUrl = "";
                }
                if (imageUrl.length() > 0) {
                    CoroutineBuilders.launch(CoroutineScopes.create(Dispatchers.DEFAULT), null, new CachedBitmapLoad(resultHolder, imageHolder, imageFullscreenFragment, si, path, null, 1), 3);
                    break;
                }
                break;
            default:
                // Job mode: each text view is filled from a localized format string, and salary
                // and duration are hidden when they are empty or the literal text "null".
                JobResponse job = ((JobResponse[]) obj)[i];
                JobViewHolder holder = (JobViewHolder) viewHolder;
                TextView tvComment = holder.postedView;
                TextView tvPaid = holder.joiningView;
                TextView tvInterval = holder.durationView;
                job.getClass();
                TextView textView = holder.titleView;
                String titleFormat = textView.getContext().getString(R.string.job_title);
                titleFormat.getClass();
                // The title format takes two arguments, position then company, so the string
                // resource needs two placeholders in that order.
                textView.setText(String.format(titleFormat, Arrays.copyOf(new Object[]{job.position, job.company}, 2)));
                String salary = job.salary;
                TextView textView2 = holder.salaryView;
                String salaryFormat = textView2.getContext().getString(R.string.salary);
                salaryFormat.getClass();
                textView2.setText(String.format(salaryFormat, Arrays.copyOf(new Object[]{salary}, 1)));
                textView2.setVisibility(salary.length() == 0 || salary.equals("null") ? View.GONE : View.VISIBLE);
                String duration = job.duration;
                tvInterval.setVisibility(duration.length() == 0 || duration.equals("null") ? View.GONE : View.VISIBLE);
                String durationFormat = tvInterval.getContext().getString(R.string.duraton);
                durationFormat.getClass();
                tvInterval.setText(String.format(durationFormat, Arrays.copyOf(new Object[]{duration}, 1)));
                String joiningFormat = tvPaid.getContext().getString(R.string.joining);
                joiningFormat.getClass();
                Context context = tvPaid.getContext();
                context.getClass();
                // Dates are formatted with the view's own context before they go into the joining
                // and posted templates.
                tvPaid.setText(String.format(joiningFormat, Arrays.copyOf(new Object[]{UriUtils.formatDate(job.joiningDate, context, false, 28)}, 1)));
                String postedFormat = tvComment.getContext().getString(R.string.posted);
                postedFormat.getClass();
                Context context2 = tvComment.getContext();
                context2.getClass();
                tvComment.setText(String.format(postedFormat, Arrays.copyOf(new Object[]{UriUtils.formatDate(job.postedDate, context2, false, 28)}, 1)));
                holder.jobId = job.id;
                break;
        }
    }

    /**
     * Mode 1 constructor; a null array fails here with a NullPointerException.
     */
    public ContentAdapter(JobResponse[] jobsResponses) {
        this.mode = 1;
        jobsResponses.getClass();
        this.data = jobsResponses;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // The count follows the current data: the fragment's image list in mode 0 and the
                // array length otherwise.
                return ((ImageFullscreenFragment) this.data).images.size();
            default:
                return ((JobResponse[]) this.data).length;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View imageView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_fullscreen, viewGroup, false);
                // The holder is given this adapter, which is how onBindViewHolder later reaches
                // the fragment.
                return new ShipImageHolder(this, Objects.requireNonNull(imageView));
            default:
                View jobView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.job_item, viewGroup, false);
                jobView.getClass();
                return new JobViewHolder(jobView);
        }
    }
}
