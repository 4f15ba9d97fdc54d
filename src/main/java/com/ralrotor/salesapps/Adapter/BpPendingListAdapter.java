/*
 * Shows BpPendingDetailInfo records in list_bp_pending rows: full name, customer type, business
 * name and area. addAll replaces the list, add appends and clearAll empties it, and each ends with
 * notifyDataSetChanged so the list redraws. getView reuses convertView and its tagged ViewHolder
 * but looks up the four TextViews again on every call.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingDetailInfo;

import java.util.ArrayList;

public class BpPendingListAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Owned by the adapter; addAll copies elements in rather than keeping the caller's list.
     */
    private ArrayList<BpPendingDetailInfo> data = new ArrayList<>();

    public BpPendingListAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public BpPendingDetailInfo getItem(int position) {

        BpPendingDetailInfo item = data.get(position);
        return item;
    }
    public void addAll(ArrayList<BpPendingDetailInfo> d) {

        try {
            this.data.clear();
            this.data.addAll(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    /**
     * Appending one item still reports a full data change.
     */
    public void add(BpPendingDetailInfo d) {

        try {
            this.data.add(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.list_bp_pending, null,false);
                // The constructor ignores the view, so the holder's fields stay null until getView
                // assigns them below.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // These lookups run on every call, reused rows included, because nothing fills the
                // holder earlier.
                holder.tvTPName = convertView.findViewById(R.id.tvTPName);
                holder.tvCType = convertView.findViewById(R.id.tvCType);
                holder.tvBusinessName = convertView.findViewById(R.id.tvBusinessName);
                holder.tvAreaName = convertView.findViewById(R.id.tvAreaName);

                // Concatenation shows null names as "null"; for example, a first name "A" with no
                // last name gives "A null".
                final String Me_Fisrtname = data.get(position).FirstName;
                final String Me_Lastname = data.get(position).LastName;

                holder.tvTPName.setText("" + Me_Fisrtname + " " + Me_Lastname);
                // An empty customer type, business name or area name falls back to "-".
                holder.tvCType.setText(Utils.isNotEmpty((data.get(position).CustomerTypeName)) ? data.get(position).CustomerTypeName : "-");
                holder.tvBusinessName.setText(Utils.isNotEmpty((data.get(position).BusinessName)) ? data.get(position).BusinessName : "-");
                holder.tvAreaName.setText(Utils.isNotEmpty((data.get(position).AreaName)) ? data.get(position).AreaName : "-");

            } catch (Exception e) {
                e.printStackTrace();
            }

        return convertView;
    }
    public class ViewHolder {

        TextView tvTPName,tvCType,tvBusinessName,tvAreaName;
        public ViewHolder(View view) {

        }
    }
    /**
     * The id is simply the position in the current list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
