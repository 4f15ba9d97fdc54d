/*
 * Backs the selectable grid of a tour plan's business partners, one row per
 * TourPlanDetailPendingInfo held in the adapter's own list. The list holds the same objects the
 * activity passes in, so the activity toggles isSelected on an item, calls notifyDataSetChanged,
 * and getView redraws the check mark from that flag. isApproved is fixed at construction and hides
 * the check marks altogether. filter rebuilds the list by matching on PreferredDay.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;

import java.util.ArrayList;

public class ZmTPBusiPartnerListAdapter extends BaseAdapter {
    private LayoutInflater infalter;
    private ArrayList<TourPlanDetailPendingInfo> data = new ArrayList<>();
    private ZmTPBusiPartnerListActivity mContext;
    /**
     * Set once in the constructor; when true, every row's check mark is hidden.
     */
    private boolean isApproved;

    public ZmTPBusiPartnerListAdapter(ZmTPBusiPartnerListActivity mContext, boolean isApproved) {
        infalter = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.isApproved = isApproved;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanDetailPendingInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears before copying, so this replaces the list; ArrayList.addAll copies references, not
     * items, which is why selection changes made through the activity show up here.
     */
    public void addAll(ArrayList<TourPlanDetailPendingInfo> message) {
        try {
            data.clear();
            data.addAll(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TourPlanDetailPendingInfo message) {
        try {
            data.add(message);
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

    public class ViewHolder {
        ImageView ivCheckMark;
        TextView tvCode, tvName, tvCustType, tvBusinessName, tvBestDayToVisit;
        LinearLayout LL_BestDayOfVisit, LL_Status;
        TextView Txt_Loop;

        public ViewHolder(View object) {

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ZmTPBusiPartnerListAdapter.ViewHolder holder; //to reference the child views for later actions
        // Inflates only when there is no view to recycle; a recycled view brings its holder back
        // through the tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_tp_busi_partner_select, null);
            holder = new ZmTPBusiPartnerListAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ZmTPBusiPartnerListAdapter.ViewHolder) convertView.getTag();
        }

        // cache the views
        try {
            // Child views are looked up on every bind, so the holder always points at the current
            // view's children.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = (TextView) convertView.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) convertView.findViewById(R.id.tvCustType);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.Txt_Loop = (TextView) convertView.findViewById(R.id.Txt_Loop);
            holder.LL_BestDayOfVisit = (LinearLayout) convertView.findViewById(R.id.LL_BestDayOfVisit);
            holder.LL_Status = (LinearLayout) convertView.findViewById(R.id.LL_Status);

            // set the data in items
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");
            // A code such as A12 is shown as #A12. In the name, Java concatenation writes a null
            // part as null, and the joined text always contains the space; trim removes it when
            // one part is empty, so X with an empty last name shows as X.
            String name = data.get(position).FirstName + " " + data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).PreferredDay) ? data.get(position).PreferredDay : "-");
            // Visibility and icon are set on every bind because a recycled view keeps the previous
            // row's state.
            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // The status area is hidden on every row.
            holder.LL_Status.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Rebuilds the shown list from arrayList. An empty query restores every entry; otherwise an
     * entry is kept when its lowercased PreferredDay contains the lowercased query, so MON keeps
     * Monday. Null entries and null days never match a non-empty query.
     */
    public void filter(String charText, ArrayList<TourPlanDetailPendingInfo> arrayList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arrayList);
        } else {
            String periodName = data.size() + "";
            for (int i = 0; i < arrayList.size(); i++) {
                String type = arrayList.get(i) == null || arrayList.get(i).PreferredDay == null ? "" : arrayList.get(i).PreferredDay.toLowerCase();

                if (type.contains(charText)) {
                    data.add(arrayList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
