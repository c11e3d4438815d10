/*
 * Shows ViralModel items as cards with a slug title and a feature image, and opens
 * EntertainmentNewsFullDescription for a tapped card. onBindViewHolder fills the views, loading
 * the image through Picasso with the app logo as placeholder and fallback. The click listener is
 * installed once per Holder in its constructor, not on every bind. It finds the item from the
 * holder's current adapter position at click time, so a recycled holder opens the item it
 * currently shows. The list and context are shared by reference between the adapter and its inner
 * Holder class.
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
import com.daldaro.activities.EntertainmentNewsFullDescription;
import com.daldaro.modals.ViralModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EntertainmentAdapter extends RecyclerView.Adapter<EntertainmentAdapter.Holder> {

    private ArrayList<ViralModel> viralModelArrayList;
    private Context context;


    public EntertainmentAdapter(Context context, ArrayList<ViralModel> viralModelArrayList) {
        this.viralModelArrayList = viralModelArrayList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viral_raw, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ViralModel viralModel = viralModelArrayList.get(position);
        holder.url_icons = viralModel.getLink();
        holder.txtName.setText(viralModel.getSlug());
        // getFeatureImg must not return null. An empty string goes to the bundled logo because
        // Picasso rejects an empty path with an IllegalArgumentException.
        if (viralModel.getFeatureImg().isEmpty()) {
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgViral);
        } else {
            // The placeholder appears while the download runs, and the error image replaces it if
            // the URL fails. A recycled card therefore shows the logo instead of the previous
            // item's picture.
            Picasso.with(context).load(viralModel.getFeatureImg()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgViral);
        }

    }


    @Override
    public int getItemCount() {
        return viralModelArrayList.size();
    }

    /**
     * Declared as an inner, non-static class so the click listener can reach the adapter's context
     * and list directly.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView imgViral;
        TextView txtName;
        CardView lytTask;
        String url_icons;

        public Holder(View itemView) {
            super(itemView);

            imgViral = itemView.findViewById(R.id.imgViral);
            txtName = itemView.findViewById(R.id.txtnewsTitle);
            lytTask = itemView.findViewById(R.id.lytTask);


            lytTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or before a pending layout settles. Indexing the list with -1 would throw,
                    // so such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, EntertainmentNewsFullDescription.class);
                    // The model object itself is the extra under "viral_model", so ViralModel must
                    // be Serializable or Parcelable, and the detail screen must read it back with
                    // that same key.
                    intent.putExtra("viral_model", viralModelArrayList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
