/*
 * Lists today's jobs as job_raw_layout rows showing package name, rupee-prefixed credit amount,
 * description, a per-job button label and an icon. Tapping that label view opens
 * JobDetailsActivity with the chosen JobsModal. RecyclerView creates each Holder once, and its
 * constructor caches the views and installs the click listener. Each bind rewrites the texts and
 * starts a Picasso icon load. At click time the listener resolves the job from the holder's
 * current adapter position, so the right job is sent even after the holder is reused.
 */
package com.daldaro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.activities.JobDetailsActivity;
import com.daldaro.modals.JobsModal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.Holder> {

    private ArrayList<JobsModal> listTodayTask;
    private Context context;
    public JobsAdapter(Context context, ArrayList<JobsModal> listTodayTask) {
        this.listTodayTask = listTodayTask;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_raw_layout, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        JobsModal jobsModal = listTodayTask.get(position);
        holder.url_icons = jobsModal.getIcon();
        holder.txtTitle.setText(jobsModal.getPackage_Name());
        // For an Amount_Credit of "10" the text becomes "₹ 10"; the model value is appended
        // without formatting.
        holder.txtjobRate.setText("\u20B9 " + jobsModal.getAmount_Credit());
        holder.txtDesc.setText(jobsModal.getAppDesc());
        // The action text comes from the model's click label, so each job can show its own call to
        // action on the same view that is made clickable below.
        holder.txtJobInstall.setText(jobsModal.getClickBLabel());

        // getIcon must be non-null. An empty icon shows the bundled logo, because Picasso throws
        // IllegalArgumentException on an empty path.
        if (holder.url_icons.isEmpty()){
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgTask);
        }else {
            // Uses the same value as holder.url_icons. The logo placeholder and error image stop a
            // recycled row from showing the previous job's icon.
            Picasso.with(context).load(listTodayTask.get(position).getIcon()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgTask);
        }

    }


    @Override
    public int getItemCount() {
        return listTodayTask.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView imgTask;
        TextView txtTitle;
        LinearLayout lytTask;
        TextView txtjobRate;
        TextView txtJobInstall;
        String url_icons;
        TextView txtDesc;

        public Holder(View itemView) {
            super(itemView);
            imgTask = itemView.findViewById(R.id.imgTask);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            lytTask = itemView.findViewById(R.id.lytTask);
            txtjobRate = itemView.findViewById(R.id.txtjobRate);
            txtJobInstall = itemView.findViewById(R.id.txtJobInstall);
            txtDesc=itemView.findViewById(R.id.txtDesc);


            // Only the label view reacts to taps, not the whole lytTask row.
            txtJobInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is reported while the row is being removed or awaiting
                    // layout, and get(-1) would throw, so the tap is skipped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, JobDetailsActivity.class);
                    // The job travels as the "job_model" extra, so JobsModal must be Serializable
                    // or Parcelable and JobDetailsActivity reads that key.
                    intent.putExtra("job_model",listTodayTask.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });

        }
    }

}
