/*
 * Backs a list or grid of pending tour plans, one TourPlanPendingInfo per row. addAll swaps in a
 * new set of rows and clearAll empties them, and both refresh the attached view. getView inflates
 * or reuses a list_tourplan_pending row, keeps its four TextViews in a ViewHolder stored as the
 * view's tag, and fills them from the item at that position. Missing text values show "-", and
 * text grows to 20 on a display exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval;

import android.app.Activity;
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

public class BmTourPlanPendingAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: addAll copies the caller's entries in, so later changes to the
     * caller's list do not show until addAll is called again.
     */
    private ArrayList<TourPlanPendingInfo> data = new ArrayList<>();
    private LayoutInflater infalter;

    int DisplyaWidth;
    Display display;
    private Activity mContext;
    public BmTourPlanPendingAdapter(Activity c) {
        infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanPendingInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Clear runs before the copy, so on a null argument the exception is printed, the list ends up
     * empty, and the view is still notified.
     */
    public void addAll(ArrayList<TourPlanPendingInfo> data1){
        try {
            data.clear();
            data.addAll(data1);
        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no row to recycle, so a new row is inflated and its holder
        // attached as the tag; recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_tourplan_pending, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        try {
            // Width in pixels is read again for every row; only a width of exactly 800 changes
            // text size below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The views are looked up on every bind, not only on inflate, so the holder always
            // points at the current row's views.
            holder.tvTPTourPlanDate = (TextView) convertView.findViewById(R.id.tvTPTourPlanDate);
            holder.tvTourPlanName = (TextView) convertView.findViewById(R.id.tvTourPlanName);
            holder.tvBPCount = (TextView) convertView.findViewById(R.id.tvBPCount);
            holder.OtherFieldwork = (TextView) convertView.findViewById(R.id.OtherFieldwork);

            // Dashes in the date are shown as slashes, e.g. "05-03-2024" becomes "05/03/2024"; a
            // null or empty TourPlanDate shows "-".
            holder.tvTPTourPlanDate.setText(Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate.replace("-", "/") : "-");
            // Null or empty name and count also fall back to "-".
            holder.tvTourPlanName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            holder.tvBPCount.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");
            // An empty OtherFieldWorkName shows the fixed label "Field Work"; only the other
            // branch sets the view visible.
            if (data.get(position).OtherFieldWorkName.equalsIgnoreCase("")){
                holder.OtherFieldwork.setText("Field Work");
            }else {
                holder.OtherFieldwork.setText(Utils.isNotEmpty(data.get(position).OtherFieldWorkName) ? data.get(position).OtherFieldWorkName : "-");
                holder.OtherFieldwork.setVisibility(View.VISIBLE);
            }

            if (DisplyaWidth == 800) {
                holder.tvTPTourPlanDate.setTextSize(20.0f);
                holder.tvTourPlanName.setTextSize(20.0f);
                holder.tvBPCount.setTextSize(20.0f);
                holder.OtherFieldwork.setTextSize(20.0f);

            }
        } catch (Exception e) {
            // Any failure while binding is printed and the row is still returned, possibly only
            // partly filled.
            e.printStackTrace();
        }
        return convertView;
    }
    /**
     * Empties the rows and notifies the view, for example before new results are loaded.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    /**
     * Holds the four row TextViews so a recycled row carries them in its tag.
     */
    public class ViewHolder {
        TextView tvTPTourPlanDate;
        TextView tvTourPlanName;
        TextView tvBPCount;
        TextView OtherFieldwork;
    }
}
