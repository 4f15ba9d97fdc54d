/*
 * Shows business partners stored offline, each row with identifying details and an approval status
 * badge. addAll replaces the adapter's row list, add appends to it and clearAll empties it, each
 * followed by notifyDataSetChanged; this adapter has no filter. getView reuses rows through a
 * ViewHolder tag, hides the check mark and partner-status views, and colours the badge from the
 * integer IsApproved. Four text fields grow on displays exactly 800 pixels wide.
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

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class OfflineTerritory_Market_Approved_ListAdapter extends BaseAdapter {

    Display display;
    int DisplayWidth;
    private LayoutInflater infalter;
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private Activity mContext;

    public OfflineTerritory_Market_Approved_ListAdapter(Activity ctx) {
        infalter = (LayoutInflater) ctx
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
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
        return position;
    }

    /**
     * Clears before copying, so a null argument leaves the adapter empty and notified after the
     * exception is printed.
     */
    public void addAll(ArrayList<BusiPartnerInfo> members) {
        try {
            this.data.clear();
            this.data.addAll(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo members) {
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
        TextView tvName, tvCode, tvCustType, tvBusinessName, tvBestDayToVisit, tvBpStatus;
        ImageView ivCheckMark;
        RelativeLayout tvStatus;

        public ViewHolder(View convertView) {
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The holder is empty when first tagged; its fields are set inside the try block below
            // on every bind.
            convertView = infalter.inflate(R.layout.list_item_tpstatus_busi_partner_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();

            DisplayWidth = display.getWidth();

            holder.ivCheckMark = convertView.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = convertView.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = convertView.findViewById(R.id.tvBusinessName);
            holder.tvCode = convertView.findViewById(R.id.tvCode);
            holder.tvCustType = convertView.findViewById(R.id.tvCustType);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvStatus = convertView.findViewById(R.id.tvStatus);
            holder.tvBpStatus = convertView.findViewById(R.id.tvBpStatus);


            // Codes are shown with a leading "#", so "C102" appears as "#C102"; a blank code shows
            // "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");
            // The two names are joined before the emptiness check, so an empty last name leaves a
            // trailing space that trim removes from the shown text.
            String busiPartnerName = data.get(position).FirstName + " " + data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(busiPartnerName) ? busiPartnerName.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");

            // The layout has a check mark and a partner-status text that this list does not show,
            // so both are hidden on every bind.
            holder.ivCheckMark.setVisibility(View.GONE);
            holder.tvBpStatus.setVisibility(View.GONE);
            // IsApproved here is an int, unlike the string status in the territory adapters: 0 is
            // pending, 1 is approved and any other value is rejected.
            if (data.get(position).IsApproved == 0) // Pending
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.pending_button));
            else if (data.get(position).IsApproved == 1) // Approved
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
            else // Rejected
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));

            // Set after the background because a new background drawable can replace the view's
            // padding with its own.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));


            // Only these four text views are enlarged; the best day to visit keeps its layout
            // size.
            if (DisplayWidth == 800) {
                holder.tvCode.setTextSize(20);
                holder.tvName.setTextSize(20);
                holder.tvCustType.setTextSize(20);
                holder.tvBusinessName.setTextSize(20);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
