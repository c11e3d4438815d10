/*
 * Feeds a RecyclerView with one row per earning-history entry, writing each entry's date and paid
 * amount into two text views of the raw_earning_history layout. RecyclerView asks getItemCount for
 * the row count, calls onCreateViewHolder to inflate a row and cache its views in a Holder, then
 * calls onBindViewHolder to fill a new or recycled Holder for a given position. The adapter stores
 * the caller's list reference, so the caller must notify the adapter after changing that list.
 */
package com.daldaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.R;
import com.daldaro.modals.EarningHistoryModel;

import java.util.ArrayList;

public class EarningHistoryAdapter extends RecyclerView.Adapter<EarningHistoryAdapter.Holder> {

    Context context;
    ArrayList<EarningHistoryModel> earningHistoryModelArrayList;

    public EarningHistoryAdapter(Context context, ArrayList<EarningHistoryModel> earningHistoryModelArrayList) {
        this.context = context;
        this.earningHistoryModelArrayList = earningHistoryModelArrayList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its parent's layout params while
        // leaving the actual attaching to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_earning_history, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position always lies in 0..getItemCount()-1 here, so the lookup cannot run past the
        // list.
        final EarningHistoryModel earningHistoryModel = earningHistoryModelArrayList.get(position);
        holder.txtTransferName.setText(earningHistoryModel.getEntryDate());
        holder.txtdate.setText(earningHistoryModel.getPaidAmt());
    }

    @Override
    public int getItemCount() {
        return earningHistoryModelArrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per Holder, so binding a recycled row skips the
         * findViewById tree search.
         */
        TextView txtTransferName, txtdate;

        public Holder(View itemView) {
            super(itemView);
            txtTransferName = itemView.findViewById(R.id.txtTransferName);
            txtdate = itemView.findViewById(R.id.txtdate);

        }
    }
}
