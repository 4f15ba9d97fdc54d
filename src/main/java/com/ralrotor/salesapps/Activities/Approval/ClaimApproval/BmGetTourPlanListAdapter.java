/*
 * Fills a ListView with BmGetClaimListInfo tour plan records, showing each plan's name, its date
 * with dashes turned into slashes, BPCount and a status background. Rows reuse convertView: a
 * newly inflated layout gets a ViewHolder stored as its tag, and a recycled one gets that holder
 * back. addAll, add and clearAll replace, append to or empty the list, each calling
 * notifyDataSetChanged so that the ListView asks for its rows again.
 */
package com.ralrotor.salesapps.Activities.Approval.ClaimApproval;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmGetClaimListInfo;

import java.util.ArrayList;

public class BmGetTourPlanListAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    /**
     * Any Activity works here; getView uses it for the window manager and for resources.
     */
    private Activity mContext;
    private ArrayList<BmGetClaimListInfo> data = new ArrayList<>();
    Display display;
    int DisplyaWidth;

   public BmGetTourPlanListAdapter(Activity context)
    {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BmGetClaimListInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents with the caller's references. A null newData is caught after the
     * clear, which leaves the list empty before the redraw.
     */
    public void addAll(ArrayList<BmGetClaimListInfo> newData)
    {
        try {
            data.clear();
            data.addAll(newData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BmGetClaimListInfo info)
    {
        try {
            data.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll()
    {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout attributes on the XML root are not
            // applied as layout parameters.
            convertView = infalter.inflate(R.layout.list_item_bmget_tour_plan, null);
            holder = new ViewHolder(convertView);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // These lookups run on every call, for new and recycled views alike, and their results
            // are stored in the holder.
            holder. tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder. tvPreferredDay = (TextView) convertView.findViewById(R.id.tvPreferredDay);
            holder. tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);
            holder. tvStatus = (RelativeLayout) convertView.findViewById(R.id.tvStatus);


            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            // An empty TourPlanDate becomes "", which turns into "-" below. Otherwise each dash
            // becomes a slash, so d-m-y shows as d/m/y.
            String tpDate = Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate : "";
            holder.tvPreferredDay.setText(Utils.isNotEmpty(tpDate.replace("-", "/")) ? tpDate.replace("-", "/") : "-");
            // BPCount is already a string; it is shown as given, or as "-" when empty.
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");

            // A null Status throws here; the catch skips the text-size step for that row. Only
            // "Claimed" in any letter case sets a background; other rows get none, as the layout
            // has, so a recycled view does not keep the orange one.
            if (data.get(position).Status.equalsIgnoreCase( "Claimed") )
            {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.claimed_rounded_orange));
            }
            else
            {
                holder.tvStatus.setBackgroundDrawable(null);
            }

            // At an exact 800-pixel width the three labels use 20sp; the status background is not
            // affected.
            if (DisplyaWidth == 800) {
                holder.tvTPName.setTextSize(20);
                holder.tvPreferredDay.setTextSize(20);
                holder.tvTotMeetings.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tvTPName;
        TextView tvPreferredDay;
        TextView tvTotMeetings;
        TextView textView;
        RelativeLayout tvStatus;

        /**
         * The view argument is ignored; getView fills in the fields.
         */
        public ViewHolder(View view) {
        }
    }

}
