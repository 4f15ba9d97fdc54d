/*
 * Feeds an area picker list from an in-memory list that addAll replaces and filter narrows, each
 * calling notifyDataSetChanged. Each row shows the area name and pin code, each HTML-decoded,
 * joined by " - ". filter rebuilds the shown rows from a full list the caller passes in.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CityAreaInfo;

import java.util.ArrayList;
import java.util.Locale;

public class CityAreaAdapter extends BaseAdapter {
    /**
     * Rows currently shown; positions from the list view index into it.
     */
    private ArrayList<CityAreaInfo> data = new ArrayList<CityAreaInfo>();
    private LayoutInflater infalter;
    private Activity mContext;

    Display display;
    int DisplyaWidth;

    public CityAreaAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CityAreaInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addAll(ArrayList<CityAreaInfo> data1) {
        try {
            // Clearing first leaves the list empty if the copy fails, for example on a null
            // argument.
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
            // The text view is looked up once here and kept in the holder, so recycled rows skip
            // the lookup.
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
            // Each part is decoded separately and joined by string concatenation, which keeps only
            // plain text; area "North" with pin code "123456" shows "North - 123456".
            holder.textView.setText(Html.fromHtml(data.get(position).AreaName)+" - "+Html.fromHtml(data.get(position).PinCode));

            // Only a display exactly 800 pixels wide gets 20 sp text; other widths keep the
            // layout's size.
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
     * Matches the raw AreaName only, so a typed pin code finds an area only if its name holds
     * those characters. A null item or AreaName never matches, and empty text restores all.
     */
    public void filter(String charText, ArrayList<CityAreaInfo> data12) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {
                if( String.valueOf(data12.get(i) == null || data12.get(i).AreaName == null ? "" : data12.get(i).AreaName.toLowerCase()).contains(charText) ) {
                    data.add(data12.get(i));

                }


            }
        }
        notifyDataSetChanged();
    }
}
