/*
 * Shows BpPendingInfo entries as single text rows, each holding the entry's EmployeeDetail, in a
 * list hosted by an Activity. addAll replaces the rows, clearAll empties them, and filter narrows
 * them from a caller-held full list by a case-insensitive substring match on EmployeeDetail. Each
 * of these calls notifyDataSetChanged, so getView rebinds the visible rows.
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
import com.ralrotor.salesapps.Respo.BpPendingInfo;

import java.util.ArrayList;

public class ZMBpPendingAdapter extends BaseAdapter {

    private ArrayList<BpPendingInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Kept as an Activity because getView reads its window manager for the display width.
     */
    private Activity mContext;

    Display display;
    int DisplyaWidth;


    public class ViewHolder {
        TextView textView;
    }

    public ZMBpPendingAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public BpPendingInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty after the caught exception, and the
     * list is still notified.
     */
    public void addAll(ArrayList<BpPendingInfo> items) {
        try {
            data.clear();
            data.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (rowView == null) {
            rowView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            mViewHolder = new ViewHolder();

            mViewHolder.textView = (TextView) rowView.findViewById(R.id.textView);
            rowView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) rowView.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Concatenating with "" shows a null EmployeeDetail as the text "null" instead of
            // throwing.
            mViewHolder.textView.setText("" + data.get(position).EmployeeDetail);


            // Larger text on 800px-wide screens
            if (DisplyaWidth == 800) {
                mViewHolder.textView.setTextSize(20);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return rowView;
    }

    /**
     * An empty query copies every entry back from ztspList2. Otherwise, entries whose lowercased
     * EmployeeDetail contains the lowercased query are kept in order; for example, "AB" becomes
     * "ab" and matches a detail of "Cab 7". A null query throws at toLowerCase.
     */
    public void filter(String str, ArrayList<BpPendingInfo> ztspList2) {

        str = str.toLowerCase();
        data.clear();
        if (str.length() == 0) {
            data.addAll(ztspList2);
        } else {
            for (int i = 0; i < ztspList2.size(); i++) {
                // Null entries and entries with a null EmployeeDetail never match a non-empty
                // query.
                String SearchTxts = ztspList2.get(i) == null || ztspList2.get(i).EmployeeDetail == null ? "" : ztspList2.get(i).EmployeeDetail.toLowerCase();

                if (SearchTxts.contains(str)) {
                    data.add(ztspList2.get(i));
                }


            }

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

}
