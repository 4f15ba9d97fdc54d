/*
 * Backs a searchable list of business partners, showing each as its business name followed by its
 * area in parentheses. addAll replaces the shown items. filter rebuilds them from a caller-held
 * full list, matching the typed text case-insensitively against first name, then business name,
 * then last name.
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
import com.ralrotor.salesapps.Respo.ECatlogBusiPartnerInfo;

import java.util.ArrayList;

public class ECatlogAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private Activity mContext;
    private ArrayList<ECatlogBusiPartnerInfo> data = new ArrayList<ECatlogBusiPartnerInfo>();


    int DisplyaWidth;
    Display display;

    public ECatlogAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ECatlogBusiPartnerInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addAll(ArrayList<ECatlogBusiPartnerInfo> result) {

        try {
            data.clear();
            data.addAll(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Reuses the search dialog's row layout; recycled views bring their holder through the
            // tag.
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {


            // Width is read for every row. Only a screen exactly 800 pixels wide gets 20sp text.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // No space goes before the parenthesis: business name "Alpha" in area "East" shows as
            // "Alpha(East)". A null part prints as "null".
            holder.textView.setText(data.get(i).BusinessName + "(" + data.get(i).AreaName + ")");

            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
    }

    public void filter(String Text, ArrayList<ECatlogBusiPartnerInfo> CountryList) {
        Text = Text.toLowerCase();
        data.clear();
        if (Text.length() == 0) {
            data.addAll(CountryList);
        } else {
            for (int i = 0; i < CountryList.size(); i++) {
                // The checks are chained with else, so an item is added at most once, and later
                // fields are read only when earlier ones miss. Example: for text "tra", an item
                // whose business name is "Metro Traders" is added on the second check and its last
                // name is never read. A null item yields "" at each step and is skipped.
                String FirstName = CountryList.get(i) == null ? "" : CountryList.get(i).FirstName.toLowerCase();
                if (FirstName.contains(Text)) {
                    data.add(CountryList.get(i));
                } else {
                    String BusiPartName = CountryList.get(i) == null ? "" : CountryList.get(i).BusinessName.toLowerCase();
                    if (BusiPartName.contains(Text)) {
                        data.add(CountryList.get(i));
                    } else {
                        String LastName = CountryList.get(i) == null ? "" : CountryList.get(i).LastName.toLowerCase();
                        if (LastName.contains(Text)) {
                            data.add(CountryList.get(i));
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

}
