/*
 * Backs a list of tour plans for ZmTourPlanListActivity. It keeps its own list of RmTourPlanInfo
 * rows, which addAll replaces, add appends to, clearAll empties and filter rebuilds from a full
 * list the caller keeps. Each of these calls notifyDataSetChanged so the list redraws. getView
 * binds a row's name, date and meeting count, falling back to "-" when Utils.isNotEmpty rejects a
 * value.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan;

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

public class ZmTourPlanListAdapter extends BaseAdapter {
    private LayoutInflater infalter;
    /**
     * The only list the adapter reads: getCount, getItem and getView all index into it, so a
     * position is valid only against its current contents.
     */
    private ArrayList<RmTourPlanInfo> data = new ArrayList<RmTourPlanInfo>();
    private ZmTourPlanListActivity mContext;

    public ZmTourPlanListAdapter(ZmTourPlanListActivity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RmTourPlanInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Clears before adding, so passing the same list twice does not double the rows.
     */
    public void addAll(ArrayList<RmTourPlanInfo> _info) {
        try {
            data.clear();
            data.addAll(_info);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so adding the same object twice shows it twice.
     */
    public void add(RmTourPlanInfo _info) {
        try {

            data.add(_info);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is replaced or filtered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        //To make scrolling faster, we need to reuse already inflated view.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_rm_tour_plan,
                    null);
            vHolder = new ViewHolder(convertView);
            vHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        try {

            // These lookups run on every bind, recycled rows included.
            vHolder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            vHolder.tvTPLocation = (TextView) convertView.findViewById(R.id.tvTPLocation);
            vHolder.tvPreferredDay = (TextView) convertView.findViewById(R.id.tvPreferredDay);
            vHolder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);
            vHolder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            vHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

            vHolder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");

            String pDate = "";
            // A null or empty date becomes "", which the next line shows as "-"; otherwise every
            // dash in the date is shown as a slash.
            pDate = Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate : "";
            vHolder.tvPreferredDay.setText(Utils.isNotEmpty(pDate.replace("-", "/")) ? pDate.replace("-", "/") : "-");


            vHolder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Matching is case-insensitive and checks only whether TourPlanDate contains the query. Null
     * entries and null dates count as "", so they appear only for an empty query, which restores
     * the full list. The source list must be a different list from data, because data is cleared
     * before the source is read.
     */
    public void filter(String charText, ArrayList<RmTourPlanInfo> Church_info_ALL) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(Church_info_ALL);
        } else {
            String tempsize = data.size() + "";
            for (int i = 0; i < Church_info_ALL.size(); i++) {
                String oprchar = "";
                oprchar = Church_info_ALL.get(i) == null || Church_info_ALL.get(i).TourPlanDate == null ? "" : (Church_info_ALL.get(i).TourPlanDate.toLowerCase());

                if (oprchar.contains(charText)) {
                    data.add(Church_info_ALL.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The constructor's argument is not used; getView fills the fields.
     */
    public class ViewHolder {
        TextView textView, tvTPName, tvPreferredDay, tvTotMeetings, tvTPLocation, tvStatus;
        ImageView ivDelete;


        public ViewHolder(View v) {
        }


    }

}
