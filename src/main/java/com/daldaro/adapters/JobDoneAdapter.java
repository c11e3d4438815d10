/*
 * Shows finished jobs as job_raw_layout rows: package name, credited amount prefixed with the
 * rupee sign, a fixed "Completed" label and the job icon loaded with Picasso. It shares the row
 * layout with JobsAdapter but wires no click listeners, so rows here are display-only.
 * RecyclerView inflates each row once, caches its views in a Holder and rebinds it per position
 * from the JobsModal list held by reference.
 */
package com.daldaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.modals.JobsModal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JobDoneAdapter extends RecyclerView.Adapter<JobDoneAdapter.Holder> {

    private ArrayList<JobsModal> listJobDone;
    private Context context;

    public JobDoneAdapter(Context context, ArrayList<JobsModal> listJobDone) {
        this.listJobDone = listJobDone;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_raw_layout, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        JobsModal jobsModal = listJobDone.get(position);
        holder.url_icons = jobsModal.getIcon();
        holder.txtName.setText(jobsModal.getPackage_Name());
        // With an Amount_Credit of "25", the row shows "₹ 25"; the value is concatenated as-is,
        // without any number formatting.
        holder.txtjobRate.setText("\u20B9 " + jobsModal.getAmount_Credit());
        // The status text is a constant here rather than a value read from the model, unlike
        // JobsAdapter, which shows the model's click label.
        holder.txtJobInstall.setText("Completed");

        // url_icons was just set from getIcon, so this checks the current item's icon; it must be
        // non-null. An empty icon shows the logo, because Picasso rejects an empty path.
        if (holder.url_icons.isEmpty()) {
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgTask);
        } else {
            // Loads the same string held in holder.url_icons; the logo covers the wait and any
            // failed download on a recycled row.
            Picasso.with(context).load(listJobDone.get(position).getIcon()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgTask);
        }

    }


    @Override
    public int getItemCount() {
        return listJobDone.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView imgTask;
        TextView txtName;
        LinearLayout lytTask;
        TextView txtjobRate;
        TextView txtJobInstall;
        String url_icons;

        /**
         * txtDesc from the shared layout is not looked up, so whatever that view holds in the
         * layout stays unchanged in these rows.
         */
        public Holder(View itemView) {
            super(itemView);
            imgTask = itemView.findViewById(R.id.imgTask);
            txtName = itemView.findViewById(R.id.txtTitle);
            lytTask = itemView.findViewById(R.id.lytTask);
            txtjobRate = itemView.findViewById(R.id.txtjobRate);
            txtJobInstall = itemView.findViewById(R.id.txtJobInstall);


        }
    }

}
