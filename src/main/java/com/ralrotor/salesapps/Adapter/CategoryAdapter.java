/*
 * Feeds a category picker list from an in-memory list that addAll replaces and filter narrows,
 * each calling notifyDataSetChanged. Each row shows one category name. filter rebuilds the shown
 * rows from a full list the caller passes in.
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
import com.ralrotor.salesapps.Respo.CategoryInfo;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Rows currently shown; positions from the list view index into it.
     */
    private ArrayList<CategoryInfo> data = new ArrayList<CategoryInfo>();
    private LayoutInflater infalter;
    private Activity mContext;

    Display display;
    int DisplyaWidth;

    public CategoryAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CategoryInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addAll(ArrayList<CategoryInfo> data1) {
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
            // Prefixing "" turns a null CategoryName into the text "null".
            holder.textView.setText(""+data.get(position).CategoryName);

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
    /**
     * Empty text shows all; otherwise it is a substring match on CategoryName in the device
     * locale. A null item or null CategoryName never matches.
     */
    public void filter(String charText, ArrayList<CategoryInfo> data12) {
        // Example: "FAN" becomes "fan" and matches "Ceiling Fan", whose lowercase form contains
        // it. A null charText throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {

                    if (String.valueOf(data12.get(i) == null || data12.get(i).CategoryName == null ? "" : data12.get(i).CategoryName.toLowerCase()).contains(charText)) {
                        data.add(data12.get(i));
                    }

            }

        }
        notifyDataSetChanged();
    }
    public class ViewHolder {
        TextView textView;
    }
}
