/*
 * Lists territory breakups stored offline, each row with its name, an approval status badge and a
 * delete button. The adapter owns its row list: addAll replaces it, add appends to it, clearAll
 * empties it and filter rebuilds it from a full list, each followed by notifyDataSetChanged.
 * getView binds each row, colours the badge from the Isapproved string and sends delete taps to
 * the Offline_TerritoryTypeList activity given to the constructor. The name grows on displays
 * exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.TerritoryBreakUp.Offline_TerritoryTypeList;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.util.ArrayList;

public class OfflineTerritory_ListAdapter extends BaseAdapter {

    Display display;
    int DisplayWidth;
    /**
     * Typed as the concrete activity so that a row's delete button can call its
     * showConfirmDeleteAlertDialog.
     */
    private Offline_TerritoryTypeList mContext;
    private LayoutInflater infalter;
    private ArrayList<TerritoryMarketDeatileInfo> data = new ArrayList<>();

    public OfflineTerritory_ListAdapter(Offline_TerritoryTypeList ctx) {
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
        TextView textView, tvTPName, tvTPName1,tvStatus;
        ImageView ivDelete;

        public ViewHolder(View convertView) {
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = infalter.inflate(
                    R.layout.list_item_offline_territory_bkup_list, null);
            // Only textView is found at inflation; the other views are found on each bind below.
            holder = new ViewHolder(convertView);

            holder.textView = (TextView) convertView
                    .findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();

            DisplayWidth = display.getWidth();

            // These lookups run on every bind, so the holder fields are set whether the row was
            // just inflated or recycled.
            holder.tvTPName1 = convertView.findViewById(R.id.tvTPName1);
            holder.tvTPName = convertView.findViewById(R.id.tvTPName);
            holder.ivDelete = convertView.findViewById(R.id.ivDelete);
            holder.tvStatus = convertView.findViewById(R.id.tvStatus);

            // A blank or missing breakup name shows as "-".
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryBreakupName) ? data.get(position).TerritoryBreakupName : "-");
            // Reset to visible first because a recycled row may still be hidden from an approved
            // or rejected item; only pending rows keep the delete button.
            holder.ivDelete.setVisibility(View.VISIBLE);
            // Isapproved is a string: "0" pending, "1" approved, anything else counts as rejected;
            // null also counts as rejected.
            if ("0".equals(data.get(position).Isapproved)) { // Pending

                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");

            } else if ("1".equals(data.get(position).Isapproved)) { // Approved
                holder.tvStatus.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
                holder.ivDelete.setVisibility(View.INVISIBLE);
            } else { // Rejected
                holder.tvStatus.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
                holder.ivDelete.setVisibility(View.INVISIBLE);
            }


            // Applied after the background because setting a background drawable can replace the
            // view's padding with the drawable's own.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));

            // A new listener is attached on every bind, so a recycled row acts on the item at its
            // current position, not on the one it showed before.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the model object itself, not its position, to the activity's
                    // confirmation dialog.
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });

            // Only the breakup name is enlarged on 800-pixel-wide screens.
            if (DisplayWidth == 800) {
                holder.tvTPName.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /*====Filters the list by territory breakup name=====*/
    public void filter(String filterText, ArrayList<TerritoryMarketDeatileInfo> datalist) {
        // Case-insensitive substring match on TerritoryBreakupName, so "nor" keeps "North Zone"
        // and "Manor". An empty filter copies every entry of datalist back.
        filterText = filterText.toLowerCase();
        data.clear();
        if (filterText.length() == 0) {
            data.addAll(datalist);
        } else {
            for (int i = 0; i < datalist.size(); i++) {
                // Null entries and entries with a null TerritoryBreakupName are dropped for any
                // non-empty filter.
                String breakupName = "" + (datalist.get(i) == null || datalist.get(i).TerritoryBreakupName == null ? "" : datalist.get(i).TerritoryBreakupName.toLowerCase());
                if (breakupName.contains(filterText)) {
                    data.add(datalist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
