/*
 * Backs a ListView of notifications, showing each NotificationInfo's EventName in one text row.
 * The shown list is replaced with addAll or emptied with clearAll, each followed by
 * notifyDataSetChanged. There is no filtering. Views are recycled through a holder stored as the
 * view's tag, and text is enlarged only when the display is exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.NotificationInfo;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

    Display display;
    int DisplyaWidth;
    private ArrayList<NotificationInfo> data = new ArrayList<NotificationInfo>();
    private LayoutInflater infalter;
    private Activity mContext;

    public NotificationAdapter(Activity context) {
        super();
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NotificationInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the shown list. A null argument leaves it empty after the printed exception and
     * still triggers a redraw.
     */
    public void addAll(ArrayList<NotificationInfo> channelLIst) {
        try {
            data.clear();
            data.addAll(channelLIst);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
        ImageView Txt_view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is passed in. The holder is stored as the
        // tag so reused rows skip the text-view lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.list_notification_detail, null);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Concatenation shows a null EventName as the word null.
            holder.textView.setText("" + data.get(position).EventName);

            holder.Txt_view = (ImageView) convertView.findViewById(R.id.Txt_view);
            // Text size 16 applies only for an exact 800-pixel width; other widths keep the
            // layout's size.
            if(DisplyaWidth==800){
                holder.textView.setTextSize(16);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return convertView;

    }
}
