/*
 * A ListView adapter for a searchable picker of employees from AllBusinessManagerListInfo. addAll
 * keeps only records whose designation id is 1, and each row reads "First Last - Code (HQ) - BM".
 * filter, by contrast, copies matches from whatever full list the caller passes, with no
 * designation check, so which rows appear after a search depends on that list. The host Activity
 * is kept so that each bind can read the screen width and enlarge the text on one exact width.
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

public class AllBusinessManagerAdapter extends BaseAdapter {
    private Activity mContext;
    private ArrayList<AllBusinessManagerListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * These two fields are overwritten on every getView call and hold only the latest reading.
     */
    int DisplyaWidth;
    Display display;


    public AllBusinessManagerAdapter(Activity mContext) {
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


    public void addAll(ArrayList<AllBusinessManagerListInfo> data) {
        try {
            this.data.clear();
            // keep only business managers
            for (int i=0 ; i<data.size() ; i++){
                // Input with designation ids 1, 2 and 1 keeps the first and third records, in
                // their original order. A null list or null entry throws; the exception is caught
                // and leaves whatever was kept up to that point.
                if(data.get(i).getDesignationId() == 1){
                    this.data.add(data.get(i));
                }
            }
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

            // The width is in pixels. Only an exact value of 800 triggers the larger text, so a
            // screen of 799 or 801 keeps the layout's own size.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Records with designation id 1 get the suffix "BM". Any other id, which can only
            // arrive through filter, gets an empty suffix, so the row ends in " - ".
            holder.textView.setText(data.get(position).getFirstName() + " "
                    + data.get(position).getLastName()
                    + " - "+ data.get(position).getEmployeeCode() + " ("+ data.get(position).getHqName() + ")"
                    + " - " +  (data.get(position).getDesignationId() == 1 ? "BM" : ""));

            if(DisplyaWidth == 800){
                // The value is in scaled pixels, so a width-800 screen shows 20sp text.
                holder.textView.setTextSize(20);
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        return view;
    }

    /**
     * An empty query shows every element of array. Otherwise each record is added at most once, on
     * its first matching field. The array passed in must not be this adapter's own list, since
     * that list is cleared before the scan.
     */
    public void filter(String charText, ArrayList<AllBusinessManagerListInfo> array) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(array);
        } else {
            for (int i = 0; i < array.size(); i++) {

                // Order checked: first name, last name, employee code, HQ name, then designation
                // name; a null field counts as empty.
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
     * Empties the rows but not the caller's master list, so a later filter with an empty query can
     * restore them all.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Holds the single label, which is found once when a row is inflated and then reused through
     * the view tag.
     */
    public class ViewHolder {

          TextView textView;

    }
}
