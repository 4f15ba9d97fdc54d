/*
 * Lists BpPendingInfo entries by their EmployeeDetail text in search dialog rows and narrows them
 * as the user types. filter rebuilds this adapter's list from the full list the caller passes in,
 * so getItem positions refer to the filtered entries. addAll replaces the list and clearAll
 * empties it, and each is followed by notifyDataSetChanged. getView reuses convertView and the
 * ViewHolder kept in its tag.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingInfo;

import java.util.ArrayList;

public class BpPendingAdapter extends BaseAdapter {
    Display display;
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Holds the entries currently shown; after filter this is a subset of the caller's list.
     */
    private ArrayList<BpPendingInfo> data = new ArrayList<>();
    int DisplyaWidth;

    public BpPendingAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public BpPendingInfo getItem(int position) {

        BpPendingInfo item = data.get(position);
        return item;
    }
    public void addAll(ArrayList<BpPendingInfo> d) {

        try {
            this.data.clear();
            this.data.addAll(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given, and the holder is stored as the
        // tag for reuse.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null, false);
            holder = new ViewHolder();

            holder.textView = convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Prefixing "" makes a null detail show as "null".
            holder.textView.setText(""+data.get(position).EmployeeDetail);

            // Text size 20 applies only at a width of exactly 800 pixels.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }
    /**
     * This is a case-insensitive substring match on EmployeeDetail; for example, "ing" selects an
     * entry whose detail contains "Pending". An empty text restores the whole list, and a null
     * text throws before data is cleared.
     */
    public void filter(String searchText,ArrayList<BpPendingInfo> arrayListInfo) {
        String FilterWord = searchText.toLowerCase();
        data.clear();
        if (FilterWord.length() == 0) {
            data.addAll(arrayListInfo);
        } else {


            for (int i = 0; i <arrayListInfo.size(); i++) {
                // Null entries and entries with a null EmployeeDetail become empty text and never
                // match a non-empty search.
                String employeeDetail = arrayListInfo.get(i) == null || arrayListInfo.get(i).EmployeeDetail == null ? "" : arrayListInfo.get(i).EmployeeDetail.toLowerCase();
                if (employeeDetail.contains(FilterWord)) {
                    data.add(arrayListInfo.get(i));
                    continue;
                }


            }

        }
        // One notification is sent after the rebuild.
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
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView textView;
    }
}
