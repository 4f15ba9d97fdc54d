/*
 * Shows meeting option names as a one-text-per-row list for any Activity, one MeetingOptInfo per
 * row. Callers load rows with addAll, add or clearAll, or narrow them with filter against their
 * own full list, and each call ends with notifyDataSetChanged so getView rebinds from the private
 * data list.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.MeetingOptInfo;

import java.util.ArrayList;
import java.util.Locale;

public class OptionAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Rows in display order, read by getCount, getItem and getView.
     */
    private ArrayList<MeetingOptInfo> data= new ArrayList<>();
    int DisplyaWidth;
    Display display;

    public OptionAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MeetingOptInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is returned as the id, so ids shift after addAll or filter.
        return i;
    }

    public void addAll(ArrayList<MeetingOptInfo> info) {
        try {
            // A null argument fails after the clear; the exception is only logged and the list
            // stays empty but is still notified.
            data.clear();
            data.addAll(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(MeetingOptInfo info) {
        try {
            data.add(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();


    }

    public class ViewHolder {
        TextView textView;

        public ViewHolder(View v) {

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;


        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_option, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        try {
            // Width is read on each bind; only exactly 800 pixels switches the option text to size
            // 20.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.textView.setText(""+data.get(position).OptionName);

            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);

            }

        } catch (Exception e) {
            // Binding failures are only logged, and the row is returned as far as it was filled.
            e.printStackTrace();
        }


        return convertView;
    }

    // Filters the list by option name
    public void filter(String charText, ArrayList<MeetingOptInfo> dataT) {
        // Lowercased in the default locale and matched as a substring, e.g. "CAL" keeps "Phone
        // Call" because "phone call" contains "cal".
        charText = charText.toLowerCase(Locale.getDefault());
        // data is cleared before dataT is copied, so dataT must be a separate list from data.
        data.clear();
        // An empty query restores every option from dataT.
        if (charText.length() == 0) {
            data.addAll(dataT);
        }
        else {
            for (int i = 0; i < dataT.size(); i++) {
                // A null entry or a null OptionName is matched as an empty name.
                String optionName = (dataT.get(i) == null || dataT.get(i).OptionName == null) ? "" : dataT.get(i).OptionName.toLowerCase();
                if (optionName.contains(charText)) {
                    data.add(dataT.get(i));
                }


            }
        }
        notifyDataSetChanged();
    }
}
