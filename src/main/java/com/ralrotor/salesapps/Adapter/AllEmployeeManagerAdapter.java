/*
 * A ListView adapter for a searchable employee picker over AllBusinessManagerListInfo records.
 * Unlike the manager-only variant, addAll shows every record it is given. Each row reads "First
 * Last - Code (HQ) - " followed by a designation label. filter rebuilds the visible rows from a
 * full list supplied by the caller, and each bind reads the Activity's display width to decide the
 * text size.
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
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;

import java.util.ArrayList;

public class AllEmployeeManagerAdapter extends BaseAdapter {
    private Activity mContext;
    private ArrayList<AllBusinessManagerListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Refreshed on each getView call; nothing else reads these values.
     */
    int DisplyaWidth;
    Display display;

    public AllEmployeeManagerAdapter(Activity mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AllBusinessManagerListInfo getItem(int position) {

        return data.get(position);
    }


    /**
     * Replaces the rows with a copy of the given list in its order. A null list is caught after
     * the clear, leaving the adapter empty.
     */
    public void addAll(ArrayList<AllBusinessManagerListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();


        try {


            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // Designation id 1 shows "BM", 2 shows "RM", and every other id, including 0 or 4,
            // shows "ZM".
            holder.textView.setText(data.get(position).getFirstName() + " "
                    + data.get(position).getLastName()
                    + " - "+ data.get(position).getEmployeeCode() + " ("+ data.get(position).getHqName() + ")"
                    + " - " + (data.get(position).getDesignationId() == 1 ? "BM" : data.get(position).getDesignationId() == 2? "RM" : "ZM"));

            // Only a display exactly 800 pixels wide gets 20sp text; on all other widths the size
            // from the layout stays.
            if(DisplyaWidth == 800){
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        return view;
    }

    /**
     * With an empty query, every element of array is copied back. With a query such as "zm", a
     * record matches on its designation name only when its name, code and HQ fields do not already
     * match. array must be a separate list from this adapter's own data, which is cleared first.
     */
    public void filter(String charText, ArrayList<AllBusinessManagerListInfo> array) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(array);
        } else {
            for (int i = 0; i < array.size(); i++) {

                // Fields are tried in this order: first name, last name, code, HQ, designation
                // name. A null field counts as empty.
                String code = array.get(i) == null || array.get(i).getFirstName() == null ? "" : array.get(i).getFirstName().toLowerCase();
                if (code.contains(charText))
                    data.add(array.get(i));
                else {
                    String name = array.get(i) == null || array.get(i).getLastName() == null ? "" : array.get(i).getLastName().toLowerCase();
                    if (name.contains(charText))
                        data.add(array.get(i));
                    else{
                        String phone = array.get(i) == null || array.get(i).getEmployeeCode() == null ? "" : array.get(i).getEmployeeCode().toLowerCase();
                        if (phone.contains(charText))
                            data.add(array.get(i));
                        else{
                            String customerName = array.get(i) == null || array.get(i).getHqName() == null ? "" : array.get(i).getHqName().toLowerCase();
                            if (customerName.contains(charText))
                                data.add(array.get(i));
                            else{
                                String businessName = array.get(i) == null || array.get(i).getDesignationName() == null ? "" : array.get(i).getDesignationName().toLowerCase();
                                if (businessName.contains(charText))
                                    data.add(array.get(i));
                            }
                        }
                    }

                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Clears the displayed rows only; the caller's full list is untouched, so filtering with an
     * empty query refills the adapter.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();

    }
    /**
     * Row ids are list positions and change after filtering.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Holds the single label, which is cached through the row's tag so that recycled rows skip the
     * lookup.
     */
    public class ViewHolder {

          TextView textView;

    }
}
