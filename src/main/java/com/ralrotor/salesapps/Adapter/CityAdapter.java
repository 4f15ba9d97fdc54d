/*
 * Feeds a city picker list from an in-memory list that addAll replaces and filter narrows, each
 * calling notifyDataSetChanged. Each row shows the city name with HTML decoded to plain text.
 * filter rebuilds the shown rows from a full list the caller passes in.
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
import com.ralrotor.salesapps.Respo.CityInfo;

import java.util.ArrayList;
import java.util.Locale;

public class CityAdapter extends BaseAdapter {
    /**
     * Rows currently shown; positions from the list view index into it.
     */
    private ArrayList<CityInfo> data = new ArrayList<CityInfo>();
    private LayoutInflater infalter;
    private Activity mContext;

    Display display;
    int DisplyaWidth;

    public CityAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CityInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addAll(ArrayList<CityInfo> data1) {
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
            // fromHtml decodes entities and drops tags, and toString discards styling, so "A &amp;
            // B" shows as "A & B".
            holder.textView.setText(Html.fromHtml(data.get(position).CityName).toString());

            // Only a display exactly 800 pixels wide gets 20 sp text; other widths keep the
            // layout's size.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);

            }

        } catch (Exception e) {
            // Any failure is printed, and the row is returned as it stands.
            e.printStackTrace();
        }

        return view;
    }

    public class ViewHolder {
        TextView textView;
    }




    /**
     * Matches the raw CityName, not the HTML-decoded text shown, so an entity such as &amp;
     * matches only its source form. Empty text restores the full list.
     */
    public void filter(String charText, ArrayList<CityInfo> data12) {
        // Example: "Pur" becomes "pur" and keeps every city whose lowercase raw name contains it.
        // A null charText throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {
                if( String.valueOf(data12.get(i) == null || data12.get(i).CityName == null ? "" : data12.get(i).CityName.toLowerCase()).contains(charText) ) {
                    data.add(data12.get(i));

                }


            }
        }
        notifyDataSetChanged();
    }
}
