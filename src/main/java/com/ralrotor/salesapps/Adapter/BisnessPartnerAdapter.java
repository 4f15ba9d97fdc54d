/*
 * Lists OnlyBisnessPatnerInfo entries as "BusinessName (AreaName)" rows in a search dialog layout
 * and narrows them as the user types. The caller keeps the full list and passes it to filter with
 * each search text. filter rebuilds this adapter's own list from it, so getItem and the row
 * positions refer to the filtered list. addAll replaces the list and clearAll empties it, and each
 * is followed by notifyDataSetChanged. getView reuses convertView with a ViewHolder kept in its
 * tag.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OnlyBisnessPatnerInfo;

import java.util.ArrayList;

public class BisnessPartnerAdapter extends BaseAdapter {
    Display display;
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Holds the entries currently shown; after filter this is a subset of the caller's full list.
     */
    private ArrayList<OnlyBisnessPatnerInfo> data = new ArrayList<>();
    int DisplyaWidth;

    public BisnessPartnerAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * A position outside the current list throws IndexOutOfBoundsException.
     */
    public OnlyBisnessPatnerInfo getItem(int position) {

        OnlyBisnessPatnerInfo item = data.get(position);
        return item;
    }
    public void addAll(ArrayList<OnlyBisnessPatnerInfo> d) {

        try {
            this.data.clear();
            this.data.addAll(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder stored as the tag
        // saves the findViewById lookup on later reuses.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null, false);
            holder = new ViewHolder();

            holder.textView = convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // A null business or area name appears as the text "null".
            holder.textView.setText(data.get(position).BusinessName+" ("+data.get(position).AreaName+")");

            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }
    /**
     * Matching is a case-insensitive substring test on first name, business name, last name and
     * area name, in that order, and continue adds each entry at most once. For example, "nor"
     * matches an entry whose area is "North Zone". An empty search text restores the whole list,
     * and a null one throws before data is cleared.
     */
    public void filter(String searchText,ArrayList<OnlyBisnessPatnerInfo> arrayListInfo) {
        String FilterWord = searchText.toLowerCase();
        data.clear();
        if (FilterWord.length() == 0) {
            data.addAll(arrayListInfo);
        } else {


            for (int i = 0; i <arrayListInfo.size(); i++) {
                // A null entry, or a null first, last or area name, is treated as empty text, so it
                // matches no non-empty search.
                String firstName = arrayListInfo.get(i) == null || arrayListInfo.get(i).FirstName == null ? "" : arrayListInfo.get(i).FirstName.toLowerCase();
                if (firstName.contains(FilterWord)) {
                    data.add(arrayListInfo.get(i));
                    continue;
                }
                String businessName = arrayListInfo.get(i) == null ? "" : arrayListInfo.get(i).BusinessName.toLowerCase();
                if (businessName.contains(FilterWord)) {
                    data.add(arrayListInfo.get(i));
                    continue;
                }

                String lastName = arrayListInfo.get(i) == null || arrayListInfo.get(i).LastName == null ? "" : arrayListInfo.get(i).LastName.toLowerCase();
                if (lastName.contains(FilterWord)) {
                    data.add(arrayListInfo.get(i));
                    continue;
                }


                String areaName = arrayListInfo.get(i) == null || arrayListInfo.get(i).AreaName == null ? "" : arrayListInfo.get(i).AreaName.toLowerCase();
                if (areaName.contains(FilterWord)) {
                    data.add(arrayListInfo.get(i));
                }

            }

        }
        // One notification is sent after the whole list is rebuilt.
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
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView textView;
    }
}
