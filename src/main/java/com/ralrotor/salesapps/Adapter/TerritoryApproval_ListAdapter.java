/*
 * Backs a ListView of territory breakup records for the ApprovalTerritoryTypeList screen. The
 * private data list is replaced by addAll, extended by add, emptied by clearAll or rebuilt by
 * filter, and each change calls notifyDataSetChanged. getView shows each record's breakup name and
 * creation time, then builds an approval badge from Isapproved before hiding it. filter narrows
 * the list to the records whose breakup name contains the query.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval.ApprovalTerritoryTypeList;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.util.ArrayList;
import java.util.Locale;

public class TerritoryApproval_ListAdapter extends BaseAdapter {
    /**
     * Kept as the concrete activity type and used for drawable and dimension lookups.
     */
    private ApprovalTerritoryTypeList mContext;

    private LayoutInflater infalter;
    private ArrayList<TerritoryMarketDeatileInfo> data = new ArrayList<TerritoryMarketDeatileInfo>();

    public TerritoryApproval_ListAdapter(ApprovalTerritoryTypeList context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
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
        // Ids equal positions, so they change whenever the list is replaced or filtered.
        return position;
    }

    public void addAll(ArrayList<TerritoryMarketDeatileInfo> datas) {
        try {
            // Replaces the contents; if datas is null the exception is printed, the list stays
            // empty and observers are still notified.
            data.clear();
            data.addAll(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TerritoryMarketDeatileInfo object) {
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
    public View getView(int position, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        // Only a newly inflated row gets a holder, and its textView lookup happens once here;
        // recycled rows reuse the holder from their tag.
        if (arg1 == null) {
            arg1 = infalter.inflate(R.layout.list_item_territory_approval_list, null);
            holder = new ViewHolder(arg1);
            holder.textView = arg1.findViewById(R.id.textView);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }
        try {
            // The remaining views are looked up on every bind, so these fields always point into
            // the row being filled.
            holder.tvTPName1 = arg1.findViewById(R.id.tvTPName1);
            holder.tvTPName = arg1.findViewById(R.id.tvTPName);
            holder.tvStatus = arg1.findViewById(R.id.tvStatus);
            holder.tvCreateDateTime = arg1.findViewById(R.id.tvCreateDateTime);
            holder.tvCDateTime = arg1.findViewById(R.id.tvCDateTime);


            // A breakup name that Utils.isNotEmpty rejects shows as "-".
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryBreakupName) ? data.get(position).TerritoryBreakupName : "-");
            // Dashes in the created time become slashes, e.g. "01-02-2020" shows as "01/02/2020";
            // a null CreatedDateTime shows a dash.
            holder.tvCDateTime.setText(data.get(position).CreatedDateTime != null && Utils.isNotEmpty(data.get(position).CreatedDateTime.replace("-", "/"))
                    ? data.get(position).CreatedDateTime.replace("-", "/") : "-");

            // Isapproved is compared as an exact string: "0" means Pending (orange) and "1" means
            // Approved (green), while anything else, even " 1" or "01", falls to Rejected (red).
            if (data.get(position).Isapproved.equals("0")) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");
            } else if (data.get(position).Isapproved.equals("1")) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
            }
            // Padding follows the background change because a drawable background can reset the
            // view's padding to its own.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));
            // INVISIBLE keeps the badge's space in the layout but does not draw it, so the styling
            // above is not seen.
            holder.tvStatus.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arg1;
    }

    public void filter(String charText, ArrayList<TerritoryMarketDeatileInfo> arrayList) {
        // Matches case-insensitively, using the device locale, as a substring of
        // TerritoryBreakupName; e.g. "nor" keeps "North Zone".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query copies back every entry of arrayList in order.
        if (charText.length() == 0) {
            data.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                // A null item or a null TerritoryBreakupName never matches.
                String text = arrayList.get(i) == null || arrayList.get(i).TerritoryBreakupName == null ? "" : arrayList.get(i).TerritoryBreakupName.toLowerCase(Locale.getDefault());
                if (text.contains(charText)) {
                    data.add(arrayList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are assigned by getView rather than by the constructor.
     */
    public class ViewHolder {
        TextView tvTPName, tvStatus, tvCDateTime;
        TextView textView;
        TextView tvCreateDateTime, tvTPName1;

        public ViewHolder(View view) {

        }
    }
}
