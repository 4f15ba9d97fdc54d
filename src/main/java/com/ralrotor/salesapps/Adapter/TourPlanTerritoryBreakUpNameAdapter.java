/*
 * Lists TerritoryBreakupNameInfo entries in an Android list view, each row showing its
 * TerritoryBreakupName in a one-text layout. addAll and clearAll reset the shown entries. filter
 * replaces them with the entries of a caller-held full list whose name contains the query,
 * ignoring case. Each change calls notifyDataSetChanged so the view redraws.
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
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameInfo;

import java.util.ArrayList;

public class TourPlanTerritoryBreakUpNameAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * The rows currently shown. addAll and filter overwrite it, so it keeps no copy of the
     * unfiltered set.
     */
    private ArrayList<TerritoryBreakupNameInfo> data = new ArrayList<TerritoryBreakupNameInfo>();
    private LayoutInflater infalter;
    Display display;
    int DisplyaWidth;

    public TourPlanTerritoryBreakUpNameAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerritoryBreakupNameInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, which shifts whenever the list is filtered.
        return i;
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * The clear runs before the copy, so a null list leaves the adapter empty.
     * notifyDataSetChanged is called in either case.
     */
    public void addAll(ArrayList<TerritoryBreakupNameInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation happens only without a recycled row. The holder is kept in the tag so a
        // recycled row skips the lookup.
        if (view == null) {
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
            // Concatenation turns a null name into the text "null" on screen rather than an
            // exception.
            holder.textView.setText("" + data.get(position).TerritoryBreakupName);

            // Only a display exactly 800 pixels wide gets 20sp text. Since the width is the same
            // for every row, every row is sized alike.
            if(DisplyaWidth == 800){
                holder.textView.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * An empty query shows all of mArrayList again, nulls included. Otherwise entries are kept in
     * source order when their lowercased name contains the lowercased query, e.g. "east" keeps
     * "South East".
     */
    public void filter(String charText, ArrayList<TerritoryBreakupNameInfo> mArrayList) {

        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(mArrayList);
        } else {
            for (int i = 0; i < mArrayList.size(); i++) {
                // Null entries and null names become "" and are skipped by any non-empty query.
                String breakupName = mArrayList.get(i) == null || mArrayList.get(i).TerritoryBreakupName == null ? "" : mArrayList.get(i).TerritoryBreakupName.toLowerCase();
                if (breakupName.contains(charText)) {
                    data.add(mArrayList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;

    }
}
