/*
 * Fills a list view with one text line per zone manager, where a zone manager is a record whose
 * designation id is 3. addAll loads and screens records, filter rebuilds the visible rows from a
 * source list the caller passes in, and clearAll removes them. Each of these empties the shared
 * data list before refilling it and ends with notifyDataSetChanged, which makes the list view call
 * getCount and getView again. Because earlier rows are dropped on every call, the caller holds the
 * unfiltered records.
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

public class AllZoneManagerAdapter extends BaseAdapter{

    /**
     * Backing rows for getCount, getItem and getView. Only addAll, filter and clearAll change it.
     */
    private ArrayList<AllBusinessManagerListInfo> data = new ArrayList<AllBusinessManagerListInfo>();
    private LayoutInflater infalter;
    private Activity mContext;
    Display display ;

    int DisplyaWidth;

    /**
     * getView later uses the stored activity for its window manager and the layout inflater for
     * new rows.
     */
    public AllZoneManagerAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AllBusinessManagerListInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, so an id is stable only until the rows are next rebuilt.
        return position;
    }

    /**
     * Keeps only records with designation id 3, after clearing the old rows. If the list or one of
     * its elements is null, the exception is logged, the records added so far remain, and the
     * refresh still happens.
     */
    public void addAll(ArrayList<AllBusinessManagerListInfo> List) {
        try{
            data.clear();
            for(int i=0; i <List.size(); i++)
            {
                if(List.get(i).getDesignationId() == 3) {
                    data.add(List.get(i));
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        String BusinessManagers = "";
        // A new row gets a holder in its tag, and a recycled row gets its holder back from the
        // tag.
        AllZoneManagerAdapter.ViewHolder holder;
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new AllZoneManagerAdapter.ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (AllZoneManagerAdapter.ViewHolder) view.getTag();
        }


        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Yields text like "First Last - E7 (HQ) - ZM". Any designation other than 3 appends
            // the empty BusinessManagers string, which leaves a bare " - " at the end of the line.
            holder.textView.setText(""+data.get(position).getFirstName() + " " +
                    data.get(position).getLastName() + " - "+ data.get(position).getEmployeeCode() + " ("+ data.get(position).getHqName()  +
                    ")" + " - " + (data.get(position).getDesignationId() == 3 ? "ZM":BusinessManagers));

            // The text size is changed only when the display width is exactly 800 pixels, and is
            // then set to 20sp.
            if(DisplyaWidth == 800)
            {
                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;    }

    /**
     * The previous rows are discarded and the matches are taken from mylist, so typing further
     * does not depend on the earlier result.
     */
    public void filter(String charText, ArrayList<AllBusinessManagerListInfo> mylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0)
        {
            // With no query text, every record in mylist is shown, including those whose
            // designation id is not 3.
            data.addAll(mylist);

        }
        else
        {

            // Each record is added once, when the first of first name, last name, employee code,
            // HQ name or designation name contains the lower-cased query. A null field counts as
            // empty.
            for (int i = 0; i <mylist.size(); i++)
            {
                String name  = mylist.get(i)==null||mylist.get(i).getFirstName()==null?"":mylist.get(i).getFirstName().toLowerCase();
                if (name.contains(charText))
                {
                    data.add(mylist.get(i));
                }
                else if((mylist.get(i)==null||mylist.get(i).getLastName()==null?"":mylist.get(i).getLastName().toLowerCase())
                        .contains(charText))
                {
                    data.add(mylist.get(i));
                }
                else if((mylist.get(i)==null||mylist.get(i).getEmployeeCode()==null?"":mylist.get(i).getEmployeeCode().toLowerCase())
                        .contains(charText))
                {
                    data.add(mylist.get(i));
                }

                else if((mylist.get(i)==null||mylist.get(i).getHqName()==null?"":mylist.get(i).getHqName().toLowerCase())
                        .contains(charText))
                {
                    data.add(mylist.get(i));
                }
                else if((mylist.get(i)==null||mylist.get(i).getDesignationName()==null?"":mylist.get(i).getDesignationName().toLowerCase())
                        .contains(charText))
                {
                    data.add(mylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Errors while clearing are printed, and the view is refreshed to an empty list either
        // way.
        try{data.clear();}catch (Exception ex){ex.printStackTrace();}

        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
    }
}
