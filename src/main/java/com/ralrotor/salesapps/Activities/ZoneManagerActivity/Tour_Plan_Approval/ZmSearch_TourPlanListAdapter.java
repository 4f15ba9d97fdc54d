/*
 * Backs the search-result grid with its own list of RmSearchTourPlanInfo references and draws each
 * row with "-" in place of empty fields, plus a check icon that follows the item's isSelected
 * flag. The activity flips those flags through getItem and then calls notifyDataSetChanged to
 * redraw. addAll replaces the list; add appends one item.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmSearchTourPlanInfo;

import java.util.ArrayList;

public class ZmSearch_TourPlanListAdapter extends BaseAdapter {

    /**
     * Holds the same item objects as the list given to addAll, so changes made to the caller's
     * items show here after a redraw.
     */
    private ArrayList<RmSearchTourPlanInfo> data = new ArrayList<>();
    private ZmSearch_TourPalnListActivity mContext;
    private LayoutInflater infalter;
    /**
     * Fixed at construction; when true, every row's check icon is hidden.
     */
    private boolean isApproved;

    public ZmSearch_TourPlanListAdapter(ZmSearch_TourPalnListActivity context, boolean isApproved) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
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
        // The row position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    public void addAll(ArrayList<RmSearchTourPlanInfo> list) {
        try {
            // Clearing first makes addAll a replacement. A null list throws inside the try,
            // leaving the data empty, and the adapter is still notified.
            data.clear();
            data.addAll(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public void add(RmSearchTourPlanInfo userApp) {
        try {
            data.add(userApp);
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

    public class ViewHolder {
        ImageView ivCheckMark;
        TextView tvBestDayToVisit;
        TextView tvBusinessName;
        TextView Txt_Loop;
        TextView tvCode;
        TextView tvCustType;
        TextView tvName;

        /**
         * Stores nothing; its fields are filled in getView on every bind.
         */
        public ViewHolder(View view) {

        }
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View view = convertview;
        // A new row is inflated and tagged only when there is no view to recycle; recycled views
        // give back their holder through the tag.
        if (convertview == null) {
            view = infalter.inflate(R.layout.list_item_tp_busi_partner_select, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // The lookups run on every bind, including recycled rows, so the holder never keeps
            // views from an earlier layout.
            holder.ivCheckMark = view.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = view.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = view.findViewById(R.id.tvBusinessName);
            holder.tvCode = view.findViewById(R.id.tvCode);
            holder.tvCustType = view.findViewById(R.id.tvCustType);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.Txt_Loop = view.findViewById(R.id.Txt_Loop);

            // Example: Code "A12" is shown as "#A12"; an empty code is shown as "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");
            // Java string concatenation turns a null part into the text "null". Example: FirstName
            // "A" and LastName "" give "A ", which is shown trimmed as "A".
            String name = data.get(position).FirstName + " " + data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? (data.get(position).CustomerTypeName) : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? (data.get(position).BusinessName) : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? (data.get(position).BestDaytoVisit) : "-");
            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            // The selected flag picks the checked or unchecked drawable, so flags changed in the
            // activity appear at the next redraw.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        } catch (Exception ex) {
            // A failure binding one row is only printed, and the partly filled view is still
            // returned.
            ex.printStackTrace();
        }
        return view;
    }
}
