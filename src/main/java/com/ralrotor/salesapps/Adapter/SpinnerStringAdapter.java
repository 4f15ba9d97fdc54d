/*
 * Renders a String array for a spinner, with the same row layout for the closed spinner and its
 * drop-down. Both getView and getDropDownView go through getCustomView. That method inflates a row
 * once, keeps its TextView in a ViewHolder stored as the view's tag, and then fills in the entry
 * at the given position.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;

public class SpinnerStringAdapter extends ArrayAdapter<String>
{

    private LayoutInflater infalter;
    private Activity mContext;
    private String[] data;
    Display display;
    int DisplyaWidth;


    public SpinnerStringAdapter(Activity context, int resource, String[] objects)
    {
        super(context, resource, objects);
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        // Labels are read from this array by index rather than through getItem.
        data = objects;

    }


    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return getCustomView(pos, convertView, parent);
    }


    public View getCustomView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {

            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder that was set when they were first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        try
        {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Concatenating with an empty string shows a null entry as the text null.
            holder.textView.setText(""+ data[position]);


            // Only a display exactly 800 pixels wide gets text size 18.
            if(DisplyaWidth ==800)
            {
                holder.textView.setTextSize(18);

            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {

        TextView textView;

    }




}
