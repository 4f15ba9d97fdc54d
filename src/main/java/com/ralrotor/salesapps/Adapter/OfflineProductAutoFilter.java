/*
 * Lists product search entries, showing the SearchField of each ProductAutoFilterModel as one line
 * of text. The caller passes the full list to addAll or filter, and filter rebuilds the shown list
 * from it by a case-insensitive substring match. Both then notify the list view, which calls
 * getView again for each shown entry.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.Model.ProductAutoFilterModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineProductAutoFilter extends BaseAdapter {
    private ArrayList<ProductAutoFilterModel> data = new ArrayList<ProductAutoFilterModel>();
    private LayoutInflater infalter;
    private Activity mContext;
    int DisplyaWidth;
    Display display;

    public OfflineProductAutoFilter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProductAutoFilterModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents with a copy of the given list, with no filtering.
     */
    public void addAll(ArrayList<ProductAutoFilterModel> dataList) {
        try {
            data.clear();
            data.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // The TextView is looked up once per inflated row and kept in the ViewHolder tag, so
        // recycled rows reuse it without another lookup.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.textView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            vh.textView.setText("" + data.get(position).SearchField);
            // Only at a width of exactly 800 pixels is the size set to 20sp; at any other width
            // the size from the layout is kept.
            if (DisplyaWidth == 800) {
                vh.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * dataList is the unfiltered source and is left unchanged, while data is cleared first so it
     * ends up holding only matches. Example: the query "Par" becomes "par", which keeps
     * "Paracetamol" and drops "Aspirin"; an empty query copies every entry.
     */
    public void filter(String charText, ArrayList<ProductAutoFilterModel> dataList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(dataList);
        } else {

            for (int i = 0; i < dataList.size(); i++) {
                // A null entry maps to "", which never contains the non-empty query in this
                // branch, so null entries are skipped.
                String employeeName = dataList.get(i)==null?  "" : dataList.get(i).SearchField.toLowerCase();
                if (employeeName.contains(charText)) {
                    data.add(dataList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
    }
}
