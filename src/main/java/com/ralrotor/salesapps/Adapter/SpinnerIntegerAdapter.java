/*
 * Renders an Integer list for a spinner, using one row layout for both the closed spinner and its
 * drop-down. getDropDownView and getView both lead to getCustomView. That method reuses a recycled
 * row through a ViewHolder kept in the view's tag and writes the number as text.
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

import java.util.ArrayList;

public class SpinnerIntegerAdapter extends ArrayAdapter<Integer>
{

    private LayoutInflater infalter;
    private Activity mContext;
    /**
     * Labels come from this list, the same one handed to the ArrayAdapter constructor.
     */
    private ArrayList<Integer> data;
    Display display;
    int DisplyaWidth;


    public SpinnerIntegerAdapter(Activity context, int resource, ArrayList<Integer> objects)
    {
        super(context, resource, objects);
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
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
        // A fresh row is inflated and tagged with its holder; a recycled row already carries the
        // holder that was set when it was first made here.
        if (convertView == null) {

            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try
        {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // String.valueOf turns a null entry into the text null.
            holder.textView.setText(""+String.valueOf(data.get(position)));


            // Text size 18 applies only when the display is exactly 800 pixels wide.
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
