/*
 * Shows viral news ViralModel items as viral_raw cards with a slug title and a Picasso-loaded
 * feature image. A tap leads either to the held interstitial ad or to ViralNewsFullDescription for
 * that item. RecyclerView creates each Holder once, and its constructor caches the views and wires
 * the click. onBindViewHolder rewrites the title and image for whatever position the holder is
 * reused for. The click resolves the item from the holder's current adapter position, and the
 * adapter shares its list, context and ad field with the inner Holder.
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

import com.google.android.gms.ads.InterstitialAd;
import com.daldaro.R;
import com.daldaro.activities.ViralNewsFullDescription;
import com.daldaro.modals.ViralModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViralAdapter extends RecyclerView.Adapter<ViralAdapter.Holder> {

    private ArrayList<ViralModel> viralModelArrayList;
    private Context context;
    private InterstitialAd mInterstitialAd;

    public ViralAdapter(Context context, ArrayList<ViralModel> viralModelArrayList) {
        this.viralModelArrayList = viralModelArrayList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viral_raw is the same row layout EntertainmentAdapter inflates, so both depend on the
        // ids imgViral, txtnewsTitle and lytTask.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viral_raw, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ViralModel viralModel = viralModelArrayList.get(position);
        holder.url_icons = viralModel.getLink();
        holder.txtName.setText(viralModel.getSlug());
        // getFeatureImg must be non-null. An empty string falls back to the bundled logo because
        // Picasso rejects an empty path.
        if (viralModel.getFeatureImg().isEmpty()) {
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgViral);
        } else {
            // The logo placeholder covers the download, and the logo error image covers a failed
            // URL, so a reused card does not keep the earlier article's picture.
            Picasso.with(context).load(viralModel.getFeatureImg()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgViral);
        }

    }


    @Override
    public int getItemCount() {
        return viralModelArrayList.size();
    }

    /**
     * The inner class gives the click listener direct access to context, viralModelArrayList and
     * mInterstitialAd.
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
                    // A row being removed or not yet laid out reports NO_POSITION (-1). Returning
                    // here prevents get(-1) from throwing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }


                    // The ad must be both present and loaded before show() is called. When it is
                    // shown, this tap does not open the article, because navigation happens only
                    // in the else branch.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(context, ViralNewsFullDescription.class);
                        // The model is passed whole under "viral_model", which
                        // ViralNewsFullDescription reads back, so ViralModel must be Serializable
                        // or Parcelable.
                        intent.putExtra("viral_model", viralModelArrayList.get(getAdapterPosition()));
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

}
