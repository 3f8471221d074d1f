/*
 * Holds the views of one news list item and handles taps on it. The constructor looks up five
 * child views by id and registers itself as the item's click listener. url and imo must hold the
 * item's values before a click, since onClick reads them directly. An untagged view opens url
 * through a VIEW intent, and a view tagged "imo_click" opens the vessel with the stored imo
 * through FleetAdsHelper.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.news.AutoFitImageView;

import java.util.Objects;

public final class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView headerNews;
    public final TextView description;
    public final TextView createdBy;
    public final TextView relatedShipView;
    public final AutoFitImageView image;
    public String url;
    public long imo;
    public String newsId;
    public String shipName;

    public NewsViewHolder(View view) {
        super(view);
        View headerNewsView = view.findViewById(R.id.header_news);
        // Each lookup is checked, so a layout missing one of these ids fails here at construction
        // with NullPointerException rather than later during binding.
        Objects.requireNonNull(headerNewsView);
        headerNews = (TextView) headerNewsView;
        
        View descrView = view.findViewById(R.id.decr);
        Objects.requireNonNull(descrView);
        description = (TextView) descrView;
        
        View createByView = view.findViewById(R.id.createBy);
        Objects.requireNonNull(createByView);
        createdBy = (TextView) createByView;
        
        View relatedShipViewRaw = view.findViewById(R.id.related_ship);
        Objects.requireNonNull(relatedShipViewRaw);
        relatedShipView = (TextView) relatedShipViewRaw;
        View imageViewRaw = view.findViewById(R.id.img);
        Objects.requireNonNull(imageViewRaw);
        image = (AutoFitImageView) imageViewRaw;
        view.setOnClickListener(this);
        
        
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(view);
        if (view.getTag() == null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Context context = view.getContext();

                MainActivity activity = null;

                // The intent is started only when the view's context is a MainActivity; from any
                // other context the tap does nothing.
                if (context instanceof MainActivity) {
                    activity = (MainActivity) context;
                }

                if (activity != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no installed app can handle the link, an error snackbar is shown
                        // instead.
                        activity.showSnackbarForResource(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
                    }
                }

                return;
            } catch (Exception e) {
                Log.e("Ship Info", "error news url");
                return;
            }
        }
        // Tags other than null and "imo_click" are ignored.
        if (Checks.areEqual(view.getTag(), "imo_click")) {
            long imo = this.imo;

            Context context = Objects.requireNonNull(itemView.getContext());

            FleetAdsHelper ah = new FleetAdsHelper(context, 22);
            Context activityContext = itemView.getContext();
            BillingActivity activity = null;
            if (activityContext instanceof BillingActivity) {
                activity = (BillingActivity) activityContext;
            }

            // The vessel is shown only when the item's context is a BillingActivity; otherwise the
            // helper is created but never used.
            if (activity != null) {
                ah.showVesselWithAds(activity, imo);
            }
        }
    }
    
}
