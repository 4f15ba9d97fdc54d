/*
 * Fills the grid from BusiPartnerInfo items, turning each item's fields into text with "-" for
 * empty values, and adds a status badge when the plan is being updated. Two flags set at
 * construction decide, for every row, whether the check mark and the status badge appear. The
 * check image only reads isSelected. Row views are reused through a ViewHolder in the view tag, so
 * getView sets every field and visibility on each call.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.BmTourPlan.TPBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

/**
 * Grid of the business partners of a monthly tour plan; rows show code, name, type, business
 * name, best visit day and a check mark that follows isSelected. The screen toggles isSelected on
 * a tap and then calls notifyDataSetChanged.
 */
public class TPBusiPartnerListAdapter extends BaseAdapter {

    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private TPBusiPartnerListActivity mContext;
    /**
     * Fixed for the adapter's lifetime; each row applies it to the check mark's visibility.
     */
    private boolean isApproved;
    /**
     * Fixed for the adapter's lifetime; each row applies it to the status badge's visibility.
     */
    private boolean isUpdate;

    /**
     * Set again on every getView from the display; only the exact value 800 changes the text size.
     */
    int DisplyaWidth;
    Display display;

    /**
     * isApproved hides the check mark (an approved plan is read-only); isUpdate shows each
     * partner's approval status.
     */
    public TPBusiPartnerListAdapter(TPBusiPartnerListActivity mContext, boolean isApproved, boolean isUpdate) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.isApproved = isApproved;
        this.isUpdate = isUpdate;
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
        // The id is the position in the current list.
        return position;
    }

    /**
     * Replaces the whole list; the items are the caller's own objects, so isSelected changes are
     * seen by both.
     */
    public void addAll(ArrayList<BusiPartnerInfo> dataArrayList) {
        // A null list throws inside the try and leaves the grid empty; the refresh still runs.
        try {
            data.clear();
            data.addAll(dataArrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout_ attributes are not applied.
            convertView = infalter.inflate(R.layout.list_item_tp_busi_partner_select1, null);
            holder = new ViewHolder();
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = (TextView) convertView.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) convertView.findViewById(R.id.tvCustType);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            BusiPartnerInfo info = data.get(position);
            // A code accepted by Utils.isNotEmpty is shown with a "#" prefix, so "104" shows as
            // "#104".
            holder.tvCode.setText(Utils.isNotEmpty(info.Code) ? "#" + info.Code : "-");
            // The two parts are joined with a space before the check, and trim drops the outer
            // spaces; FirstName "X" with LastName "" shows "X".
            String name = info.FirstName + " " + info.LastName;
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(info.CustomerTypeName) ? info.CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(info.BusinessName) ? info.BusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(info.BestDaytoVisit) ? info.BestDaytoVisit : "-");

            // Visibility is set on every row because a recycled view keeps what the last row gave
            // it.
            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            holder.ivCheckMark.setImageResource(info.isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            if (isUpdate) {
                // IsApproved 0 shows Pending and 1 shows Approved; any other value, such as 2 or
                // -1, shows Rejected.
                if (info.IsApproved == 0) {
                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                    holder.tvStatus.setText("Pending");
                } else if (info.IsApproved == 1) {
                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_green));
                    holder.tvStatus.setText("Approved");
                } else {
                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_red));
                    holder.tvStatus.setText("Rejected");
                }
                // Padding is applied after the background because setting a background drawable
                // can replace the view's padding with the drawable's own. getDimension gives
                // pixels as a float, and the int cast drops the fraction.
                int paddingHorizontal = (int) mContext.getResources().getDimension(R.dimen._5sdp);
                int paddingVertical = (int) mContext.getResources().getDimension(R.dimen._2sdp);
                holder.tvStatus.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                holder.tvStatus.setVisibility(View.VISIBLE);
            } else {
                // Hidden again here so a recycled row does not keep a badge from an earlier bind.
                holder.tvStatus.setVisibility(View.GONE);
            }

            // Text grows to 20sp only on a display exactly 800 px wide; other widths keep the
            // layout's sizes.
            if (DisplyaWidth == 800) {
                holder.tvCode.setTextSize(20);
                holder.tvName.setTextSize(20);
                holder.tvCustType.setTextSize(20);
                holder.tvBusinessName.setTextSize(20);
                holder.tvBestDayToVisit.setTextSize(20);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * Kept in each row view's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        TextView tvBusinessName, tvCode, tvName, tvCustType, tvBestDayToVisit, tvStatus;
        ImageView ivCheckMark;
    }
}
