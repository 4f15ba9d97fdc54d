/*
 * Backs a ListView of pending entries. Each row shows EmployeeDetail with a checked or unchecked
 * icon taken from the entry's isSelected flag. addAll and clearAll replace or empty the shown
 * rows, while filter rebuilds them from a full list the caller keeps. Positions and getItem
 * therefore refer to the rows currently shown, and every change ends with notifyDataSetChanged.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingInfo;

import java.util.ArrayList;

public class MultiSelectBpPendingAdapter extends BaseAdapter {

    private ArrayList<BpPendingInfo> data = new ArrayList<BpPendingInfo>();
    private LayoutInflater infalter;
    private Activity mContext;
    Display display;
    int DisplyaWidth;


    public MultiSelectBpPendingAdapter(Activity context) {
        super();
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BpPendingInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addAll(ArrayList<BpPendingInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
        ImageView ivCheckMark;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated only when none is passed in, and its holder is
        // stored as the view's tag so later calls can reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.list_item_market_busi_partner_select, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The check-mark view is looked up on every call rather than being cached when the row
            // is first inflated.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.textView.setText("" + data.get(position).EmployeeDetail);
            // The icon follows isSelected each time the row is drawn, so a changed flag shows
            // after the next notifyDataSetChanged.
            if (data.get(position).isSelected) {
                holder.ivCheckMark.setImageResource(R.drawable.ic_checked);
            } else {
                holder.ivCheckMark.setImageResource(R.drawable.ic_unchecked);
            }

            if(DisplyaWidth==800){
                holder.textView.setTextSize(20);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * A null query throws at toLowerCase before data is cleared, which leaves the shown rows as
     * they were. A null full list throws after the clear.
     */
    public void filter(String culture, ArrayList<BpPendingInfo> channelLIst) {

        culture = culture.toLowerCase();
        data.clear();
        // An empty query shows every entry of the full list.
        if (culture.length() == 0) {
            data.addAll(channelLIst);
        } else {

            for (int i = 0; i < channelLIst.size(); i++) {
                // The match is a case-insensitive substring: the query abc keeps an entry whose
                // detail contains ABC anywhere. Null entries and null details become empty text,
                // so any non-empty query drops them.
                String ccname = channelLIst.get(i) == null || channelLIst.get(i).EmployeeDetail == null ? "" : channelLIst.get(i).EmployeeDetail.toLowerCase();
                if (ccname.contains(culture)) {
                    data.add(channelLIst.get(i));
                }
            }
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
}
