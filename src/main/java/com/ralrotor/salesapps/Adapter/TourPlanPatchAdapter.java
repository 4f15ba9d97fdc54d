/*
 * Backs an Android list of PatchInfo entries, each row showing its TerritoryMarketName in a shared
 * one-text layout. addAll and clearAll reset the contents. filter rebuilds them from a caller-held
 * full list by case-insensitive substring of the market name. Each path ends with
 * notifyDataSetChanged so the list redraws.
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
import com.ralrotor.salesapps.Respo.PatchInfo;

import java.util.ArrayList;

public class TourPlanPatchAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Holds only the rows on screen. filter clears it before refilling, so the full list must be
     * supplied again on each search.
     */
    private ArrayList<PatchInfo> data = new ArrayList<PatchInfo>();
    private LayoutInflater infalter;
    Display display;
    int DisplyaWidth;
    public TourPlanPatchAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public PatchInfo getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int i) {
        // Ids are positions, so the same entry can get a different id after filtering.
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
     * Replaces the contents with the given entries in order. A null list leaves the adapter empty,
     * because the clear has already run, and the redraw follows regardless.
     */
    public void addAll(ArrayList<PatchInfo> list) {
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
        // Inflates only when no recycled row is offered. Otherwise the holder saved in the tag is
        // reused.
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
            // A null name shows as "null" here, while filter treats it as empty. Such a row stays
            // visible only until a non-empty query is typed.
            holder.textView.setText("" + data.get(position).TerritoryMarketName);

            // The text size becomes 20sp only at an exact width of 800 pixels, and all other
            // widths keep the layout size.
            if(DisplyaWidth == 800){
                holder.textView.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }
    /**
     * Lowercases both sides, so "NORTH" keeps "North Zone". An empty query copies every entry
     * back, and a null mArrayList throws after data was cleared.
     */
    public void filter(String charText,ArrayList<PatchInfo> mArrayList) {

        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(mArrayList);
        } else {
            for (int i = 0; i < mArrayList.size(); i++) {
                // A null TerritoryMarketName on a non-null entry is treated as empty and never
                // matches a non-empty query.
                String s = mArrayList.get(i)==null || mArrayList.get(i).TerritoryMarketName==null?"":mArrayList.get(i).TerritoryMarketName.toLowerCase();
                if (s.contains(charText)) {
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
