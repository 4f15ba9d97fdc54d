/*
 * Feeds rows of pending tour plans into a ListView on the TourPlanApproval screen. addAll replaces
 * the backing list and clearAll empties it, and both then call notifyDataSetChanged so the list
 * redraws. getView reuses row views through a ViewHolder tag and fills each row from the item at
 * its position, showing "-" for an empty date, name or count. Any exception while binding is
 * printed, and the row is returned filled as far as it got.
 */
package com.ralrotor.salesapps.Activities.Approval.TourApprove;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanPendingInfo;

import java.util.ArrayList;

public class TourPlanPendingAdapter extends BaseAdapter {
    Display display;
    int DisplyaWidth;
    private LayoutInflater infalter;
    /**
     * The adapter's own list: addAll copies the caller's element references into it, so later
     * changes to the caller's list do not show until addAll is called again.
     */
    private ArrayList<TourPlanPendingInfo> data = new ArrayList<TourPlanPendingInfo>();
    private TourPlanApproval mContext;

    /**
     * Takes the concrete TourPlanApproval activity instead of a plain Context because getView
     * calls its getWindowManager to read the screen width.
     */
    public TourPlanPendingAdapter(TourPlanApproval mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanPendingInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so it does not stay with an item when the list is
        // replaced.
        return position;
    }

    public void addAll(ArrayList<TourPlanPendingInfo> myobj) {
        try {
            // Clear comes before add, so the call replaces the list; if adding throws, for example
            // on a null list, the exception is printed, the list stays empty and the redraw still
            // runs.
            data.clear();
            data.addAll(myobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the view's tag is reused.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_tourplan_pending, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // The width is read again on every bind and feeds the 800-pixel check below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The views are looked up again on every bind, even for a recycled row, and the holder
            // only keeps the latest references.
            holder.tvTPTourPlanDate = (TextView) convertView.findViewById(R.id.tvTPTourPlanDate);
            holder.tvTourPlanName = (TextView) convertView.findViewById(R.id.tvTourPlanName);
            holder.tvBPCount = (TextView) convertView.findViewById(R.id.tvBPCount);
            holder.OtherFieldwork = (TextView) convertView.findViewById(R.id.OtherFieldwork);
            holder.tvBeatName = (TextView) convertView.findViewById(R.id.tvBeatName);

            // Every hyphen in the date becomes a slash before it is shown.
            holder.tvTPTourPlanDate.setText(Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate.replace("-", "/") : "-");
            holder.tvTourPlanName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            holder.tvBPCount.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");

            StringBuilder BeatName = new StringBuilder("");
            // The "Area/Beat : " label is added only when there is a beat name, so an empty name
            // leaves the row's beat text empty.
            if (!data.get(position).BeatName.equals("")) {
                BeatName.append("Area/Beat : ");
            }
            BeatName.append(data.get(position).BeatName);
            holder.tvBeatName.setText(Utils.isNotEmpty(BeatName.toString()) ? BeatName.toString() : "");



            // An empty other-fieldwork name shows "Field Work". Only the other branch sets the
            // view visible, so a recycled row keeps whatever visibility it had before.
            if(data.get(position).OtherFieldWorkName.equalsIgnoreCase("")) {
                holder.OtherFieldwork.setText("Field Work");
            } else {
                holder.OtherFieldwork.setVisibility(View.VISIBLE);
                holder.OtherFieldwork.setText(Utils.isNotEmpty(data.get(position).OtherFieldWorkName) ? data.get(position).OtherFieldWorkName : "-");
            }

            // The size 20 text applies only when the display is exactly 800 pixels wide, and the
            // beat line is never resized.
            if (DisplyaWidth == 800) {
                holder.tvTPTourPlanDate.setTextSize(20);
                holder.tvTourPlanName.setTextSize(20);
                holder.tvBPCount.setTextSize(20);
                holder.OtherFieldwork.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvTPTourPlanDate;
        TextView tvTourPlanName;
        TextView tvBPCount;
        TextView OtherFieldwork;
        TextView tvBeatName;
    }

}
