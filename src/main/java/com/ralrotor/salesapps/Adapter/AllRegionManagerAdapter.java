/*
 * Turns manager records into single-line rows of a list view, keeping only records with
 * designation id 2 and labelling them RM. addAll loads a fresh list, filter rebuilds the rows from
 * a caller-held source list by text match, and clearAll empties them. All three replace the
 * contents of the shared data list and then call notifyDataSetChanged, so the list view re-reads
 * getCount, getItem and getView. The caller must keep the full source list, because every refill
 * discards what was shown before.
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

public class AllRegionManagerAdapter extends BaseAdapter{

    /**
     * Rows currently shown. It is owned by this adapter and refilled in place, never replaced.
     */
    private ArrayList<AllBusinessManagerListInfo> data = new ArrayList<AllBusinessManagerListInfo>();
    private LayoutInflater infalter;
    private Activity mContext;
    Display display ;

    int DisplyaWidth;

    /**
     * The activity is kept so that getView can reach its window manager and read the display
     * width.
     */
    public AllRegionManagerAdapter(Activity context) {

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
        // The id is the position in the current rows, so ids shift after each filter or reload.
        return position;
    }

    /**
     * Clears the rows, then copies only records whose designation id is 2. A null list or element
     * throws inside the try, so rows copied before it stay and the view is still refreshed.
     */
    public void addAll(ArrayList<AllBusinessManagerListInfo> List) {
        try{
            data.clear();
            for(int i=0; i<List.size(); i++)
            {
                if(List.get(i).getDesignationId() == 2) {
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
        // The holder is stored as the row's tag, so a recycled row reuses its TextView without
        // another findViewById.
        AllRegionManagerAdapter.ViewHolder holder;
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new AllRegionManagerAdapter.ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (AllRegionManagerAdapter.ViewHolder) view.getTag();
        }


        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Builds a line such as "First Last - E12 (HQ) - RM". The suffix is RM for designation
            // id 2 and the empty BusinessManagers string otherwise, so a row that filter let in
            // with another id ends with " - ".
            holder.textView.setText(""+data.get(position).getFirstName() + " " +
                    data.get(position).getLastName() + " - "+ data.get(position).getEmployeeCode() + " ("+ data.get(position).getHqName()  +
                    ")" + " - " + (data.get(position).getDesignationId() == 2 ? "RM":BusinessManagers));

            // Only a display exactly 800 pixels wide gets 20sp text. Other widths keep the size
            // from the layout.
            if(DisplyaWidth == 800)
            {
                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;    }

    /**
     * Matches against mylist rather than the current rows, so each query starts from the full list
     * instead of narrowing the previous result.
     */
    public void filter(String charText, ArrayList<AllBusinessManagerListInfo> mylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0)
        {
            // An empty query shows mylist as given, without the designation-id check that addAll
            // applies.
            data.addAll(mylist);

        }
        else
        {

            // Case-insensitive substring match on first name, last name, employee code, HQ name,
            // then designation name. The else-if chain adds each record at most once. A null
            // element yields "" and matches nothing, and a null field counts as empty.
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
        // Any exception from clearing is only logged, and the refresh still runs so the list view
        // shows no rows.
        try{data.clear();}catch (Exception ex){ex.printStackTrace();}

        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
    }
}
