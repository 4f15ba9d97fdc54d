/*
 * Holds the sub-categories shown in the search dialog and builds one text row per item, reusing
 * recycled rows through a ViewHolder kept as the view tag. addAll replaces the shown list. filter
 * rebuilds it from a full list the caller passes each time, so narrowing always starts from that
 * full list and not from the previous result.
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

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.SubCategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sub-category adapter for the search dialog; the shown list is replaced by addAll or filter.
 */
public class SubCategoryAdapter extends BaseAdapter {
    /**
     * Holds the current result, replaced as a whole by addAll or filter.
     */
    private ArrayList<SubCategoryInfo> data = new ArrayList<SubCategoryInfo>();
    private LayoutInflater infalter;
    private Activity mContext;

    Display display;
    int DisplyaWidth;

    public SubCategoryAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SubCategoryInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when a filter moves an item.
        return i;
    }

    public void addAll(List<SubCategoryInfo> data1) {
        try {
            // A null data1 throws inside the try and leaves the list empty, yet
            // notifyDataSetChanged still runs.
            data.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The null parent means the row root's layout_ attributes are not applied.
            view = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.textView.setText("" + data.get(position).subCategoryName);

            // The 20sp size is used only when the display is exactly 800 px wide; other widths
            // keep the layout's size.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public class ViewHolder {
        TextView textView;
    }

    /**
     * Substring match on subCategoryName in the device locale; empty text restores the whole list.
     */
    public void filter(String charText, List<SubCategoryInfo> data12) {
        // The text and each name are both lowercased, so "oil" matches "Engine Oil".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {
                // A null entry turns into "", which cannot contain the non-empty text, so it is
                // dropped.
                if ((data12.get(i) == null ? "" : data12.get(i).subCategoryName.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
