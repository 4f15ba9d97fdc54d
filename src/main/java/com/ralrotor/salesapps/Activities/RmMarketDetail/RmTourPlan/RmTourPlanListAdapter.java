/*
 * Adapts RmTourPlanInfo rows for a tour plan list owned by RmTourPlanListActivity. Each row shows
 * the plan name, its date with hyphens turned into slashes, and the business partner count, with
 * "-" in place of missing values. Callers replace the rows with addAll or narrow them with filter,
 * and each change redraws the list.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmTourPlanInfo;

import java.util.ArrayList;

public class RmTourPlanListAdapter extends BaseAdapter {

    private ArrayList<RmTourPlanInfo> data = new ArrayList<>();
    private LayoutInflater infalter;

    private RmTourPlanListActivity mContext;

    public RmTourPlanListAdapter(RmTourPlanListActivity mcontext) {
        infalter = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mcontext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RmTourPlanInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id, so ids shift after filtering.
        return i;
    }


    /**
     * Replaces, not appends; the row objects are shared with the caller.
     */
    public void addAll(ArrayList<RmTourPlanInfo> responses) {
        try {
            this.data.clear();
            this.data.addAll(responses);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(RmTourPlanInfo response) {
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
            view = infalter.inflate(R.layout.list_item_rm_tour_plan, null);
            item = new ViewHolder(view);
            // textView is looked up only when the row is first inflated and travels with the
            // holder on reuse.
            item.textView = view.findViewById(R.id.textView);
            view.setTag(item);
        } else {
            item = (ViewHolder) view.getTag();
        }
        try {
            // These views are found again on every call, recycled or not.
            item.tvTPName = (TextView) view.findViewById(R.id.tvTPName);
            item.tvTPLocation = (TextView) view.findViewById(R.id.tvTPLocation);
            item.tvPreferredDay = (TextView) view.findViewById(R.id.tvPreferredDay);
            item.tvTotMeetings = (TextView) view.findViewById(R.id.tvTotMeetings);
            item.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            item.tvStatus = (TextView) view.findViewById(R.id.tvStatus);

            item.tvTPName.setText(Utils.isNotEmpty(data.get(pos).TourPlanName) ? data.get(pos).TourPlanName : "-");

            // Starts empty so a missing TourPlanDate falls through to "-"; each "-" in a present
            // date becomes "/".
            String PreferredDay = "";
            if (Utils.isNotEmpty(data.get(pos).TourPlanDate))
                PreferredDay = data.get(pos).TourPlanDate;
            item.tvPreferredDay.setText(Utils.isNotEmpty(PreferredDay.replace("-", "/")) ? PreferredDay.replace("-", "/") : "-");

            // BPCount is shown as its stored text, or "-" when missing.
            item.tvTotMeetings.setText(Utils.isNotEmpty(data.get(pos).BPCount) ? data.get(pos).BPCount : "-");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Same scheme as the partner adapter's filter but on TourPlanDate, compared in its stored
     * hyphen form rather than the slash form shown, so a query typed with "/" matches only stored
     * dates containing "/".
     */
    public void filter(String charText, ArrayList<RmTourPlanInfo> listOriginalItems) {
        charText = charText.toLowerCase();
        data.clear();

        if (charText.length() == 0) {
            data.addAll(listOriginalItems);
        } else {
            for (int i = 0; i < listOriginalItems.size(); i++) {
                // A null row or a null TourPlanDate is treated as empty text.
                String text = listOriginalItems.get(i) == null || listOriginalItems.get(i).TourPlanDate == null ? "" : listOriginalItems.get(i).TourPlanDate.toLowerCase();

                if (text.contains(charText)) {
                    data.add(listOriginalItems.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds only what getView sets; the constructor stores nothing.
     */
    public class ViewHolder {
        TextView tvTPName, tvTPLocation, tvPreferredDay, tvTotMeetings, tvStatus;
        ImageView ivDelete;
        TextView textView;

        public ViewHolder(View v) {
        }
    }
}
