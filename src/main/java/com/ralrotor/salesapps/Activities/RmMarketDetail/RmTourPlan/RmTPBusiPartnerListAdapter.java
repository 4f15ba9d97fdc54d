/*
 * Feeds the business-partner grid with TourPlanDetailPendingInfo rows, drawing each as a card with
 * code, name, customer type, business name, preferred day and a check mark taken from the row's
 * isSelected flag. The activity fills it through addAll, toggles flags on rows obtained from
 * getItem and calls notifyDataSetChanged to redraw. isApproved hides the check marks and isUpdate
 * turns on approval status styling. filter rebuilds the visible rows from a caller-supplied full
 * list, matching on the preferred day.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;

import java.util.ArrayList;

public class RmTPBusiPartnerListAdapter extends BaseAdapter {

    /**
     * The visible rows; addAll, add, clearAll and filter each change this list and then notify the
     * grid.
     */
    private ArrayList<TourPlanDetailPendingInfo> data = new ArrayList<>();
    private LayoutInflater infalter;

    private RmTPBusiPartnerListActivity mContext;
    private boolean isApproved, isUpdate;

    public RmTPBusiPartnerListAdapter(RmTPBusiPartnerListActivity mcontext, boolean isApproved, boolean isUpdate) {
        infalter = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mcontext;
        this.isApproved = isApproved;
        this.isUpdate = isUpdate;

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
        // Position doubles as the id, so ids change when the list is filtered or reloaded.
        return i;
    }


    /**
     * Replaces the contents rather than appending; the row objects are shared with the caller, not
     * copied.
     */
    public void addAll(ArrayList<TourPlanDetailPendingInfo> responses) {
        try {
            this.data.clear();
            this.data.addAll(responses);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TourPlanDetailPendingInfo response) {
        try {
            this.data.add(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder item;
        if (view == null) {
            // Inflated with a null parent, so the item root's layout params are not resolved
            // against the grid.
            view = infalter.inflate(R.layout.list_item_tp_busi_partner_select, null);
            item = new ViewHolder(view);
            view.setTag(item);
        } else {
            item = (ViewHolder) view.getTag();
        }
        try {
            // Views are looked up again on every call, recycled or not, so the holder only carries
            // them within this call.
            item.ivCheckMark = (ImageView) view.findViewById(R.id.ivCheckMark);
            item.tvBestDayToVisit = (TextView) view.findViewById(R.id.tvBestDayToVisit);
            item.tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);
            item.tvCode = (TextView) view.findViewById(R.id.tvCode);
            item.tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            item.tvCustType = (TextView) view.findViewById(R.id.tvCustType);
            item.tvName = (TextView) view.findViewById(R.id.tvName);
            item.Txt_Loop = view.findViewById(R.id.Txt_Loop);
            item.LL_BestDayOfVisit = view.findViewById(R.id.LL_BestDayOfVisit);
            item.LL_Status = view.findViewById(R.id.LL_Status);

            // A missing code shows "-", otherwise it is prefixed with "#".
            item.tvCode.setText(Utils.isNotEmpty(data.get(pos).Code) ? "#" + data.get(pos).Code : "-");

            // The joined name always contains the space; trim removes it when a part is empty,
            // e.g. "A" and "" become "A".
            String name = data.get(pos).FirstName + " "
                    + data.get(pos).LastName;
            item.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            item.tvCustType.setText(Utils.isNotEmpty(data.get(pos).CustomerTypeName) ? data.get(pos).CustomerTypeName : "-");
            item.tvBusinessName.setText(Utils.isNotEmpty(data.get(pos).BusinessName) ? data.get(pos).BusinessName : "-");
            item.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(pos).PreferredDay) ? data.get(pos).PreferredDay : "-");

            item.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);

            // Drawn from the row's isSelected each time, so a recycled view always matches the
            // current flag.
            item.ivCheckMark.setImageResource(data.get(pos).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            if (isUpdate) {
                item.LL_Status.setVisibility(View.GONE);
                // TPDEIsApproved 0 is Pending, 1 Approved and any other value Rejected, each with
                // its own rounded background.
                if (data.get(pos).TPDEIsApproved == 0) {
                    item.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                    item.tvStatus.setText("Pending");
                } else if (data.get(pos).TPDEIsApproved == 1) {
                    item.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                    item.tvStatus.setText("Approved");
                } else {
                    item.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                    item.tvStatus.setText("Rejected");
                }
                // Padding is reapplied after the background change: 5sdp left and right, 2sdp top
                // and bottom.
                item.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp), (int) mContext.getResources().getDimension(R.dimen._2sdp),
                        (int) mContext.getResources().getDimension(R.dimen._5sdp), (int) mContext.getResources().getDimension(R.dimen._2sdp));
            } else
                item.LL_Status.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Filters by PreferredDay only, case-insensitively; an empty query restores the full list. A
     * row with null PreferredDay is treated as empty text.
     */
    public void filter(String charText, ArrayList<TourPlanDetailPendingInfo> listOriginalItems) {
        // For example "MON" becomes "mon" and keeps rows whose day contains it, such as "Monday".
        charText = charText.toLowerCase();
        // Clearing first means listOriginalItems must be a separate list from data, or it would be
        // emptied before it is read.
        data.clear();

        if (charText.length() == 0) {
            data.addAll(listOriginalItems);
        } else {
            for (int i = 0; i < listOriginalItems.size(); i++) {
                // Null rows and null days become "", which contains only the empty query, so they
                // are dropped while filtering.
                String text = listOriginalItems.get(i) == null || listOriginalItems.get(i).PreferredDay == null ? "" : listOriginalItems.get(i).PreferredDay.toLowerCase();

                if (text.contains(charText)) {
                    data.add(listOriginalItems.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fields are filled on each getView; the constructor takes the view but stores nothing.
     */
    public class ViewHolder {
        TextView tvCode, tvName, tvCustType, tvBusinessName, tvBestDayToVisit, tvStatus, Txt_Loop;
        ImageView ivCheckMark;
        LinearLayout LL_BestDayOfVisit, LL_Status;

        public ViewHolder(View v) {
        }
    }
}
