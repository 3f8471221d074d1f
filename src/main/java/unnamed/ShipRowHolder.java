package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;

/** A row of the company search (layout company_item): logo, name and fleet size; a tap opens the company. */
public final class ShipRowHolder extends RecyclerView.ViewHolder {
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

        public Adapter(CompanyResult[] companies) {
            this.companies = companies;
        }

        @Override
        public ShipRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShipRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ShipRowHolder holder, int position) {
            CompanyResult company = companies[position];
            holder.name.setText(company.companyName);
            holder.count.setText(String.valueOf(company.shipCount));
            holder.icon.setImageResource(R.drawable.ic_office);
            holder.itemView.setOnClickListener(view -> view.getContext().startActivity(
                    new Intent(view.getContext(), CompanyInfoActivity.class).putExtra("COMPANY", company.companyName)));
        }

        @Override
        public int getItemCount() {
            return companies.length;
        }
    }
}
