/*
 * Backs a list of tour plans awaiting approval, one row per RmPendingListInfo held in the
 * adapter's own list. The activity fills or replaces that list through addAll, add, clearAll or
 * filter, and each of these ends with notifyDataSetChanged so the list redraws. getView binds the
 * name, date and meeting count, maps IsRMApproved to a colored status badge, and passes the row's
 * item to the activity's showConfirmDeleteAlertDialog when the delete icon is tapped.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmPendingListInfo;

import java.util.ArrayList;

public class ZmPendingTourPlanListAdapter extends BaseAdapter {
    private LayoutInflater infalter;
    /**
     * Rows are always read from this list; filter rebuilds it from a source list the caller
     * supplies, so the caller keeps the full set.
     */
    private ArrayList<RmPendingListInfo> data = new ArrayList<>();
    /**
     * Typed as the concrete activity rather than a plain Context because the delete click calls
     * its showConfirmDeleteAlertDialog.
     */
    private ZmPendingTourPlanListActivity mContext;

    public ZmPendingTourPlanListAdapter(ZmPendingTourPlanListActivity mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RmPendingListInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears first, so this replaces the list instead of appending; notifyDataSetChanged still
     * runs if the copy throws, for example on a null argument.
     */
    public void addAll(ArrayList<RmPendingListInfo> message) {
        try {
            data.clear();
            data.addAll(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(RmPendingListInfo message) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder; //to reference the child views for later actions
        if (convertView == null) {
            // A row view is inflated only when there is nothing to recycle; otherwise the holder
            // saved in the tag is reused.
            convertView = infalter.inflate(R.layout.list_item_tour_plan_text_status, null);
            holder = new ViewHolder(convertView);

            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // cache the views
        try {
            // Child views are looked up again on every bind, recycled or not, so the holder fields
            // always point at the current row's views.
            holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder.tvTPLocation = (TextView) convertView.findViewById(R.id.tvTPLocation);
            holder.tvPreferredDay = (TextView) convertView.findViewById(R.id.tvPreferredDay);
            holder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);


            // set the data in items
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            // The location field is hidden on every row of this list.
            holder.tvTPLocation.setVisibility(View.INVISIBLE);
            // Dashes in the date are shown as slashes, so a value like 1-2-3 appears as 1/2/3; a
            // value Utils.isNotEmpty rejects shows a single dash.
            holder.tvPreferredDay.setText(Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate.replace("-", "/") : "-");
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");

            // Reset before the status branch because rows are recycled: a view last used for an
            // approved plan would otherwise keep its delete icon hidden.
            holder.ivDelete.setVisibility(View.VISIBLE);

            // IsRMApproved 0 gives an orange Pending badge and 1 a green Approved badge with no
            // delete icon; any other value, such as 2 or -1, falls through to the red Rejected
            // badge, which keeps deletion available.
            if (data.get(position).IsRMApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");
            } else if (data.get(position).IsRMApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
                holder.ivDelete.setVisibility(View.INVISIBLE);
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            // Padding is applied after the background because setting a background drawable can
            // replace the view's padding with the drawable's own.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the list when the icon is tapped, using the position
                    // captured when the row was bound.
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Rebuilds the shown list from arrayList. An empty query restores every entry; otherwise only
     * entries whose lowercased TourPlanDate contains the lowercased query are kept. Null entries
     * and null dates count as empty text, so they never match a non-empty query. charText must not
     * be null.
     */
    public void filter(String charText, ArrayList<RmPendingListInfo> arrayList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arrayList);
        } else {
            String periodName = data.size() + "";
            for (int i = 0; i < arrayList.size(); i++) {
                String type = arrayList.get(i) == null || arrayList.get(i).TourPlanDate == null ? "" : arrayList.get(i).TourPlanDate.toLowerCase();

                if (type.contains(charText)) {
                    data.add(arrayList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView, tvTPName, tvTPLocation, tvPreferredDay, tvTotMeetings, tvStatus;
        ImageView ivDelete;

        public ViewHolder(View object) {

        }
    }
}
