/*
 * Shows GetTravelTypeInfo entries in an Android list with the same loading, row binding and
 * filtering behaviour as TravelTypeAdapter. Each row displays its TravelTypeName in a one-text
 * layout. filter keeps entries of a caller-held full list whose name contains the query, ignoring
 * case. Every change ends with notifyDataSetChanged.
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
import com.ralrotor.salesapps.Respo.GetTravelTypeInfo;

import java.util.ArrayList;

public class TravelTypeAdapter1 extends BaseAdapter {

    private Activity mContext;
    /**
     * Holds the displayed rows only, and filter rebuilds it from the list passed in each time.
     */
    private ArrayList<GetTravelTypeInfo> data = new ArrayList<GetTravelTypeInfo>();
    private LayoutInflater infalter;
    Display display;
    int DisplyaWidth;
    public TravelTypeAdapter1(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public GetTravelTypeInfo getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int i) {
        // Ids are positions and change whenever the shown list changes.
        return i;
    }
    /**
     * Replaces the contents in order. A null list empties the adapter, because the clear runs
     * first, and the redraw still happens.
     */
    public void addAll(ArrayList<GetTravelTypeInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only without a recycled row, whose holder otherwise comes back from the tag.
        if (view == null) {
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
            // A null TravelTypeName appears as "null" rather than throwing.
            holder.textView.setText("" + data.get(position).TravelTypeName);

            // Only an exact 800-pixel width enlarges the text to 20sp, and other widths keep the
            // layout size.
            if(DisplyaWidth == 800){
                holder.textView.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }
    /**
     * Case-insensitive substring match on the name, e.g. "air" keeps "Air" and "By Air". An empty
     * query restores the whole list and a null query throws.
     */
    public void filter(String charText,ArrayList<GetTravelTypeInfo> mArrayList) {

        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(mArrayList);
        } else {
            for (int i = 0; i < mArrayList.size(); i++) {
                // Null entries and null TravelTypeName values map to "" and so match no non-empty
                // query.
                String travelTypeName = mArrayList.get(i)==null||mArrayList.get(i).TravelTypeName==null?"":mArrayList.get(i).TravelTypeName.toLowerCase();
                if (travelTypeName.contains(charText)) {
                    data.add(mArrayList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
    public class ViewHolder {
        TextView textView;

    }
}
