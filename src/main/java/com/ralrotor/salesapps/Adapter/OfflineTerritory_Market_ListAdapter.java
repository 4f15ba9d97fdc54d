/*
 * Lists territory markets stored offline, each row with its area name, market name,
 * business-partner count, an approval badge and a delete button, and narrows them by market name.
 * The adapter owns its row list: addAll replaces it, add appends to it, clearAll empties it and
 * filter rebuilds it from a full list, each ending with notifyDataSetChanged. getView recycles
 * rows through a ViewHolder tag, colours the badge from the Isapproved string and forwards delete
 * taps to the Offline_TerritoryMarketList activity passed to the constructor. Several labels grow
 * on displays exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Offline_TerritoryMarketList;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.util.ArrayList;

public class OfflineTerritory_Market_ListAdapter extends BaseAdapter {

    Display display;
    int DisplayWidth;
    /**
     * Typed as the concrete activity so that delete taps can reach its
     * showConfirmDeleteAlertDialog.
     */
    private Offline_TerritoryMarketList mContext;
    private LayoutInflater infalter;
    private ArrayList<TerritoryMarketDeatileInfo> data = new ArrayList<>();

    public OfflineTerritory_Market_ListAdapter(Offline_TerritoryMarketList ctx) {
        infalter = (LayoutInflater) ctx
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerritoryMarketDeatileInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addAll(ArrayList<TerritoryMarketDeatileInfo> members) {
        try {
            this.data.clear();
            this.data.addAll(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one row without clearing the list first.
     */
    public void add(TerritoryMarketDeatileInfo members) {
        try {
            this.data.add(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView, tvTPName, tvTPName1, tvTPMName, tvTPMName1, tvTotMeetings;
        ImageView ivDelete;
        RelativeLayout tvStatus;

        public ViewHolder(View convertView) {
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_offline_markett_bkup_list, null);
            holder = new ViewHolder(convertView);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            // Found on every bind, so the holder fields are set for both new and recycled rows.
            holder.tvTPName1 = convertView.findViewById(R.id.tvTPName1);
            holder.tvTPMName1 = convertView.findViewById(R.id.tvTPMName1);
            holder.tvTPMName = convertView.findViewById(R.id.tvTPMName);
            holder.tvTPName = convertView.findViewById(R.id.tvTPName);
            holder.ivDelete = convertView.findViewById(R.id.ivDelete);
            holder.tvStatus = convertView.findViewById(R.id.tvStatus);

            holder.tvTotMeetings = convertView.findViewById(R.id.tvTotMeetings);

            // This label text is fixed; only the value next to it changes with the item.
            holder.tvTPName1.setText("Area Name : ");
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryBreakupName) ? data.get(position).TerritoryBreakupName : "-");
            holder.tvTPMName.setText(Utils.isNotEmpty(data.get(position).TerritoryMarketName) ? data.get(position).TerritoryMarketName : "-");
            // BusinessPartnerCount is a string here and is shown as it is, with "-" when it is
            // blank.
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BusinessPartnerCount) ? data.get(position).BusinessPartnerCount : "-");
            // Made visible on every bind and never hidden in this adapter, so the button shows for
            // pending, approved and rejected markets alike.
            holder.ivDelete.setVisibility(View.VISIBLE);
            // Isapproved is a string: "0" pending, "1" approved, anything else counts as rejected;
            // null also counts as rejected.
            if ("0".equals(data.get(position).Isapproved)) // Pending
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.pending_button));
            else if ("1".equals(data.get(position).Isapproved)) // Approved
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
            else // Rejected
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));

            // Set after the background because a new background drawable can replace the view's
            // padding.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));

            // Replaced on every bind so that a recycled row acts on the item at its current
            // position.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });

            // Sizes differ by label, all in scaled pixels: 18 for the count, 20 for the market
            // label and 23 for the market name.
            if (DisplayWidth == 800) {
                holder.tvTotMeetings.setTextSize(18);
                holder.tvTPMName1.setTextSize(20);
                holder.tvTPMName.setTextSize(23);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /*====Filters the list by territory market name=====*/
    public void filter(String filterText, ArrayList<TerritoryMarketDeatileInfo> datalist) {
        // Case-insensitive substring match on TerritoryMarketName, so "gan" keeps "Ganesh Market"
        // and "Morgan Road". An empty filter copies every entry of datalist back.
        filterText = filterText.toLowerCase();
        data.clear();
        if (filterText.length() == 0) {
            data.addAll(datalist);
        } else {
            for (int i = 0; i < datalist.size(); i++) {
                // A null entry turns into "" and is dropped for any non-empty filter.
                String marketName = "" + (datalist.get(i) == null ? "" : datalist.get(i).TerritoryMarketName.toLowerCase());
                if (marketName.contains(filterText)) {
                    data.add(datalist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
