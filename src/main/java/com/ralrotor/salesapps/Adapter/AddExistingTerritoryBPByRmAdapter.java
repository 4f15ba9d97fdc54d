/*
 * A RecyclerView adapter for Market_Detail_Create_Rm that lists the business partners already
 * attached to a market. Rows read "Business (Area)", or just the area when there is no business
 * name. Tapping a row's check mark passes that partner and its BusinessPartnerId to the activity's
 * RemoveExistingData. The list is held here and is replaced, appended to or cleared through
 * addAll, add and clearAll, each of which then redraws all rows.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail.Market_Detail_Create_Rm;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class AddExistingTerritoryBPByRmAdapter extends RecyclerView.Adapter<AddExistingTerritoryBPByRmAdapter.MyViewHolder> {

    private Market_Detail_Create_Rm mContext;
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    public AddExistingTerritoryBPByRmAdapter(Market_Detail_Create_Rm mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The old rows are cleared first, so a failed copy (such as a null list, which is caught)
     * leaves the adapter empty and then refreshes.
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
        try {
            // For example, BusinessName "Acme" and AreaName "North" give "Acme (North)", which the
            // else branch below shows trimmed.
            String name = (Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "") + " (" + data.get(position).AreaName + ")";
            // Empty or null name drops the brackets so only the area shows, or "-" if that is empty
            // too.
            if (data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("")) {
                holder.tvName.setText(Utils.isNotEmpty(name.replace(" (", "").replace(")", "")) ? name.replace(" (", " ").replace(")", "").trim() : "-");
            } else
                holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");


            // The click reads data at the position captured when the row was bound, not at the
            // row's current adapter position.
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      mContext.RemoveExistingData(data.get(position),data.get(position).BusinessPartnerId);

                }
            });
        } catch (Exception e) {
            // A failure while binding, such as a position beyond the list, is only logged, so the
            // row keeps whatever text it had.
            e.printStackTrace();
        }

    }

    /**
     * Ids equal row indexes, so they do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the name label and the check mark from the row layout when the holder is created.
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
