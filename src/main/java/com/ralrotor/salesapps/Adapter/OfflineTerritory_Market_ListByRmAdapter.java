/*
 * Backs a list of territory market breakup records for the Rm_MarketDetail_List screen, turning
 * each record into a row with area name, market name, partner count and an approval status badge.
 * The owning activity fills the adapter with addAll, add or clearAll, or narrows it with filter
 * against a full list it keeps, and each of these ends with notifyDataSetChanged so the list
 * redraws. getView reads rows from the private data list by position, and the delete icon hands
 * the record back to the activity's showConfirmDeleteAlertDialog.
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

import com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail.Rm_MarketDetail_List;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.util.ArrayList;
import java.util.Locale;

public class OfflineTerritory_Market_ListByRmAdapter extends BaseAdapter {

    private Rm_MarketDetail_List mContext;
    private LayoutInflater infalter;
    Display display;
    int DisplayWidth;

    /**
     * Current rows in on-screen order; getCount, getItem and getView all index into this list.
     */
    private ArrayList<TerritoryMarketDeatileInfo> data = new ArrayList<>();

    public OfflineTerritory_Market_ListByRmAdapter(Rm_MarketDetail_List context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerritoryMarketDeatileInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so ids shift whenever addAll or filter changes the
        // rows.
        return i;
    }


    public void addAll(ArrayList<TerritoryMarketDeatileInfo> info) {

        try {

            // Clearing first makes this a replace; a null argument makes addAll throw after the
            // clear, the exception is only logged, and the adapter ends up empty but still
            // notified.
            data.clear();
            data.addAll(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TerritoryMarketDeatileInfo info) {

        try {

            data.add(info);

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

    /**
     * Holder stored as each inflated row's tag; the constructor keeps nothing from the view, and
     * most fields are looked up again on every getView call.
     */
    public class ViewHolder {
        public ViewHolder(View v) {

        }
        TextView tvTPName1;
        TextView tvTPMName1;
        TextView tvTPMName;
        TextView textView;
        TextView tvTPName;
        ImageView ivDelete;
        TextView tvTotMeetings;
        RelativeLayout tvStatus;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;


        // A row is inflated only when the list has no recycled view to reuse; a recycled view
        // already carries its holder as a tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_offline_markett_bkup_list, null);
            holder = new ViewHolder(convertView);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        try {
            // Screen width is read on each bind and used only for the 800-pixel text size case
            // below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            holder.tvTPName1 = (TextView) convertView.findViewById(R.id.tvTPName1);

            holder.tvTPMName1 = (TextView) convertView.findViewById(R.id.tvTPMName1);
            holder.tvTPMName = (TextView) convertView.findViewById(R.id.tvTPMName);

            holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            holder.tvStatus = (RelativeLayout) convertView.findViewById(R.id.tvStatus);
            holder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);

            holder.tvTPName1.setText("Area Name : ");
            // Names and counts that Utils.isNotEmpty rejects are shown as "-".
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryBreakupName) ? data.get(position).TerritoryBreakupName : "-");
            holder.tvTPMName.setText(Utils.isNotEmpty(data.get(position).TerritoryMarketName) ? data.get(position).TerritoryMarketName : "-");
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BusinessPartnerCount) ? data.get(position).BusinessPartnerCount : "-");

            // Reset to visible first, because a recycled row may still have delete hidden from an
            // approved or rejected record.
            holder.ivDelete.setVisibility(View.VISIBLE);
            // Isapproved "0" is pending and keeps delete visible; "1" is approved; any other value
            // counts as rejected and hides delete. A null value also counts as rejected.
            if ("0".equals(data.get(position).Isapproved)) {

                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));


            } else if ("1".equals(data.get(position).Isapproved)) {

                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                holder.ivDelete.setVisibility(View.INVISIBLE);
            } else {

                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                holder.ivDelete.setVisibility(View.INVISIBLE);

            }

            // Padding is set after the background because assigning a background drawable can
            // replace the view's padding with the drawable's own.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp), (int) mContext.getResources().getDimension(R.dimen._2sdp), (int)
                    mContext.getResources().getDimension(R.dimen._5sdp), (int) mContext.getResources().getDimension(R.dimen._2sdp));

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is captured at bind time, so the click passes whatever record
                    // sits at that index in data when the icon is tapped.
                    mContext.showConfirmDeleteAlertDialog(data.get(position));

                }
            });

            // Only a width of exactly 800 pixels gets the larger text sizes; any other width keeps
            // the layout's sizes.
            if (DisplayWidth == 800) {
                holder.tvTotMeetings.setTextSize(18);
                holder.tvTPMName1.setTextSize(20);
                holder.tvTPMName.setTextSize(23);
            }


        } catch (Exception e) {
            // Any failure while binding is only logged, and the row is returned with whatever was
            // set before the failure.
            e.printStackTrace();
        }


        return convertView;
    }

    // Filters the list by market name
    public void filter(String charText, ArrayList<TerritoryMarketDeatileInfo> dataT) {
        // The query is lowercased in the default locale and matched as a substring, so "NOR" and
        // "nor" both keep a market named "North Market".
        charText = charText.toLowerCase(Locale.getDefault());
        // data is cleared before dataT is read, so dataT has to be a separate list such as the
        // caller's full copy; passing data itself leaves the result empty.
        data.clear();
        // An empty query restores every entry of dataT.
        if (charText.length() == 0) {
            data.addAll(dataT);
        }
        else {
            for (int i = 0; i < dataT.size(); i++) {
                // A null entry is treated as an empty name, so it drops out of any non-empty
                // search.
                String marketName = dataT.get(i) == null ? "" : dataT.get(i).TerritoryMarketName.toLowerCase();
                if (marketName.contains(charText)) {
                    data.add(dataT.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
