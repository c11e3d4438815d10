/*
 * Shows one rowuserdetailslayout row per team level, with the level and its user count. Tapping
 * the level opens LevelDetailsActivity for that level. onCreateViewHolder builds a Holder that
 * caches the two text views and sets the click listener once. onBindViewHolder then writes the
 * current UserTeamModel's level and user count into them. The level sent on click is the text
 * currently bound, so it always matches the row the user sees.
 */
package com.daldaro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.activities.LevelDetailsActivity;
import com.daldaro.modals.UserTeamModel;

import java.util.ArrayList;

public class TeamDetailsAdapter extends RecyclerView.Adapter<TeamDetailsAdapter.Holder> {

    Context context;
    ArrayList<UserTeamModel> userTeamModelArrayList;

    public TeamDetailsAdapter(Context context, ArrayList<UserTeamModel> userTeamModel) {

        this.context=context;
        this.userTeamModelArrayList=userTeamModel;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowuserdetailslayout, parent, false);

        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        final UserTeamModel userTeamModel=userTeamModelArrayList.get(position);

        // getLevel and getNoOfuser feed setText directly, so both must be text values rather than
        // ints, which setText would take as resource ids.
        holder.level.setText(userTeamModel.getLevel());
        holder.numberOfUsers.setText(userTeamModel.getNoOfuser());

    }

    @Override
    public int getItemCount() {
        return userTeamModelArrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView level,numberOfUsers,name,email,mobile,amount;

        public Holder(final View itemView) {
            super(itemView);

          // Only these two views are looked up; the other Holder fields are never assigned.
          level=itemView.findViewById(R.id.txt_level);
          numberOfUsers=itemView.findViewById(R.id.txt_no_of_user);

            // The listener is attached to the level text, so only that text, not the whole row,
            // opens the detail screen.
            level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(context, LevelDetailsActivity.class);
                    // The level is read from the TextView rather than from the list, so no adapter
                    // position is needed. It is stored as a CharSequence extra under "level".
                    intent.putExtra("level",level.getText());
                    context.startActivity(intent);


                }
            });

        }
    }
}
