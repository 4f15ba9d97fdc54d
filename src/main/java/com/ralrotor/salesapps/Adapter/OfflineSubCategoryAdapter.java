/*
 * Shows product sub-category names in a single-text list and narrows them by name. addAll replaces
 * the adapter's own row list, and filter rebuilds it from a full list passed in; each ends with
 * notifyDataSetChanged. Rows are recycled through a ViewHolder tag, and the text grows to 20 on
 * displays exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.Model.ProductSubCategoryModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineSubCategoryAdapter extends BaseAdapter {
    Display display;
    int DisplyaWidth;
    private LayoutInflater infalter;
    private ArrayList<ProductSubCategoryModel> data = new ArrayList<>();
    private Activity mContext;

    public OfflineSubCategoryAdapter(Activity ctx) {
        infalter = (LayoutInflater) ctx
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProductSubCategoryModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears before copying, so a null argument leaves the adapter empty and notified after the
     * exception is printed.
     */
    public void addAll(ArrayList<ProductSubCategoryModel> members) {
        try {
            this.data.clear();
            this.data.addAll(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The holder caches the single TextView at inflation, and recycled rows get it back from
        // the view's tag.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = infalter.inflate(
                    R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();

            holder.textView = (TextView) convertView
                    .findViewById(R.id.textView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();

            DisplyaWidth = display.getWidth();

            holder.textView.setText(data.get(position).subCategoryName + "");

            if (DisplyaWidth == 800) {
                // The plain number is read as scaled pixels by setTextSize(float).
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /*====Filters the list by sub category name=====*/
    public void filter(String filterText, ArrayList<ProductSubCategoryModel> datalist) {
        // Case-insensitive substring match, so "seed" keeps "Hybrid Seeds". An empty filter copies
        // every entry of datalist back.
        filterText = filterText.toLowerCase();
        data.clear();
        if (filterText.length() == 0) {
            data.addAll(datalist);
        } else {
            for (int i = 0; i < datalist.size(); i++) {
                // Null entries turn into "" and so never match a non-empty filter.
                String subCategoryName = "" + (datalist.get(i) == null ? "" : datalist.get(i).subCategoryName.toLowerCase());
                if (subCategoryName.contains(filterText)) {
                    data.add(datalist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
