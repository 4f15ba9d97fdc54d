/*
 * Backs a ListView of territory types, showing each entry's TerritoryTypeName in a single
 * TextView. addAll replaces the private data list, and filter rebuilds it from a full list by
 * case-insensitive substring match on that name; both redraw through notifyDataSetChanged. On each
 * bind, a display exactly 800 pixels wide gets 20sp text.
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
import com.ralrotor.salesapps.Respo.TerritoryBreakUpInfo;

import java.util.ArrayList;
import java.util.Locale;

public class TerritoryBreakUpAdapter extends BaseAdapter {
    /**
     * A plain Activity is enough here because only the inflater service and the window manager are
     * used.
     */
    private Activity mContext;

    private LayoutInflater infalter;
    private ArrayList<TerritoryBreakUpInfo> data = new ArrayList<TerritoryBreakUpInfo>();
    int DisplyaWidth;
    Display display;

    public TerritoryBreakUpAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerritoryBreakUpInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents; a null argument is printed, leaves the list empty, and the list still
     * redraws.
     */
    public void addAll(ArrayList<TerritoryBreakUpInfo> datas) {
        try {
            data.clear();
            data.addAll(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        // The holder and its one TextView are set up only for new rows; recycled rows read them
        // back from the tag.
        if (arg1 == null) {
            arg1 = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = arg1.findViewById(R.id.textView);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            holder.textView.setText(new StringBuilder().append(data.get(position).TerritoryTypeName).toString());

            // Only a width of exactly 800 pixels enlarges the text to 20sp.
            if (DisplyaWidth == 800) {

                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arg1;
    }

    public void filter(String charText, ArrayList<TerritoryBreakUpInfo> datas) {
        // Lower-cased with the device locale and matched as a substring, e.g. "dist" keeps
        // "District"; null entries become "" and never match a non-empty query.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores all entries of datas in order.
        if (charText.length() == 0) {
            data.addAll(datas);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                String text = datas.get(i) == null ? "" : datas.get(i).TerritoryTypeName.toLowerCase(Locale.getDefault());
                if (text.contains(charText)) {
                    data.add(datas.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's only TextView between recycles.
     */
    public class ViewHolder {
        TextView textView;
    }
}
