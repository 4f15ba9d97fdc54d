/*
 * Shows territory breakup names in a list with text search. The caller passes its full list to
 * filter on each query, and the adapter keeps only the matching entries in its own list. Rows
 * reuse views through a ViewHolder tag, and a width of exactly 800 pixels enlarges the text.
 * addAll and clearAll replace or empty the shown list directly.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.app.Service;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.util.ArrayList;
import java.util.Locale;

public class FilterTerritoryBreakUpNameAdapter extends BaseAdapter {

    public class ViewHolder {
        TextView textView;
    }

    /**
     * Visible subset; filter rebuilds it from the caller's list, so the full list must come from
     * outside.
     */
    private ArrayList<TerritoryMarketDeatileInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    int DisplyaWidth;
    Display display;

    public FilterTerritoryBreakUpNameAdapter(Activity activity) {
        this.infalter = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mContext = activity;

    }

    public int getCount() {
        return this.data.size();
    }

    public TerritoryMarketDeatileInfo getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void addAll(ArrayList<TerritoryMarketDeatileInfo> items) {
        try {
            this.data.clear();
            this.data.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Prefixing an empty string turns the name into text even when it is null.
            holder.textView.setText("" + data.get(position).TerritoryBreakupName);
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Matching ignores case by lowercasing both sides in the default locale; a name matches when
     * it contains the query anywhere. For example, the query "nor" matches a name "North Zone".
     */
    public void filter(String charText, ArrayList<TerritoryMarketDeatileInfo> arrayData) {

        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query shows every entry from the caller's list, in its order.
        if (charText.length() == 0) {
            data.addAll(arrayData);
        } else {
            for (int i = 0; i < arrayData.size(); i++) {
                String tempContactName = "";
                // A null entry is given an empty name, which contains no non-empty query, so it is
                // left out.
                if (arrayData.get(i) != null) {
                    tempContactName = arrayData.get(i).TerritoryBreakupName.toLowerCase(Locale.getDefault());
                }
                if (tempContactName.contains(charText)) {
                    data.add(arrayData.get(i));
                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Empties the shown list only; the caller's full list is not changed, so a later filter call
     * can bring entries back.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
