/*
 * Grid adapter that holds a list of TourPlanDetailPendingInfo rows and binds each one to a row
 * layout. Each row shows a code, name, customer type, business name, preferred day and a status
 * background. The activity fills it through addAll, while add, clearAll and filter change the same
 * list. Each of these calls notifyDataSetChanged so the grid redraws.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;

import java.util.ArrayList;

public class Rm_ApprovedTourPlanListAdapter extends BaseAdapter {

    // width of android display
    Display display;
    int DisplyaWidth;

    // context, inflater and list data
    private Rm_ApprovedTourPlanListActivity mContext;
    private LayoutInflater infalter;
    /**
     * Rows currently shown; every mutator changes this list in place and then notifies.
     */
    private ArrayList<TourPlanDetailPendingInfo> data = new ArrayList<>();


    /**
     * Takes the activity itself rather than any Context, because getView reads the display width
     * through its window manager.
     */
    public Rm_ApprovedTourPlanListAdapter(Rm_ApprovedTourPlanListActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanDetailPendingInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so an item's id changes whenever the list changes.
        return i;
    }

    // adding all list of items
    public void addAll(ArrayList<TourPlanDetailPendingInfo> objects) {
        try {
            data.clear();
            data.addAll(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    // adding item in list
    public void add(TourPlanDetailPendingInfo object) {
        try {
            data.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    // removing all list of items
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row views are inflated once and reused through the tag, but the view lookups below still
        // run on every bind and refill the holder each time.
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_tp_busi_partner_rm, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {

            // getting width of the display
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // giving id of particular Views
            holder.ivCheckMark = (ImageView) view.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = (TextView) view.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) view.findViewById(R.id.tvCode);
            holder.tvStatus = (RelativeLayout) view.findViewById(R.id.tvStatus);
            holder.tvCustType = (TextView) view.findViewById(R.id.tvCustType);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.Txt_Loop = (TextView) view.findViewById(R.id.Txt_Loop);
            holder.tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            holder.LL_BestDayOfVisit = (LinearLayout) view.findViewById(R.id.LL_BestDayOfVisit);
            holder.LL_Status = (LinearLayout) view.findViewById(R.id.LL_Status);

            // An empty code shows a dash; a code of 42 shows as #42.
            holder.tvCode.setText(Utils.isNotEmpty(data.get(i).Code) ? "#" + data.get(i).Code : "-");

            // A space is always inserted, so strName is never zero-length, and a null part appears
            // as the word null; trim drops the spare space when one part is empty, so A with an
            // empty last name gives A.
            String strName = data.get(i).FirstName + " " + data.get(i).LastName;
            holder.tvName.setText(
                    Utils.isNotEmpty(strName) ? strName.trim() : "-"
            );

            holder.tvCustType.setText(
                    Utils.isNotEmpty(data.get(i).CustomerTypeName)
                            ? data.get(i).CustomerTypeName : "-"
            );

            holder.tvBusinessName.setText(
                    Utils.isNotEmpty(data.get(i).BusinessName)
                            ? data.get(i).BusinessName : "-"
            );

            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(i).PreferredDay) ? data.get(i).PreferredDay : "-");
            // Remark and checkmark are hidden on every row; the checkmark image is still chosen
            // from isSelected.
            holder.tvRemark.setVisibility(View.GONE);
            holder.ivCheckMark.setVisibility(View.GONE);
            holder.ivCheckMark.setImageResource(data.get(i).isSelected == true ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // Status 0 gets the pending background and 1 the approval background; any other value,
            // such as 2 or -1, gets the reject background.
            if (data.get(i).TPDEIsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
            } else if (data.get(i).TPDEIsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
            }

            // Only a width of exactly 800 enlarges these texts to 20sp; all other widths keep the
            // layout's sizes.
            if (DisplyaWidth == 800) {
                holder.tvCode.setTextSize(20.0F);
                holder.tvName.setTextSize(20.0F);
                holder.tvCustType.setTextSize(20.0F);
                holder.tvBusinessName.setTextSize(20.0F);
                holder.tvBestDayToVisit.setTextSize(20.0F);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Rebuilds data from tempData: an empty query copies every item; otherwise only items whose
     * preferred day contains the query, ignoring case, are kept, so mon keeps Monday. tempData
     * must be a separate list, since data is cleared before tempData is read. Null items and null
     * days count as empty text, so they appear only for an empty query.
     */
    public void filter(String charText, ArrayList<TourPlanDetailPendingInfo> tempData) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(tempData);
        } else {
            for (int j = 0; j < tempData.size(); j++) {
                String preferredDay = tempData.get(j) == null || tempData.get(j).PreferredDay == null ? "" : tempData.get(j).PreferredDay;
                preferredDay = preferredDay.toLowerCase();
                if (preferredDay.contains(charText)) {
                    data.add(tempData.get(j));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row views; the constructor sets nothing, and getView fills the fields on every
     * bind.
     */
    public class ViewHolder {
        ImageView ivCheckMark;
        TextView tvBestDayToVisit;
        TextView tvBusinessName;
        TextView tvCode;
        RelativeLayout tvStatus;
        TextView tvCustType;
        TextView tvName;
        TextView Txt_Loop;
        TextView tvRemark;

        LinearLayout LL_BestDayOfVisit, LL_Status;

        public ViewHolder(View itemView) {

        }
    }
}
