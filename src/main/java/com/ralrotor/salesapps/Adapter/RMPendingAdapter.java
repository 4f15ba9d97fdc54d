package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingInfo;

import java.util.ArrayList;

/**
 * List adapter over BpPendingInfo entries; each row shows EmployeeDetail and can be narrowed with
 * filter().
 */
public class RMPendingAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private ArrayList<BpPendingInfo> data =new ArrayList<>();

    private Activity mContext;
    int DisplyaWidth;
    Display display;


    public RMPendingAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext=context;

    }
    public int getCount() {
        return data.size() ;
    }

    public class ViewHolder {
        TextView textView;
    }

    public BpPendingInfo getItem(int position) {
        return data.get(position) ;
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Copies the given list into the adapter's own list after clearing it; a null argument is
     * caught and leaves it empty.
     */
    public void addAll(ArrayList<BpPendingInfo> data) {
        try{
            this.data.clear();
            this.data.addAll(data);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder = null;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);

            // Creates a ViewHolder and stores a reference to the text view
            // we bind data to.
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // A null EmployeeDetail is shown as the text "null".
            holder.textView.setText(getItem(position).EmployeeDetail + "");


            // Text is enlarged to 20sp only when the width is exactly 800 pixels.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * The shown rows are rebuilt from arraylist each call. An empty query keeps all rows;
     * otherwise the match is a case-insensitive substring match on EmployeeDetail. A null query
     * throws before the list is cleared.
     */
    public void filter(String charText,ArrayList<BpPendingInfo> arraylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        }
        else {
            String fielname="";
            for (int i = 0; i < arraylist.size(); i++) {
                // Null entries and null EmployeeDetail values count as "", so they match only an
                // empty query, which is handled above.
                fielname=arraylist.get(i)==null||arraylist.get(i).EmployeeDetail==null?"":arraylist.get(i).EmployeeDetail.toLowerCase();
                if ((fielname.contains(charText))) {
                    data.add(arraylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try{
            data.clear();
        }catch (Exception ex){ex.printStackTrace();}

        notifyDataSetChanged();
    }
}
