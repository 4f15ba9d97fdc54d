/*
 * Lists BrandInfo brand names in search dialog rows and narrows them as the user types. filter
 * rebuilds this adapter's list from the full list the caller passes in, so getItem positions refer
 * to the filtered entries. addAll replaces the list, and both addAll and filter end in
 * notifyDataSetChanged. getView reuses convertView and the ViewHolder kept in its tag.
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
import com.ralrotor.salesapps.Respo.BrandInfo;

import java.util.ArrayList;

public class BrandAdapter extends BaseAdapter {
    Display display;
    private Activity mContext;
    private LayoutInflater infalter;
    private ArrayList<BrandInfo> data = new ArrayList<>();
    int DisplyaWidth;

    public BrandAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * A position outside the current list throws IndexOutOfBoundsException.
     */
    public BrandInfo getItem(int position) {

        BrandInfo item = data.get(position);
        return item;
    }
    public void addAll(ArrayList<BrandInfo> d) {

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
        // A row is inflated only when no recycled view is supplied.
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

            // A null brand name shows as "null".
            holder.textView.setText(""+data.get(position).BrandName);

            // Size 20 applies only at a width of exactly 800 pixels.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }
    /**
     * This is a case-insensitive substring match on BrandName; for example, "ab" selects "Cabin".
     * An empty search text shows the whole list again, and a null one throws before data is
     * cleared.
     */
    public void filter(String searchText, ArrayList<BrandInfo> arrayListInfo) {
        String FilterWord = searchText.toLowerCase();
        data.clear();
        if (FilterWord.length() == 0) {
            data.addAll(arrayListInfo);
        } else {


            for (int i = 0; i <arrayListInfo.size(); i++) {
                // Null entries and null brand names count as empty names.
                String brandName = arrayListInfo.get(i) == null || arrayListInfo.get(i).BrandName == null ? "" : arrayListInfo.get(i).BrandName.toLowerCase();
                if (brandName.contains(FilterWord)) {
                    data.add(arrayListInfo.get(i));
                    continue;
                }


            }

        }
        // One notification is sent after the rebuild.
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
