/*
 * Shows each BmWIseAreaNameInfo as its area name followed by its city in brackets, in a
 * single-text row backed by the adapter's own list. addAll and clearAll replace or empty the rows;
 * filter rebuilds them from a full list passed in by the caller, keeping entries whose area or
 * city name contains the lowercase query. Each of these ends with notifyDataSetChanged so the list
 * rebinds through getView.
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

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmWIseAreaNameInfo;

import java.util.ArrayList;

public class TerritoryMarketDetaileAdapter extends BaseAdapter {

    // Declare Variables
    private ArrayList<BmWIseAreaNameInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    int DisplyaWidth;
    Display display;

    /**
     * An Activity is needed because getView reads its window manager for the display width.
     */
    private Activity mContext;

    public TerritoryMarketDetaileAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BmWIseAreaNameInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it shifts when filter changes the rows.
        return i;
    }

    public class ViewHolder {
        TextView textView;
    }


    /**
     * A null argument makes addAll throw inside the try; the catch leaves the list empty and it is
     * still redrawn.
     */
    public void addAll(ArrayList<BmWIseAreaNameInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only new rows are inflated and get a holder; recycled rows reuse the one in their tag.
        if (convertView == null) {

            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog,
                    null);

            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            // Width in pixels of the default display, read on every bind.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            StringBuilder builder = new StringBuilder();
            builder.append("");
            // Missing parts become "", so area "North" with city "Pune" builds "North (Pune)".
            String areaName = Utils.isNotEmpty(data.get(position).AreaName) ? data.get(position).AreaName : "";
            String cityName = Utils.isNotEmpty(data.get(position).CityName) ? data.get(position).CityName : "";
            builder.append(areaName);
            builder.append(" (");

            builder.append(cityName);
            builder.append(")");
            // Without a city (empty or missing) the brackets are stripped: "North ()" becomes
            // "North". Brackets inside the area name are removed too.
            if (!Utils.isNotEmpty(data.get(position).CityName))
                holder.textView.setText(builder.toString().replace(" (", "").replace(")", ""));
            else
                holder.textView.setText(builder.toString());

            // Only a width of exactly 800 gets size 20; other widths keep the layout's size.
            if (DisplyaWidth == 800) {

                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * An empty query restores the full list; a null query throws, since there is no try here.
     */
    public void filter(String charText, ArrayList<BmWIseAreaNameInfo> data) {
        charText = charText.toLowerCase();
        this.data.clear();
        if (charText.length() == 0) {
            this.data.addAll(data);
        } else {
            String name, cityName;
            for (int i = 0; i < data.size(); i++) {
                // A null entry, or a null AreaName or CityName, is never matched by a non-empty
                // query.
                name = data.get(i) == null || data.get(i).AreaName == null ? "" : data.get(i).AreaName.toLowerCase();
                // The area name is tested first and the city only when it fails, so one entry is
                // added at most once: "pu" keeps an entry whose city is "Pune".
                if (name.contains(charText)) {
                    this.data.add(data.get(i));

                } else {
                    cityName = data.get(i) == null || data.get(i).CityName == null ? "" : data.get(i).CityName.toLowerCase();
                    if (cityName.contains(charText)) {
                        this.data.add(data.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


}
