/*
 * Backs the partner grid: it keeps its own list of RmSearchTourPlanInfo items and draws each one
 * as a row showing code, name, customer type, business name, best visit day and a check icon
 * chosen from the item's isSelected flag. The activity fills it through addAll, flips isSelected
 * on those same item objects, and then asks for a redraw.
 */
package com.ralrotor.salesapps.Activities.Approval.TourApprove;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmSearchTourPlanInfo;

import java.util.ArrayList;

public class RmSearch_TourPlanListAdapter extends BaseAdapter {

    private RmSearchTourPalnListActivity mContext;
    /**
     * Holds the same item objects as the activity's result list, so flag changes made there show
     * here after notifyDataSetChanged.
     */
    private ArrayList<RmSearchTourPlanInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Fixed at construction; when true, the check marks are hidden.
     */
    private boolean isApproved;

    public RmSearch_TourPlanListAdapter(RmSearchTourPalnListActivity mContext, boolean isApproved) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.isApproved = isApproved;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RmSearchTourPlanInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    /**
     * Replaces the contents instead of appending; the redraw runs even if copying throws.
     */
    public void addAll(ArrayList<RmSearchTourPlanInfo> datalist) {
        try {
            this.data.clear();
            this.data.addAll(datalist);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public void add(RmSearchTourPlanInfo componentInfo) {
        try {
            this.data.add(componentInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public class ViewHolder {

        ImageView ivCheckMark;
        LinearLayout LL_Status;
        TextView tvName, tvCode, tvCustType, tvBusinessName, tvBestDayToVisit, Txt_Loop;

        /**
         * The holder keeps nothing from the view here; getView looks up every child view on each
         * bind.
         */
        public ViewHolder(View view) {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row only when no recycled row is offered; otherwise it reuses the holder
        // saved in the view's tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_tp_busi_partner_select, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {

            viewHolder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            viewHolder.tvBestDayToVisit = (TextView) convertView.findViewById(R.id.tvBestDayToVisit);
            viewHolder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            viewHolder.tvCustType = (TextView) convertView.findViewById(R.id.tvCustType);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.Txt_Loop = (TextView) convertView.findViewById(R.id.Txt_Loop);
            viewHolder.LL_Status = (LinearLayout) convertView.findViewById(R.id.LL_Status);

            // Every field is reset on each bind, because a recycled row still shows the previous
            // item's values. Empty values show "-", and a non-empty code gets a "#" prefix.
            viewHolder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");
            // Java string joining turns a null part into "null"; trim drops the joining space when
            // a name is empty, so "A" plus "" shows "A".
            String fullName = data.get(position).FirstName + " " + data.get(position).LastName;
            viewHolder.tvName.setText(Utils.isNotEmpty(fullName) ? fullName.trim() : "-");
            viewHolder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            viewHolder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            viewHolder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");
            viewHolder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            viewHolder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // The status strip is always hidden in this list.
            viewHolder.LL_Status.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }
}
