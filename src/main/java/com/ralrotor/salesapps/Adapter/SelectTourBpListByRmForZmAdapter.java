/*
 * Shows RmTpListInfo entries as selectable rows for RmTourPlanListActivity, labelled only by
 * business name and area. data is filled through addAll, add, clearAll or filter, and each of
 * these ends with notifyDataSetChanged so rows rebind. Bind draws the check icon from isSelected.
 * A tap flips that flag and passes the item and getBusinessPartnerId() unchanged to the activity's
 * AssOrRemoveBpByZm. filter rebuilds data from a separate full list, keeping entries whose
 * business name contains the query, ignoring case.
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
import com.ralrotor.salesapps.Respo.RmTpListInfo;

import java.util.ArrayList;

public class SelectTourBpListByRmForZmAdapter extends RecyclerView.Adapter<SelectTourBpListByRmForZmAdapter.MyViewHolder> {
    private LayoutInflater infalter;
    /**
     * Rows now shown, read by getItemCount and bind; change it through the methods below so the
     * view is notified.
     */
    public ArrayList<RmTpListInfo> data = new ArrayList<>();
    /**
     * Typed as the activity for its window manager and its AssOrRemoveBpByZm.
     */
    private RmTourPlanListActivity mContext;
    Display display;
    int DisplyaWidth;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public SelectTourBpListByRmForZmAdapter(RmTourPlanListActivity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    /**
     * Replaces the contents with the argument's items. Passing data itself would leave it empty. A
     * null argument is caught and leaves the list empty.
     */
    public void addAll(ArrayList<RmTpListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one entry and redraws every row.
     */
    public void add(RmTpListInfo busiInfo) {
        try {
            this.data.add(busiInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list so no rows remain.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectTourBpListByRmForZmAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the partner selectors, with the views ivCheckMark and
        // tvName.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_market_busi_partner_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTourBpListByRmForZmAdapter.MyViewHolder holder, final int position) {
        try {
            // Exceptions anywhere below are caught and printed, so a bad entry leaves its row
            // partly bound.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            StringBuilder st = new StringBuilder();
            // Only the business name is used, with no first-name case. Example: "Shree Traders"
            // with area "Pune" gives "Shree Traders (Pune)".
            String s1 = Utils.isNotEmpty(data.get(position).getBusinessName()) ? data.get(position).getBusinessName() : "";
            String s2 = " (" + data.get(position).getAreaName() + ")";
            String tvIn = st.append(s1).append(s2).toString();

            // A null area name counts as not empty here.
            if ((data.get(position).getBusinessName() == null || data.get(position).getBusinessName().equalsIgnoreCase("")) && "".equalsIgnoreCase(data.get(position).getAreaName())) {
                // The test removes " (" and ")" from the untrimmed text, so empty name and area
                // leave "" for Utils.isNotEmpty to judge. Otherwise the text is trimmed before
                // removal.
                holder.tvName.setText(Utils.isNotEmpty(tvIn.replace(" (", "").replace(")", "")) ? tvIn.trim().replace(" (", "").replace(")", "") : "-");
            } else {
                // Otherwise the brackets stay; an empty name with area "Pune" shows "(Pune)" after
                // the trim.
                holder.tvName.setText(Utils.isNotEmpty(tvIn) ? tvIn.trim() : "-");
            }

            // Set on every bind because holders are recycled.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first so the activity receives the new state; the icon
                    // changes at this row's next bind.
                    data.get(position).isSelected = !data.get(position).isSelected;
                    mContext.AssOrRemoveBpByZm(data.get(position).isSelected, data.get(position), data.get(position).getBusinessPartnerId());
                }
            });

            // larger text on 800px-wide displays
            if (DisplyaWidth == 800) {
                // The value is in sp, the unit setTextSize(float) uses.
                holder.tvName.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they change after filtering.
        return position;
    }

    /**
     * Finds the icon and the label once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCheckMark;
        TextView tvName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCheckMark = itemView.findViewById(R.id.ivCheckMark);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    //----------------------------SEARCH SECTION
    public void filter(String charText, ArrayList<RmTpListInfo> list) {
        // charText must not be null. Lowercasing both sides makes the match case-insensitive.
        charText = charText.toLowerCase();
        // list must be a separate full list and not data, because data is cleared here and
        // refilled only from list.
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores every entry, including null ones.
            data.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // A null entry gives "", which cannot contain the non-empty query of this branch,
                // so null entries are dropped.
                String businessName = list.get(i) == null ? "" : list.get(i).getBusinessName().toLowerCase();
                // Example: the query "trad" keeps an entry whose business name is "Shree Traders".
                if (businessName.contains(charText)) {
                    data.add(list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
