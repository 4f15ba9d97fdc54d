/*
 * Backs a ListView of business partners for the SelectBpForMarketDetail screen, with one row per
 * entry of the private data list. addAll replaces that list, add appends to it, clearAll empties
 * it and filter rebuilds it from a full list the caller passes in. Each of these ends with
 * notifyDataSetChanged so the list redraws. getView reuses a row's holder through the view tag and
 * fills it with the partner's code, name, customer type, business name, best visit day, area and a
 * checkbox icon. The isApproved flag given to the constructor hides the checkbox on every row.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.BmTourPlan.SelectBpForMarketDetail;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;
import java.util.Locale;

public class TPMarketBPSelectAdapter extends BaseAdapter {
    /**
     * Kept as the concrete activity type and used here only for drawable and dimension resources.
     */
    private SelectBpForMarketDetail mContext;

    private LayoutInflater infalter;
    /**
     * Backing list that every count, item and bind call reads; only the mutator methods and filter
     * change it.
     */
    private ArrayList<BusiPartnerInfo> data = new ArrayList<BusiPartnerInfo>();
    private boolean isApproved;

    public TPMarketBPSelectAdapter(SelectBpForMarketDetail context, boolean isApproved) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.isApproved = isApproved;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BusiPartnerInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever addAll or filter rebuilds the
        // list.
        return position;
    }

    public void addAll(ArrayList<BusiPartnerInfo> datas) {
        try {
            // Cleared first, so the call replaces rather than appends; if datas is null the add
            // throws inside the try, the list stays empty, and the redraw still happens.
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
    public View getView(final int position, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is stored in the tag for later reuse.
        if (arg1 == null) {
            arg1 = infalter.inflate(R.layout.list_item_tpstatus_busi_partner_select, null);
            holder = new ViewHolder(arg1);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }
        try {
            // Views are looked up again on every call, so the holder always points into the row
            // passed in, whether it is new or recycled.
            holder.ivCheckMark = arg1.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = arg1.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = arg1.findViewById(R.id.tvBusinessName);
            holder.tvCode = arg1.findViewById(R.id.tvCode);
            holder.tvCustType = arg1.findViewById(R.id.tvCustType);
            holder.tvName = arg1.findViewById(R.id.tvName);
            holder.tvStatus = arg1.findViewById(R.id.tvStatus);
            holder.tvBpStatus = arg1.findViewById(R.id.tvBpStatus);
            holder.tvAreaName = arg1.findViewById(R.id.tvAreaName);
            holder.LL_AreaName = arg1.findViewById(R.id.LL_AreaName);

            // Codes get a leading hash, e.g. Code "A12" shows as "#A12"; a value that
            // Utils.isNotEmpty rejects shows "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");

            String name = data.get(position).FirstName + " " + data.get(position).LastName;
            // Trimming drops the joining space when one part is empty, e.g. FirstName "Sam" with
            // an empty LastName gives "Sam " and shows "Sam".
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");

            holder.tvAreaName.setText(Utils.isNotEmpty(data.get(position).AreaName) ? data.get(position).AreaName : "-");

            // Approved screens hide the checkbox, and other screens show it with the selection
            // icon chosen further down.
            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            holder.tvBpStatus.setVisibility(View.GONE);
            // The status badge is hidden here but still styled below, so its colour and text are
            // not seen while it stays gone.
            holder.tvStatus.setVisibility(View.GONE);
            holder.LL_AreaName.setVisibility(View.VISIBLE);


            // IsApproved 0 gives an orange "Pending" badge and 1 a green "Approved" badge; any
            // other value, such as 2 or -1, gives a red "Rejected" badge.
            if (data.get(position).IsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");
            } else if (data.get(position).IsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
            }
            // Padding is set after the background because setting a drawable background can
            // replace the view's padding with the drawable's own.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));

            // isSelected picks the checked or unchecked icon; this adapter sets no click handler,
            // so here the flag is only read.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arg1;
    }

    public void filter(String charText, ArrayList<BusiPartnerInfo> datas) {
        // The query is lower-cased with the device locale and matched as a substring of each
        // partner's BestDaytoVisit, which is lower-cased the same way; e.g. "mon" keeps "Monday".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every entry of datas in its original order.
        if (charText.length() == 0) {
            data.addAll(datas);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                // A null item or a null BestDaytoVisit becomes "" and matches no non-empty text.
                String text = datas.get(i) == null || datas.get(i).BestDaytoVisit == null ? "" : datas.get(i).BestDaytoVisit.toLowerCase(Locale.getDefault());
                if (text.contains(charText)) {
                    data.add(datas.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so getView can assign them directly; the constructor stores
     * nothing.
     */
    public class ViewHolder {
        TextView tvName, tvStatus, tvAreaName;
        TextView tvCode, tvCustType, tvBusinessName, tvBestDayToVisit, tvBpStatus;
        ImageView ivCheckMark;
        LinearLayout LL_AreaName;

        public ViewHolder(View view) {

        }
    }
}
