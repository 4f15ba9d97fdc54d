/*
 * Shows business partners as rows for RmTourPlanListActivity, with a single tap action on the icon
 * and its own row layout. data is filled through addAll, add or clearAll, and each of these ends
 * with notifyDataSetChanged so all rows rebind. Bind builds a name-and-area label using the
 * stricter bracket rule of the selectable RM list. A tap hands the item and its text partner id to
 * the activity's RemoveExistingData. No selection state is kept and there is no filter.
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

import com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan.RmTourPlanListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class SelectTourBpListByRmAdapter1 extends RecyclerView.Adapter<SelectTourBpListByRmAdapter1.MyViewHolder> {
    private LayoutInflater infalter;
    /**
     * Backing list for the count and bind; change it through the methods below so the view is
     * told.
     */
    public ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    /**
     * Typed as the activity because bind uses its window manager and the tap calls its
     * RemoveExistingData.
     */
    private RmTourPlanListActivity mContext;
    Display display;
    int DisplyaWidth;
    @Override
    public int getItemCount() {
        return data.size();
    }

    public SelectTourBpListByRmAdapter1(RmTourPlanListActivity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    /**
     * Replaces the contents with the argument's items. Passing data itself would leave it empty. A
     * null argument is caught and leaves the list empty.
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
    public SelectTourBpListByRmAdapter1.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout must contain the views ivCheckMark and tvName that MyViewHolder looks up.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_exixting_market_bp_select,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTourBpListByRmAdapter1.MyViewHolder holder, final int position) {
        try {
            // Exceptions anywhere below are caught and printed, so a bad item leaves its row
            // partly bound.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            StringBuilder st = new StringBuilder();
            // Type "2" uses FirstName, others BusinessName; a null type id is treated as not
            // "2".
            if ("2".equalsIgnoreCase(data.get(position).CustomerTypeId) == true) {
                st.append(Utils.isNotEmpty(data.get(position).FirstName) ? data.get(position).FirstName : "");
            } else {
                st.append(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "");
            }
            // Example: FirstName "Ravi" of type "2" with area "Pune" gives "Ravi (Pune)".
            String tvIn = st.append(" (").append(data.get(position).AreaName).append(")").toString();

            // Both conditions must hold. An empty BusinessName with area "Pune" keeps " (Pune)",
            // which shows as "(Pune)" after the trim.
            if ((data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("")) == true && "".equalsIgnoreCase(data.get(position).AreaName) == true) {
                // Trace: "Ravi ()" is unchanged by the trim, becomes "Ravi)", and then "Ravi".
                holder.tvName.setText(Utils.isNotEmpty(tvIn.replace(" (", "").replace(")", "")) ? tvIn.trim().replace(" (", "").replace(")", "") : "-");
            } else {
                holder.tvName.setText(Utils.isNotEmpty(tvIn) ? tvIn.trim() : "-");
            }

            // No icon image is set, so the layout's own image stays; the listener is replaced on
            // each bind.
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is passed as text, with no parsing.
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
        // Positions serve as ids.
        return position;
    }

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
