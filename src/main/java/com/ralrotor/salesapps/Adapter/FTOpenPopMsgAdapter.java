/*
 * Shows the description of each message as one text row in a list backed by BaseAdapter. Rows are
 * inflated once, their TextView is kept in a ViewHolder tag, and later calls reuse both. The text
 * is made larger only when the display is exactly 800 pixels wide. addAll replaces the whole list
 * and refreshes.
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
import com.ralrotor.salesapps.Respo.GetPopMessageDetailsInfo;

import java.util.ArrayList;

public class FTOpenPopMsgAdapter extends BaseAdapter {

    /**
     * Cached lookup stored as the row's tag, so a reused row skips findViewById.
     */
    public class ViewHolder {
        TextView textView;
    }

    private ArrayList<GetPopMessageDetailsInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    int DisplyaWidth;
    Display display;

    public FTOpenPopMsgAdapter(Activity activity) {
        this.infalter = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mContext = activity;
    }

    public int getCount() {
        return this.data.size();
    }

    public GetPopMessageDetailsInfo getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents with the given messages; the refresh runs even when copying fails.
     */
    public void addAll(ArrayList<GetPopMessageDetailsInfo> items) {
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
        // A null convertView means no row is available for reuse, so one is inflated and tagged;
        // otherwise the tag from that first pass is reused.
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

            holder.textView.setText(data.get(position).getDescription() + "");
            // Only an exact width of 800 changes the size, and a reused row keeps that size
            // because it is never reset.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
