/*
 * Backs a multi-select list of area names. Each list_item_market_busi_partner_select row gets a
 * checked or unchecked icon from the item's isSelected flag. addAll replaces the shown items, and
 * filter rebuilds them from a caller-held full list by case-insensitive substring match on
 * AreaName. The icon is set on every getView, so changing isSelected and then calling
 * notifyDataSetChanged redraws the marks.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.DistinctAreaNameInfo;

import java.util.ArrayList;

public class DistinctAreaNameAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private Activity mContext;
    private ArrayList<DistinctAreaNameInfo> data = new ArrayList<DistinctAreaNameInfo>();

    int DisplyaWidth;
    Display display;

    public DistinctAreaNameAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DistinctAreaNameInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addAll(ArrayList<DistinctAreaNameInfo> result) {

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
            // Inflates only when nothing is recycled; the holder travels with the view as its tag.
            convertView = infalter.inflate(R.layout.list_item_market_busi_partner_select, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {


            // Width is checked per row. Text grows to 20sp only when the screen is exactly 800
            // pixels wide.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.tvName.setText("" + data.get(i).AreaName);
            // The check mark is looked up on every call, not when the holder is made, so it is
            // found on recycled views as well.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.ivCheckMark.setImageResource(data.get(i).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            if (DisplyaWidth == 800) {
                holder.tvName.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
        ImageView ivCheckMark;
    }

    public void filter(String Text, ArrayList<DistinctAreaNameInfo> CountryList) {
        Text = Text.toLowerCase();
        data.clear();
        if (Text.length() == 0) {
            data.addAll(CountryList);
        } else {
            for (int i = 0; i < CountryList.size(); i++) {
                // A null item and a null AreaName both become "", which only an empty search would
                // match, and empty searches never reach this loop. Example: "nor" keeps "North
                // Zone".
                String BusiPartName = CountryList.get(i) == null || CountryList.get(i).AreaName == null ? "" : CountryList.get(i).AreaName.toLowerCase();
                if (BusiPartName.contains(Text)) {
                    data.add(CountryList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

}
