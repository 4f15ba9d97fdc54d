/*
 * Shows business partners as selectable rows for RmTourPlanListActivity, using a bundled font and
 * a stricter rule for dropping the area brackets. data is filled through addAll, add, clearAll or
 * filter, and each of these ends with notifyDataSetChanged. Bind builds a name-and-area label and
 * draws the check icon from isSelected. A tap flips isSelected and passes the item with its parsed
 * numeric id to the activity's AssOrRemoveBp. filter rebuilds data from a separate full list by a
 * case-insensitive match on business name or, for type "2", first name.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class SelectTourBpListByRmAdapter extends RecyclerView.Adapter<SelectTourBpListByRmAdapter.MyViewHolder> {
    private LayoutInflater infalter;
    /**
     * Rows now shown, used by getItemCount and bind; change it through the methods below so the
     * view is notified.
     */
    public ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    /**
     * Typed as the activity for its window manager, its assets and its AssOrRemoveBp.
     */
    private RmTourPlanListActivity mContext;
    Display display;
    /**
     * Width in pixels of the default display, re-read on every bind.
     */
    int DisplyaWidth;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public SelectTourBpListByRmAdapter(RmTourPlanListActivity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    /**
     * Replaces the contents with the argument's items. Passing data itself would empty it at the
     * clear. A null argument is caught and leaves the list empty.
     */
    public void addAll(ArrayList<BusiPartnerInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item and redraws the whole list.
     */
    public void add(BusiPartnerInfo busiInfo) {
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
    public SelectTourBpListByRmAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached with the parent's layout params, because RecyclerView attaches the
        // row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_market_busi_partner_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTourBpListByRmAdapter.MyViewHolder holder, final int position) {
        try {
            // Exceptions anywhere below are caught and printed, so a failing step leaves the row
            // partly bound.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            StringBuilder st = new StringBuilder();
            // FirstName for type "2", else BusinessName; either may be empty, leaving only the
            // area part. A null type id is treated as not "2".
            if ("2".equalsIgnoreCase(data.get(position).CustomerTypeId) == true) {
                st.append(Utils.isNotEmpty(data.get(position).FirstName) ? data.get(position).FirstName : "");
            } else {
                st.append(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "");
            }
            // Example: "Shree Traders" with area "Pune" gives "Shree Traders (Pune)"; a null
            // AreaName is appended as "null".
            String tvIn = st.append(" (").append(data.get(position).AreaName).append(")").toString();

            // Brackets are removed only when BusinessName is empty or null and AreaName is exactly
            // "". An empty name with a real area keeps them, so " (Pune)" shows as "(Pune)" after
            // the trim.
            if ((data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("")) && "".equalsIgnoreCase(data.get(position).AreaName)) {
                // The text is trimmed before the brackets are removed: FirstName "Ravi" with an
                // empty area gives "Ravi ()", which the trim leaves unchanged, then "Ravi)", and
                // finally "Ravi".
                holder.tvName.setText(Utils.isNotEmpty(tvIn.replace(" (", "").replace(")", "")) ? tvIn.trim().replace(" (", "").replace(")", "") : "-");
            } else {
                holder.tvName.setText(Utils.isNotEmpty(tvIn) ? tvIn.trim() : "-");
            }

            // Set on every bind because holders are recycled, so another row's state is not kept.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            // The font is loaded from the app's assets on every bind. If loading throws, the catch
            // below skips the listener and the text-size steps that follow.
            Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "Railway.otf");
            holder.tvName.setTypeface(font1);

            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first so the activity receives the new state; the icon
                    // only changes at this row's next bind.
                    data.get(position).isSelected = !data.get(position).isSelected;
                    // The text BusinessPartnerId is parsed to an int for the activity call.
                    mContext.AssOrRemoveBp(data.get(position).isSelected, data.get(position), Integer.parseInt(data.get(position).BusinessPartnerId));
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
        // Positions serve as ids, so an item's id changes after filtering.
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
    public void filter(String charText, ArrayList<BusiPartnerInfo> list) {
        // charText must not be null. Lowercasing both sides makes the match case-insensitive.
        charText = charText.toLowerCase();
        // list must be a separate full list and not data, since data is emptied here and refilled
        // only from list.
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores every item.
            data.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Null items match only the empty query; a null BusinessName matches nothing, and
                // type "2" rows also match by the FirstName they show.
                String businessName = list.get(i) == null || list.get(i).BusinessName == null ? "" : list.get(i).BusinessName.toLowerCase();
                String firstName = list.get(i) == null || !"2".equalsIgnoreCase(list.get(i).CustomerTypeId) || list.get(i).FirstName == null ? "" : list.get(i).FirstName.toLowerCase();
                // Example: the query "trad" keeps a row whose BusinessName is "Shree Traders".
                if (businessName.contains(charText) || (firstName.length() > 0 && firstName.contains(charText))) {
                    data.add(list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
