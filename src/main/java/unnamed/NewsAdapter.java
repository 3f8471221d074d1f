/*
 * Binds each news item to a news_item row, setting its texts on the main thread while its picture
 * loads on a background thread and is posted back to the row. A long press hands the item to the
 * NewsSendCallback, and the IMO link goes to the holder's own click handler, tagged imo_click.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The news feed's rows: title, text, author, the related vessel and the picture (loaded off the main thread); a long
 * press offers the item for publishing (NewsSendCallback).
 */
public final class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
    /**
     * Static and single-threaded, so pictures are fetched one at a time, in the order rows are
     * bound, across every adapter instance.
     */
    private static final ExecutorService pictures = Executors.newSingleThreadExecutor();
    private final ArrayList<NewsItem> items;
    private final NewsSendCallback actions;

    public NewsAdapter(ArrayList<NewsItem> items, NewsSendCallback actions) {
        this.items = items;
        this.actions = actions;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        NewsItem item = items.get(position);
        holder.url = item.guid;
        holder.newsId = item.guid;
        holder.imo = item.imo;
        holder.headerNews.setText(item.title);
        holder.description.setText(item.description);
        holder.createdBy.setText(item.creator);
        holder.relatedShipView.setVisibility(item.imo > 0 ? View.VISIBLE : View.GONE);
        holder.relatedShipView.setText("IMO " + item.imo);
        holder.relatedShipView.setTag("imo_click");
        holder.relatedShipView.setOnClickListener(holder);
        holder.itemView.setOnLongClickListener(view -> actions.publish(item));
        // Clears any picture a recycled holder still shows from an earlier row before the new one
        // arrives.
        holder.image.setImageDrawable(null);
        holder.image.setVisibility(item.img.isEmpty() ? View.GONE : View.VISIBLE);
        if (!item.img.isEmpty()) {
            pictures.execute(() -> {
                Bitmap bitmap = new ImageStore().load(Integer.MIN_VALUE, holder.itemView.getContext(), item.img);
                holder.itemView.post(() -> {
                    // The holder may have been rebound to another row while the picture loaded, so
                    // the bitmap is applied only if the holder still shows the same position;
                    // otherwise a late load would land on the wrong item.
                    if (holder.getBindingAdapterPosition() == position) holder.image.setImageBitmap(bitmap);
                });
            });
        }
    }
}
