/*
 * Shows scheme type names as one-line rows and narrows them by search text. addAll replaces the
 * rows with a given list, while filter rebuilds them from a full list passed in each time, keeping
 * names that contain the lowercased query. Both end with notifyDataSetChanged.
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
import com.ralrotor.salesapps.Respo.SchemeTypeNameInfo;

import java.util.ArrayList;

public class SchemeTypeAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private ArrayList<SchemeTypeNameInfo> data = new ArrayList<>();
    private Activity mContext;
    int DisplyaWidth;
    Display display;
    public SchemeTypeAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SchemeTypeNameInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder {

        TextView textView;
    }

    public void addAll(ArrayList<SchemeTypeNameInfo> cityInfoArrayList) {
        try {
            data.clear();

            data.addAll(cityInfoArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            // The text view is looked up only when the row is inflated, then reused through the
            // tag.
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            display=mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth= display.getWidth();
            // Concatenating with "" turns a null SchemeName into the text "null".
            holder.textView.setText(""+data.get(i).SchemeName);
            if (DisplyaWidth==800){
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    // Filters the list by scheme name
    public void filter(String charText,ArrayList<SchemeTypeNameInfo> cityInfoArrayList) {
        // There is no catch here, so a null query throws to the caller.
        charText = charText.toLowerCase();
        // Because the rows are cleared first, the full list must come in as the second argument on
        // every call; matches are rebuilt from it, not from the current rows.
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores the whole list, null entries included, which the loop below
            // would never keep.
            data.addAll(cityInfoArrayList);
        }
        else
        {
            for (int i = 0; i < cityInfoArrayList.size(); i++) {

                // Null entries and null names give an empty name, which never matches a non-empty
                // query.
                String   TypeName = cityInfoArrayList.get(i) == null || cityInfoArrayList.get(i).SchemeName == null ? "" : cityInfoArrayList.get(i).SchemeName.toLowerCase();

                // Matches anywhere in the name: "gold" keeps "Rose Gold Plan" because both sides
                // are lowercased.
                if (TypeName.contains(charText)) {
                    data.add(cityInfoArrayList.get(i));
                }
            }
        }

        notifyDataSetChanged();
    }

}
