/*
 * Shows business partners as rows whose only action is the icon tap, for TourPlanSearchActivity,
 * using its own row layout. The public data list is filled through addAll, add or clearAll, and
 * each of these ends with notifyDataSetChanged so every row rebinds. Bind builds a name-and-area
 * label. A tap passes the row's item and its text partner id to the activity's RemoveExistingData.
 * No selection state is kept and there is no filter.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.BmTourPlan.TourPlanSearchActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class SelectTourBpListAdapter1 extends RecyclerView.Adapter<SelectTourBpListAdapter1.MyViewHolder> {
    private LayoutInflater infalter;
    /**
     * Backing list for the count and for bind; change it through the methods below so the view is
     * told.
     */
    public ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    /**
     * Typed as the activity because bind needs its window manager and the tap handler calls its
     * RemoveExistingData.
     */
    private TourPlanSearchActivity mContext;
    Display display;
    int DisplyaWidth;
    @Override
    public int getItemCount() {
        return data.size();
    }

    public SelectTourBpListAdapter1(TourPlanSearchActivity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    /**
     * Replaces the contents with the argument's items. Passing data itself would empty it at the
     * clear. A null argument is caught and leaves an empty list.
     */
    public void addAll(ArrayList<BusiPartnerInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);}
        catch(Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and redraws every row.
     */
    public void add(BusiPartnerInfo busiInfo) {
        try {
            this.data.add(busiInfo);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectTourBpListAdapter1.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout must contain views with the ids ivCheckMark and tvName for MyViewHolder to
        // find.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_exixting_market_bp_select,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTourBpListAdapter1.MyViewHolder holder, final int position) {
        try {
            // Exceptions anywhere below are caught and printed, so a bad item leaves its row
            // partly bound.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            StringBuilder st = new StringBuilder();
            // Type "2" rows are named by FirstName, others by BusinessName; a null CustomerTypeId
            // counts as not "2".
            if ("2".equalsIgnoreCase(data.get(position).CustomerTypeId) == true) {
                st.append(Utils.isNotEmpty(data.get(position).FirstName) ? data.get(position).FirstName : "");
            } else {
                st.append(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "");
            }
            // Example: "Shree Traders" with area "Pune" gives "Shree Traders (Pune)"; a null
            // AreaName shows as "null".
            String tvIn = st.append(" (").append(data.get(position).AreaName).append(")").toString();

            // Only an empty or null BusinessName triggers bracket stripping, even when FirstName was
            // used for the text.
            if (data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("") == true) {
                // Trace with FirstName "Ravi", an empty BusinessName and area "Pune": "Ravi
                // (Pune)" becomes "Ravi Pune)", then "Ravi Pune".
                holder.tvName.setText(Utils.isNotEmpty(tvIn.replace(" (", "").replace(")", "")) ? tvIn.replace(" (", " ").replace(")", "").trim() : "-");
            } else {
                holder.tvName.setText(Utils.isNotEmpty(tvIn) ? tvIn.trim() : "-");
            }

            // No icon image is set here, so the layout's own image stays; the listener is replaced
            // on each bind.
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The partner id is passed as text, as it is held, with no parsing.
                    mContext.RemoveExistingData(data.get(position), data.get(position).BusinessPartnerId);
                }
            });

            // larger text on 800px-wide displays
            if (DisplyaWidth == 800) {
                // The value is in sp, the unit setTextSize(float) uses.
                holder.tvName.setTextSize(20);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they shift when items are added or cleared.
        return position;
    }

    /**
     * Caches the icon and the label of one inflated row so bind does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivCheckMark;
        TextView tvName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCheckMark = itemView.findViewById(R.id.ivCheckMark);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
