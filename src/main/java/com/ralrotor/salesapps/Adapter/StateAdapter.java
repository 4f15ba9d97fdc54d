/*
 * Holds the states shown in the search dialog and builds one text row per state, reusing recycled
 * rows through a ViewHolder kept in the view's tag. The list is held only here, and filter
 * rebuilds it each time from a full list the caller keeps. The caller must pass the unfiltered
 * list on every call, or earlier matches narrow later ones.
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
import com.ralrotor.salesapps.Respo.StateInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * State adapter for the search dialog; the shown list is replaced by addAll or filter.
 */
public class StateAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by addAll or filter and never appended to across calls.
     */
    private ArrayList<StateInfo> data = new ArrayList<StateInfo>();
    private LayoutInflater infalter;
    private Activity mContext;

    Display display;
    int DisplyaWidth;

    public StateAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public StateInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so the same state gets a new id after filtering.
        return i;
    }

    public void addAll(ArrayList<StateInfo> data1) {
        try {
            // A null data1 throws inside the try and leaves the list empty; the refresh still
            // runs.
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
            // Inflated with a null parent, so the row root's layout_ attributes from the XML are
            // not applied.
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
            holder.textView.setText("" + data.get(position).StateName);

            // Only a display exactly 800 px wide gets 20sp text; every other width keeps the
            // layout's size.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public class ViewHolder {
        TextView textView;
    }

    /**
     * Substring match on StateName in the device locale; empty text restores the whole list.
     */
    public void filter(String charText, ArrayList<StateInfo> data12) {
        // Lowercasing both sides makes the match case-blind; "KAR" and "kar" find the same states.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {
                // A null entry becomes "", which cannot contain the non-empty text here, so null
                // entries are left out.
                if ((data12.get(i) == null ? "" : data12.get(i).StateName.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
