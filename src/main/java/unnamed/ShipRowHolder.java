/*
 * Shows company search results: the nested Adapter inflates one row per CompanyResult, fills its
 * texts at once, and fetches the logo in the screen's scope, first on the IO dispatcher, then on
 * the main one. Each logo view is tagged with the company it was bound to, so a load that finishes
 * after the row was recycled is not applied.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** A row of the company search (layout company_item): logo, name and fleet size; a tap opens the company (ClickDispatcher kind 0). */
public final class ShipRowHolder extends RecyclerView.ViewHolder {
    /**
     * binding is the holder itself; the view fields below are found once per inflated row.
     */
    public final ShipRowHolder binding = this;
    public final ImageView icon;
    public final TextView name;
    public final TextView count;

    public ShipRowHolder(View row) {
        super(row);
        icon = row.findViewById(R.id.company_logo);
        name = row.findViewById(R.id.company_name);
        count = row.findViewById(R.id.company_ships);
    }

    public static final class Adapter extends RecyclerView.Adapter<ShipRowHolder> {
        public final CompanyResult[] companies;
        /** The search screen's view scope: logos still loading when the list goes are dropped. */
        public final CoroutineScope scope;

        public Adapter(CompanyResult[] companies, CoroutineScope scope) {
            this.companies = companies;
            this.scope = scope;
        }

        @Override
        public ShipRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShipRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_item, parent, false));
        }

        /** The logo is read from the tracking server's img/logo_small/ on IO and shown on the main thread (ShipTaskLambda kind 2). */
        @Override
        public void onBindViewHolder(ShipRowHolder holder, int position) {
            CompanyResult company = companies[position];
            holder.name.setText(company.companyName);
            holder.count.setText(String.valueOf(company.shipCount));
            // The office icon goes in first, so a recycled row does not keep the previous
            // company's logo while the new one loads or when this company has none.
            holder.icon.setImageResource(R.drawable.ic_office);
            // The tag records which company the row now shows; the main-thread step compares
            // against it by identity.
            holder.icon.setTag(R.id.company_logo, company);
            Context context = holder.itemView.getContext();
            CoroutineBuilders.launch(scope, Dispatchers.getIO(), (Function2<Object, Object, Object>) (ioScope, continuation) -> {
                // An empty logo name skips the request and passes a null bitmap on; otherwise the
                // path is the TwinnyTracking setting with its "v1" part replaced by
                // "img/logo_small/", followed by the logo name.
                Bitmap logo = company.logo.isEmpty() ? null : new ImageStore().load(Integer.MIN_VALUE, context,
                        StringsKt.replace(AppConfig.getInstance().getString("TwinnyTracking"), "v1", "img/logo_small/", false) + company.logo);
                // If the row has since been rebound to another company, the tag no longer matches
                // and the step returns without touching the view.
                return CoroutineBuilders.launch(scope, Dispatchers.getMain(), (Function2<Object, Object, Object>) (mainScope, mainContinuation) ->
                        holder.icon.getTag(R.id.company_logo) != company ? Unit.INSTANCE
                                : new ShipTaskLambda(logo, holder, null, 2).invoke(mainScope, mainContinuation), 2);
            }, 2);
            // ClickDispatcher kind 0 hands a name to this lambda, which opens CompanyInfoActivity
            // with that name in the "COMPANY" extra.
            holder.itemView.setOnClickListener(new ClickDispatcher((Function1<String, Unit>) name -> {
                context.startActivity(new Intent(context, CompanyInfoActivity.class).putExtra("COMPANY", name));
                return Unit.INSTANCE;
            }, 0, company));
        }

        @Override
        public int getItemCount() {
            return companies.length;
        }
    }
}
