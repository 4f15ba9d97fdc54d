/*
 * Supplies OtherPlanWorkInfo entries to an Android list, each shown as its OtherFieldWorkName in a
 * one-text row. addAll loads entries and clearAll empties them. filter narrows them by a
 * case-insensitive name substring, drawn from a full list the caller keeps and passes in on each
 * search. Every change ends with notifyDataSetChanged so the view redraws.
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
import com.ralrotor.salesapps.Respo.OtherPlanWorkInfo;

import java.util.ArrayList;

public class TourPlanOtherPlanWorkAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Holds only the rows on screen. addAll and filter clear it before refilling.
     */
    private ArrayList<OtherPlanWorkInfo> data = new ArrayList<OtherPlanWorkInfo>();
    private LayoutInflater infalter;
    Display display;
    int DisplyaWidth;
    public TourPlanOtherPlanWorkAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public OtherPlanWorkInfo getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes after any filter.
        return i;
    }
    /**
     * Clears before copying. A null list throws inside the try after the clear, leaving the
     * adapter empty, and the redraw still happens.
     */
    public void addAll(ArrayList<OtherPlanWorkInfo> list) {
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
        // A new row stores its holder as the tag, and a recycled row reuses that holder.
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
            // Concatenating with "" shows a null name as the text "null" instead of throwing.
            holder.textView.setText("" + data.get(position).OtherFieldWorkName);

            // Only an exact display width of 800 pixels raises the text to 20sp. The width is read
            // again for each row.
            if(DisplyaWidth == 800){
                holder.textView.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }
    /**
     * An empty query restores every entry of mArrayList. Otherwise entries whose name contains the
     * lowercased query are kept in order, e.g. "del" keeps both "Delivery" and "Model".
     */
    public void filter(String charText,ArrayList<OtherPlanWorkInfo> mArrayList) {

        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(mArrayList);
        } else {
            for (int i = 0; i < mArrayList.size(); i++) {
                // A non-null entry whose name is null is matched against the text "null", as shown
                // by getView.
                String s = mArrayList.get(i)==null?"":("" + mArrayList.get(i).OtherFieldWorkName).toLowerCase();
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
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
