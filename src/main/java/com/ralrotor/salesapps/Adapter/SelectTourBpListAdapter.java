/*
 * Shows business partners as selectable rows in a RecyclerView for TourPlanSearchActivity, backed
 * by the public data list. Callers fill data through addAll, add, clearAll or filter, and each of
 * these ends with notifyDataSetChanged so every row rebinds. Bind builds a label from the
 * partner's name and area and draws the check icon from isSelected. Tapping the icon flips
 * isSelected and passes the item and its numeric partner id to the activity's AssOrRemoveBp.
 * filter rebuilds data from a separate full list by a case-insensitive substring match.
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

public class SelectTourBpListAdapter extends RecyclerView.Adapter<SelectTourBpListAdapter.MyViewHolder> {
    private LayoutInflater infalter;
    /**
     * Rows now shown, read by getItemCount and every bind; change it through the methods below so
     * notifyDataSetChanged runs afterwards.
     */
    public ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    /**
     * Typed as the concrete activity because bind calls its getWindowManager and the click handler
     * calls its AssOrRemoveBp.
     */
    private TourPlanSearchActivity mContext;
    Display display;
    /**
     * Width in pixels of the default display, re-read on every bind and compared with 800.
     */
    int DisplyaWidth;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public SelectTourBpListAdapter(TourPlanSearchActivity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    /**
     * Replaces the contents instead of appending, copying the argument's item references into this
     * adapter's own list. Passing data itself would empty it at the clear, before the copy. A null
     * argument throws inside the try, so the list is left empty and is still redrawn.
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
     * Appends at the end, then redraws every row rather than just the new one.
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
     * Afterwards getItemCount returns 0 and the list shows no rows.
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
    public SelectTourBpListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached, because RecyclerView attaches
        // the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_market_busi_partner_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTourBpListAdapter.MyViewHolder holder, final int position) {
        try {
            // Any exception from here to the end of bind is caught and printed, so a bad item
            // leaves its row partly bound instead of crashing the list.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            StringBuilder st = new StringBuilder();
            // Type "2" rows show FirstName, all others BusinessName; a null CustomerTypeId counts
            // as not "2".
            if ("2".equalsIgnoreCase(data.get(position).CustomerTypeId) == true) {
                st.append(Utils.isNotEmpty(data.get(position).FirstName) ? data.get(position).FirstName : "");
            } else {
                st.append(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "");
            }
            // Example: BusinessName "Shree Traders" and AreaName "Pune" give "Shree Traders (Pune
            // )", with a space before the closing bracket. A null AreaName is appended as the text
            // "null".
            String tvIn = st.append(" (").append(data.get(position).AreaName).append(" )").toString();

            // With no (or a null) business name the brackets are stripped, e.g. " (Pune )" becomes
            // " Pune " then "Pune" after trim.
            if (data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("") == true) {
                // The emptiness test drops " (" entirely, but the shown text turns it into a space
                // so name and area stay apart: FirstName "Ravi" with area "Pune" gives "Ravi (Pune
                // )", then "Ravi Pune".
                holder.tvName.setText(Utils.isNotEmpty(tvIn.replace(" (", "").replace(")", "")) ? tvIn.replace(" (", " ").replace(")", "").trim() : "-");
            } else {
                // When a business name is present the brackets are kept and only the outer spaces
                // are trimmed.
                holder.tvName.setText(Utils.isNotEmpty(tvIn) ? tvIn.trim() : "-");
            }

            // Set on every bind because holders are recycled; leaving either case out would keep
            // another row's icon.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped before the call so the activity receives the new state;
                    // the icon only reflects it at this row's next bind.
                    data.get(position).isSelected = !data.get(position).isSelected;
                    // BusinessPartnerId is held as text and parsed to an int for the activity.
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
        // Positions serve as ids, so an item's id changes when the list is filtered or cleared.
        return position;
    }

    /**
     * Looks up the check icon and the label once for each inflated row, so bind does not search
     * the view tree again.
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
        // charText must not be null. It is lowercased once here and each name below is lowercased
        // too, which makes the match case-insensitive.
        charText = charText.toLowerCase();
        // list must be a separate full list and not data itself, because data is cleared first and
        // then refilled only from list.
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores every item, including null ones.
            data.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Null entries are skipped unless the query is empty; a null BusinessName matches
                // nothing, and type "2" rows also match by the FirstName they show.
                String businessName = list.get(i) == null || list.get(i).BusinessName == null ? "" : list.get(i).BusinessName.toLowerCase();
                String firstName = list.get(i) == null || !"2".equalsIgnoreCase(list.get(i).CustomerTypeId) || list.get(i).FirstName == null ? "" : list.get(i).FirstName.toLowerCase();
                // Example: the query "rav" keeps a type "2" row with FirstName "Ravi" even when
                // its BusinessName is "Shree Traders".
                if (businessName.contains(charText) || (firstName.length() > 0 && firstName.contains(charText))) {
                    data.add(list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
