/*
 * Feeds a list of customer type names, one per list_item_search_alert_dailog row. addAll replaces
 * the shown items. filter rebuilds them from a full list the caller passes each time, keeping
 * entries whose name contains the typed text regardless of case. The adapter holds only the shown
 * subset, so the caller must keep the complete list.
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
import com.ralrotor.salesapps.Respo.CustomerTypeInfo;

import java.util.ArrayList;

public class CustomerTypeAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private Activity mContext;
    private ArrayList<CustomerTypeInfo> data = new ArrayList<CustomerTypeInfo>();

    int DisplyaWidth;
    Display display;

    public CustomerTypeAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomerTypeInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addAll(ArrayList<CustomerTypeInfo> result) {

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
            // Inflated with a null root only when no recycled view exists. The holder stored as
            // the tag spares later calls the findViewById lookup.
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {


            // Screen width in pixels is read for every row. Only a width of exactly 800 gets the
            // larger 20sp text.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // Concatenating with "" prints a null name as "null" instead of throwing.
            holder.textView.setText("" + data.get(i).CustomerTypeName);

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

    /**
     * Example: "RET" becomes "ret", which keeps "Retailer" but drops "Wholesale". Empty text
     * copies every entry, null ones included; with any other text a null entry becomes "" and
     * never matches.
     */
    public void filter(String Text, ArrayList<CustomerTypeInfo> CountryList) {
        Text = Text.toLowerCase();
        data.clear();
        if (Text.length() == 0) {
            data.addAll(CountryList);
        } else {
            for (int i = 0; i < CountryList.size(); i++) {
                String BusiPartName = CountryList.get(i) == null ? "" : CountryList.get(i).CustomerTypeName.toLowerCase();
                if (BusiPartName.contains(Text)) {
                    data.add(CountryList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

}
