/*
 * Lists the members of a team level as raw_level_details_layout rows showing each UserTeamModel's
 * name, email, mobile number and referral amount. RecyclerView inflates rows through
 * onCreateViewHolder, caches four text views per Holder and fills them per position in
 * onBindViewHolder. Rows have no click handling, and the caller's list is used by reference.
 */
package com.daldaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.modals.UserTeamModel;

import java.util.ArrayList;

public class LevelInfoAdapter extends RecyclerView.Adapter<LevelInfoAdapter.Holder> {

    Context context;
    ArrayList<UserTeamModel> userTeamModelArrayList;
    public LevelInfoAdapter(Context context, ArrayList<UserTeamModel> userTeamModel) {

        this.context=context;
        this.userTeamModelArrayList=userTeamModel;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_level_details_layout, parent, false);

        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        final UserTeamModel userTeamModel=userTeamModelArrayList.get(position);

        holder.name.setText(userTeamModel.getName());
        holder.email.setText(userTeamModel.getEmail());
        holder.mobile.setText(userTeamModel.getMobile());
        // The referral amount is passed straight to setText, so it must be text; setText with an
        // int would be treated as a resource id.
        holder.amount.setText(userTeamModel.getReferralAmount());

    }

    @Override
    public int getItemCount() {
        return userTeamModelArrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView level,numberOfUsers,name,email,mobile,amount;

        /**
         * The views are found and selected once per holder, so rebinding only changes their text.
         */
        public Holder(final View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.name);
            email=itemView.findViewById(R.id.email);
            amount=itemView.findViewById(R.id.amount);
            mobile=itemView.findViewById(R.id.mobile);

            // A TextView marquee scrolls only while the view is selected. Selecting all four views
            // lets long values scroll if the layout ellipsizes them as a marquee.
            name.setSelected(true);
            email.setSelected(true);
            amount.setSelected(true);
            mobile.setSelected(true);

        }
    }
}
