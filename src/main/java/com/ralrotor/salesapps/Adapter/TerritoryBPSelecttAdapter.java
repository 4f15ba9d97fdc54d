/*
 * Backs a RecyclerView of business partners on the Activity_Terretory_Market_Details screen, with
 * one row per entry of the private data list. Each row shows a business name with its area in
 * brackets, or the area alone, plus a checkbox icon. addAll, add, clearAll and filter change the
 * list and then call notifyDataSetChanged. A tap on the check mark toggles the partner's
 * isSelected flag and reports the partner to the activity's AssOrRemoveBp along with the new state
 * and its integer BusinessPartnerId.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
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
import java.util.Locale;

public class TerritoryBPSelecttAdapter extends RecyclerView.Adapter<TerritoryBPSelecttAdapter.MyViewHolder> {
    /**
     * Held as the concrete activity so the click handler can call AssOrRemoveBp and binding can
     * read the display.
     */
    private Activity_Terretory_Market_Details mContext;

    private LayoutInflater infalter;
    private ArrayList<BusiPartnerInfo> data = new ArrayList<BusiPartnerInfo>();
    private boolean isApproved;
    /**
     * Overwritten on every bind with the default display's width in pixels.
     */
    int DisplyaWidth;
    Display display;

    public TerritoryBPSelecttAdapter(Activity_Terretory_Market_Details context, boolean isApproved) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.isApproved = isApproved;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not tied to a partner once the list changes.
        return position;
    }

    public void addAll(ArrayList<BusiPartnerInfo> datas) {
        try {
            data.clear();
            data.addAll(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo object) {
        try {
            data.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for correct layout params but left unattached for
        // RecyclerView to add.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_market_busi_partner_select, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // For BusinessName "Depot" and AreaName "East" this yields "Depot (East)"; an empty
            // business name leaves " (East)", which the branch below shows as "East".
            String name = (Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "") + " (" + data.get(position).AreaName + ")";
            // A null BusinessName is treated as empty.
            if (data.get(position).BusinessName == null || data.get(position).BusinessName.equalsIgnoreCase("")) {
                // no business name: show the area name without brackets
                holder.tvName.setText(Utils.isNotEmpty(name.replace(" (", "").replace(")", "")) ? name.replace(" (", " ").replace(")", "").trim() : "-");
            } else {
                // With a business name present, the bracketed area stays and the whole text is
                // trimmed.
                holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            }


            // The icon shows the flag as it is now; the tap handler below changes the flag without
            // redrawing the row itself.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling first means AssOrRemoveBp sees the updated state; a non-numeric
                    // BusinessPartnerId makes Integer.parseInt throw during the click.
                    data.get(position).isSelected = !data.get(position).isSelected;
                    mContext.AssOrRemoveBp(data.get(position).isSelected, data.get(position), Integer.parseInt(data.get(position).BusinessPartnerId));
                }
            });

            // A display width of exactly 800 pixels sets the name to 20sp; any other width leaves
            // the layout's text size.
            if (DisplyaWidth == 800) {

                holder.tvName.setTextSize(20);
            }
        } catch (Exception e) {
            // Binding errors are printed and the row is left as it was.
            e.printStackTrace();
        }
    }

    public void filter(String charText, ArrayList<BusiPartnerInfo> datas) {
        // The lower-cased query is searched for in each BestDaytoVisit rather than in the shown
        // name; "sat" keeps "Saturday", for example.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // With an empty query every entry of datas returns, in order.
        if (charText.length() == 0) {
            data.addAll(datas);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                // A null item or a null BestDaytoVisit becomes "".
                String text = datas.get(i) == null || datas.get(i).BestDaytoVisit == null ? "" : datas.get(i).BestDaytoVisit.toLowerCase(Locale.getDefault());
                if (text.contains(charText)) {
                    data.add(datas.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCheckMark;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivCheckMark = itemView.findViewById(R.id.ivCheckMark);
            tvName = itemView.findViewById(R.id.tvName);

        }
    }
}
