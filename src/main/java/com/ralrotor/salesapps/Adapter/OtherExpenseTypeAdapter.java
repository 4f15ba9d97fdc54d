package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OtherExpenseTypeInfo;

import java.util.ArrayList;

/**
 * List adapter over OtherExpenseTypeInfo rows; each row shows ExpenseTypeName in a single text
 * view.
 */
public class OtherExpenseTypeAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private ArrayList<OtherExpenseTypeInfo> data = new ArrayList<>();

    private Activity mContext;
    int DisplyaWidth;
    Display display;


    public OtherExpenseTypeAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = context;

    }
    public int getCount() {
        return data.size() ;
    }

    public class ViewHolder {
        TextView textView;
    }

    public OtherExpenseTypeInfo getItem(int position) {
        return data.get(position) ;
    }

    public long getItemId(int position) {
        return position;
    }
    /**
     * Replaces the whole list with the given one; the adapter keeps its own list, so later changes
     * to the argument list do not change the rows. A null argument is caught and leaves the list
     * empty, and the list is still refreshed.
     */
    public void addAll(ArrayList<OtherExpenseTypeInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception ex) {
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
            // Inflated with no parent, so layout params from the root of the row layout are not
            // applied.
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

        try{
            // The display width is read again for every row bound, not cached.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Appending "" turns a null name into the text "null" instead of failing.
            holder.textView.setText(getItem(position).ExpenseTypeName + "");






            // The larger text size is used only when the width is exactly 800 pixels; any other
            // width keeps the size from the layout.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Rebuilds the shown rows from the full list passed in. An empty query shows every row;
     * otherwise the match is a case-insensitive substring match on ExpenseTypeName. A null
     * charText throws before the list is cleared.
     */
    public void filter(String charText,ArrayList<OtherExpenseTypeInfo> data) {
        charText = charText.toLowerCase();
        this.data.clear();
        if (charText.length() == 0) {
            this.data.addAll(data);
        } else {
            String fielname = "";
            for (int i = 0; i < data.size(); i++) {
                // Null entries become "" so they never match; an entry whose ExpenseTypeName is
                // null throws.
                fielname = data.get(i) == null ? "" :  data.get(i).ExpenseTypeName.toLowerCase();
                if (fielname.contains(charText)) {
                    this.data.add(data.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
