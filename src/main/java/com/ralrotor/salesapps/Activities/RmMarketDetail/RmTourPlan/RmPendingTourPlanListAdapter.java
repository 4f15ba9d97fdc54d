/*
 * Binds tour plan records to list_item_tour_plan rows for RmPendingTourPlanListActivity, which it
 * also calls back for the display size and for delete confirmation. The adapter owns its data
 * list: addAll replaces it, add appends, clearAll empties it, and filter rebuilds it from a full
 * list the caller keeps. Each of these ends with notifyDataSetChanged so the list redraws. Each
 * bind fills in the name, type, date, count and remark, colours the status area by IsRMApproved,
 * and decides whether the delete icon shows. An approved plan dated in the future keeps its icon
 * only for the Utils.zmDesignation or Utils.nsmDesignation login.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmPendingListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RmPendingTourPlanListAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    /**
     * Typed as the activity rather than Context, because getView needs its window manager and its
     * showConfirmDeleteAlertDialog.
     */
    private RmPendingTourPlanListActivity mContext;

    /**
     * The caller's lists are copied in here and never kept, so later changes to them do not reach
     * the adapter.
     */
    private ArrayList<RmPendingListInfo> data = new ArrayList<RmPendingListInfo>();
    int DisplyaWidth;
    Display display;

    public RmPendingTourPlanListAdapter(RmPendingTourPlanListActivity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    public class ViewHolder {
        TextView tvTPName, tvTPLocation, tvPreferredDay, tvTotMeetings,
                tvRemark, textView;
        RelativeLayout tvStatus;
        ImageView ivDelete;

        /**
         * The view argument is not used; the fields are assigned in getView.
         */
        public ViewHolder(View v) {

        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RmPendingListInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever filter or addAll changes the list.
        return i;
    }

    /**
     * A null argument throws after the clear, and the exception is caught, so the list ends empty
     * and the redraw still happens.
     */
    public void addAll(ArrayList<RmPendingListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(RmPendingListInfo data) {
        try {
            this.data.add(data);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_tour_plan, null);
            holder = new ViewHolder(view);
            // Only textView is looked up on inflation; all the other row views are looked up again
            // on every bind below.
            holder.textView = (TextView) view
                    .findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // The width is read on every bind; only the value 800 changes anything, further down.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.tvTPName = (TextView) view.findViewById(R.id.tvTPName);
            holder.tvTPLocation = (TextView) view
                    .findViewById(R.id.tvTPLocation);
            holder.tvPreferredDay = (TextView) view
                    .findViewById(R.id.tvPreferredDay);
            holder.tvTotMeetings = (TextView) view
                    .findViewById(R.id.tvTotMeetings);
            holder.tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            holder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);

            holder.tvStatus = (RelativeLayout) view
                    .findViewById(R.id.tvStatus);

            holder.tvTPName
                    .setText(Utils.isNotEmpty(data.get(position).TourPlanName) ?
                            data.get(position).TourPlanName : "-");

            holder.tvTPLocation
                    .setText("Tour Plan Type : "+
                            (Utils.isNotEmpty(data.get(position).TourPlanType) ?
                            data.get(position).TourPlanType : ""));
            // A missing date stays "" and is shown as "-".
            String PrefferedDay = "";
            if (Utils.isNotEmpty(data.get(position).TourPlanDate)) {
                PrefferedDay = data.get(position).TourPlanDate;
            }
            // Dashes become slashes, so dd-MM-yyyy text is displayed in the same dd/MM/yyyy form
            // that the parse below expects.
            holder.tvPreferredDay
                    .setText(Utils.isNotEmpty(PrefferedDay.replace("-", "/")) ? PrefferedDay
                            .replace("-", "/") : "-");
            holder.tvTotMeetings
                    .setText(Utils.isNotEmpty(data.get(position).BPCount) ? data
                            .get(position).BPCount : "-");
            holder.tvRemark.setText(Utils.isNotEmpty(data.get(position).Remark) ? data
                    .get(position).Remark : "");
            // Rows are recycled, so the icon is reset to visible on every bind, and only the
            // approved branch can hide it again.
            holder.ivDelete.setVisibility(View.VISIBLE);
            // Status codes: 0 is pending, 1 is approved, 3 is partly rejected, and any other value
            // gets the reject background.
            if (data.get(position).IsRMApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
                holder.ivDelete.setVisibility(View.VISIBLE);

            } else if (data.get(position).IsRMApproved == 1) {

                holder.tvStatus.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.approval_button));

                // TourPlanDate is parsed as dd/MM/yyyy, with dashes read as slashes. A date in any
                // other form throws and ends the bind in the catch.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date tpDate = sdf.parse(PrefferedDay.replace("-", "/"));
                // The parsed date is midnight at the start of the plan day, so a plan dated today
                // is already before now and falls into the passed branch with its icon hidden;
                // only plans dated strictly after today can keep it.
                Date Currentdate = new Date();
                if (Currentdate.before(tpDate)) {
                    // Future Date Record               
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        holder.ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Passed Date Record
                    holder.ivDelete.setVisibility(View.INVISIBLE);
                }

            } else if (data.get(position).IsRMApproved == 3) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.partial_reject_button));
                holder.ivDelete.setVisibility(View.VISIBLE);

            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.reject_button));
                holder.ivDelete.setVisibility(View.VISIBLE);

            }

            // The listener is set again on each bind so a recycled row acts for its current
            // position, and it reads the item when tapped, not when bound.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });

            // Only a width of exactly 800 enlarges the text; other widths keep the layout's sizes.
            if (DisplyaWidth == 800) {
                holder.tvTPName.setTextSize(20);
                holder.tvPreferredDay.setTextSize(20);
                holder.tvTotMeetings.setTextSize(20);
                holder.tvTPLocation.setTextSize(20);
                holder.tvRemark.setTextSize(20);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // Filters the list by tour plan date
    public void filter(String charText, ArrayList<RmPendingListInfo> arrayList) {
        // charText must not be null, because this line runs outside any try and would throw.
        charText = charText.toLowerCase();
        // The adapter's list is cleared first, so arrayList must be a separate list; passing this
        // adapter's own list would leave it empty.
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arrayList);
        } else {
            // This starting value is never read; each loop pass overwrites it.
            String tp_date = data.size() + "";
            for (int i = 0; i < arrayList.size(); i++) {
                // A null entry or a null date becomes "", which contains no non-empty query, so
                // such entries are always left out.
                tp_date = arrayList.get(i) == null || arrayList.get(i).TourPlanDate == null
                        ? "" : arrayList.get(i).TourPlanDate.toLowerCase();

                // This is a substring test, so a query of 03 keeps every date whose day, month or
                // year text contains 03.
                if (tp_date.contains(charText)) {
                    data.add(arrayList.get(i));
                }
            }

        }
        notifyDataSetChanged();

    }

}
