/*
 * A RecyclerView adapter that lists the business partners already linked to a territory market in
 * Activity_Terretory_Market_Details. Each row shows the business name with its area in brackets.
 * Tapping a row's check mark hands that partner and its BusinessPartnerId back to the activity's
 * RemoveExistingData, and the activity decides what happens next. The adapter owns its own list:
 * addAll replaces it, add appends to it and clearAll empties it, and each of these then redraws
 * every row.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Activity_Terretory_Market_Details;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class AddExistingTerritoryBPAdapter extends RecyclerView.Adapter<AddExistingTerritoryBPAdapter.MyViewHolder> {

    private Activity_Terretory_Market_Details mContext;
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    public AddExistingTerritoryBPAdapter(Activity_Terretory_Market_Details mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clearing happens before copying, so if the copy throws (for example on a null argument) the
     * caught exception leaves the list empty, and the redraw still runs.
     */
    public void addAll(ArrayList<BusiPartnerInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_exixting_market_bp_select, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The catch also covers an index past the end of data, so a bad position gives a blank row
        // rather than a crash.
        try {
            // BusinessName (Area)
            String name = (Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "") + " (" + data.get(position).AreaName + ")";
            // With no business name the brackets are stripped, so " (North)" shows as "North"; a
            // null BusinessName is treated the same way.
            if (data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("")) {
                holder.tvName.setText(Utils.isNotEmpty(name.replace(" (", "").replace(")", "")) ? name.replace(" (", " ").replace(")", "").trim() : "-");
            } else
                holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");


            // The listener captures the bound position and reads data at that index only when
            // tapped, so the partner it reports is whichever item sits at that index at click
            // time.
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      mContext.RemoveExistingData(data.get(position),data.get(position).BusinessPartnerId);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ids are just row indexes, so they shift whenever rows are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Finds the label and check mark once per inflated row, so binds can reuse them without
     * another lookup.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivCheckMark;

        public MyViewHolder(View view) {
            super(view);
            ivCheckMark = view.findViewById(R.id.ivCheckMark);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
