package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductAutoFilterInfo;

import java.util.ArrayList;

/**
 * List adapter for product suggestions; each row shows SearchField and can be narrowed with
 * filter().
 */
public class ProductAutoFilter extends BaseAdapter {

    private LayoutInflater infalter;
    private ArrayList<ProductAutoFilterInfo> data =new ArrayList<>();

    private Activity mContext;
    int DisplyaWidth;
    Display display;


    public ProductAutoFilter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext=context;

    }
    public int getCount() {
        return data.size() ;
    }

    public class ViewHolder {
        TextView textView;
    }

    public ProductAutoFilterInfo getItem(int position) {
        return data.get(position) ;
    }

    public long getItemId(int position)
    {
        return position;
    }


    /**
     * Copies the given items into the adapter's own list after clearing it; a null argument is
     * caught and leaves the list empty.
     */
    public void addAll(ArrayList<ProductAutoFilterInfo> data) {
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
            // Shares its row layout with the other single-text search adapters.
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

            // A null SearchField is shown as the text "null".
            holder.textView.setText(getItem(position).SearchField + "");


            // Only an exact 800-pixel width gets 20sp text; other widths keep the size from the
            // layout.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Empties the list and refreshes, so the list shows no rows.
     */
    public void clearAll() {
        try{
            data.clear();
        }catch (Exception ex){ex.printStackTrace();}

        notifyDataSetChanged();
    }
    /**
     * An empty query copies all of arraylist; otherwise only items whose SearchField contains the
     * lower-cased query are kept, with order preserved. Example: "ab" keeps "TAB-10" because both
     * sides are lower-cased.
     */
    public void filter(String charText, ArrayList<ProductAutoFilterInfo> arraylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        }
        else {
            String fielname="";
            for (int i = 0; i < arraylist.size(); i++) {
                // A null item is skipped as "", but an item with a null SearchField throws and the
                // filtered list is left partial.
                fielname=arraylist.get(i)==null?"":arraylist.get(i).SearchField.toLowerCase();
                if ((fielname.contains(charText))) {
                    data.add(arraylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
