/*
 * Shows home-remedy articles, held as ViralModel items, as cards with a slug title and a feature
 * image, and opens HomeRemedieFullDescription on tap. It inflates the same health_raw row layout
 * as HealthAdapter, so both lists rely on the ids imgViral, txtnewsTitle and lytTask existing
 * there. Views are cached and the click listener is set once when each Holder is created. Binding
 * only swaps text and starts a Picasso load. The tapped item is looked up from the holder's live
 * adapter position.
 */
package com.daldaro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.activities.HomeRemedieFullDescription;
import com.daldaro.modals.ViralModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeRemedieAdapter extends RecyclerView.Adapter<HomeRemedieAdapter.Holder> {

    private ArrayList<ViralModel> viralModelArrayList;
    private Context context;


    public HomeRemedieAdapter(Context context, ArrayList<ViralModel> viralModelArrayList) {
        this.viralModelArrayList = viralModelArrayList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reusing health_raw means a layout change there affects this list as well.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_raw, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ViralModel viralModel = viralModelArrayList.get(position);
        holder.url_icons = viralModel.getLink();
        holder.txtName.setText(viralModel.getSlug());
        // getFeatureImg must be non-null. An empty value falls back to the bundled logo, because
        // Picasso throws on an empty path string.
        if (viralModel.getFeatureImg().isEmpty()) {
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgViral);
        } else {
            // With the logo as both placeholder and error image, a failed or slow download never
            // leaves the card showing the image that was bound to this recycled holder before.
            Picasso.with(context).load(viralModel.getFeatureImg()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgViral);
        }

    }


    @Override
    public int getItemCount() {
        return viralModelArrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView imgViral;
        TextView txtName;
        CardView lytTask;
        String url_icons;

        /**
         * Runs once per created holder, not per bind, so listeners are not stacked on reused
         * views.
         */
        public Holder(View itemView) {
            super(itemView);

            imgViral = itemView.findViewById(R.id.imgViral);
            txtName = itemView.findViewById(R.id.txtnewsTitle);
            lytTask = itemView.findViewById(R.id.lytTask);


            lytTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose item is being removed or not yet laid out reports NO_POSITION
                    // (-1); without this check the list lookup below would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, HomeRemedieFullDescription.class);
                    // The full model is passed under "viral_model", so ViralModel must be
                    // Serializable or Parcelable and the receiving activity reads that key.
                    intent.putExtra("viral_model", viralModelArrayList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
