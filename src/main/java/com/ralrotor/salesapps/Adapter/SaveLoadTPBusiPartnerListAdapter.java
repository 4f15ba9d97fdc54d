/*
 * Backs a ListView of tour-plan partner entries with selectable check marks. getView inflates a
 * row only when no recycled view is given, keeps the holder as the view's tag, and fills the code,
 * name, customer type, business and preferred day on every call. isApproved is fixed when the
 * adapter is built and hides every check mark. filter rebuilds the shown list from a
 * caller-supplied source list, keeping the entries whose preferred day contains the query text,
 * ignoring case.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.Activities.BmTourPlan.SaveLoadTPBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;

import java.util.ArrayList;

public class SaveLoadTPBusiPartnerListAdapter extends BaseAdapter {
    private ArrayList<TourPlanDetailPendingInfo> data = new ArrayList<TourPlanDetailPendingInfo>();
    private LayoutInflater infalter;
    private SaveLoadTPBusiPartnerListActivity mContext;
    /**
     * Fixed at construction; when true, every row's check mark is hidden.
     */
    private boolean isApproved;


    public SaveLoadTPBusiPartnerListAdapter(SaveLoadTPBusiPartnerListActivity context, boolean isApproved) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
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

    public void addAll(ArrayList<TourPlanDetailPendingInfo> cCItems) {
        try {
            data.clear();
            data.addAll(cCItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TourPlanDetailPendingInfo cCItem) {
        try {
            data.add(cCItem);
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
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied.
            // The holder is stored as a tag so a recycled view can find it again.
            convertView = infalter.inflate(R.layout.list_item_tp_busi_partner_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // The holder's constructor is empty, so every view is looked up again here on each
            // call, even for recycled rows.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = (TextView) convertView.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) convertView.findViewById(R.id.tvCustType);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            // The code gets a '#' prefix, so "T7" shows "#T7"; an empty code shows "-".
            holder.tvCode.setText((Utils.isNotEmpty(data.get(position).Code) ? ("#" + data.get(position).Code) : "-"));
            // The two names are joined with a space and trimmed. Null parts appear as the text
            // "null", so the "-" fallback is not reached.
            holder.tvName.setText((Utils.isNotEmpty(data.get(position).FirstName + " " + data.get(position).LastName) ? (data.get(position).FirstName + " " + data.get(position).LastName).trim() : "-"));
            holder.tvCustType.setText((Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-"));
            holder.tvBusinessName.setText((Utils.isNotEmpty(data.get(position).BusinessName) ? (data.get(position).BusinessName) : "-"));
            holder.tvBestDayToVisit.setText((Utils.isNotEmpty(data.get(position).PreferredDay) ? data.get(position).PreferredDay : "-"));
            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // The status text is always hidden in this list.
            holder.tvStatus.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * charText must not be null. Data must be a separate list from the adapter's own, because the
     * adapter's list is cleared before Data is read. An empty query restores every entry, and a
     * query of "mon" keeps an entry whose preferred day is "Monday".
     */
    public void filter(String charText, ArrayList<TourPlanDetailPendingInfo> Data) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(Data);
        } else {
            for (int I = 0; I < Data.size(); I++) {
                // A null item or a null PreferredDay yields "" and never matches a non-empty
                // query.
                String getCustType = Data.get(I) == null || Data.get(I).PreferredDay == null ? "" : Data.get(I).PreferredDay.toLowerCase();
                getCustType = getCustType.toLowerCase();
                if (getCustType.contains(charText)) {
                    data.add(Data.get(I));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only carries view references; getView fills them on every call.
     */
    public class ViewHolder {
        TextView tvBestDayToVisit, tvCode, tvBusinessName, tvCustType, tvName, tvStatus;
        ImageView ivCheckMark;

        public ViewHolder(View item) {
        }
    }
}
