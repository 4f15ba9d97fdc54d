/*
 * Feeds a ListView of retailer entries, each shown as one line with the business name followed by
 * the area name in parentheses. addAll replaces the whole list. filter rebuilds the list from a
 * full list supplied by the caller, keeping items whose first, business, last or area name
 * contains the query, ignoring case. getView recycles rows through a tagged ViewHolder and
 * enlarges the text on displays exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.app.Service;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.Rm_BmRetailerAllIListnfo;

import java.util.ArrayList;

public class RmBmRetailerAllListAdapter extends BaseAdapter {


    private Activity mContext;
    private LayoutInflater infalter;
    Display display;
    int DisplyaWidth;
    /**
     * Currently shown items; filter rewrites this list, so the caller has to keep the full list
     * separately.
     */
    private ArrayList<Rm_BmRetailerAllIListnfo> data = new ArrayList<>();

    public RmBmRetailerAllListAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

    }

    public int getCount() {
        return data.size();
    }

    public Rm_BmRetailerAllIListnfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Replaces the contents; a null argument leaves the list empty after the exception is logged.
     */
    public void addAll(ArrayList<Rm_BmRetailerAllIListnfo> data1) {
        try {
            data.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        // A row is inflated only when no recycled view is offered, and its holder is stored as the
        // view's tag for reuse; with a null parent, the layout's root parameters are not applied.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            mViewHolder = new ViewHolder();

            mViewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // The display width is read again on every call.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // For business "Shop" and area "North" the text is "Shop  (North)", with two spaces
            // before the parenthesis.
            mViewHolder.textView.setText(data.get(position).BusinessName + "" + ("  (" + data.get(position).AreaName + ")"));

            // Only an exact width of 800 pixels sets the text to 20 sp; any other width keeps the
            // size from the layout.
            if (DisplyaWidth == 800) {
                mViewHolder.textView.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    public class ViewHolder {
        TextView textView;

    }

    /**
     * itemList must not be the adapter's own list, because data is cleared before itemList is
     * read; a null seachText throws. Both sides are lowercased in the default locale.
     */
    public void filter(String seachText, ArrayList<Rm_BmRetailerAllIListnfo> itemList) {
        String charText = seachText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores every item, null entries included.
            data.addAll(itemList);
        } else {
            // each item is added once, on the first field that matches
            for (int i = 0; i < itemList.size(); i++) {

                // A null item, or a null first, business, last or area name, becomes "", which
                // contains only the empty query, so it matches no non-empty search.
                String firstName = (itemList.get(i) == null || itemList.get(i).FirstName == null ? "" : itemList.get(i).FirstName.toLowerCase());
                if (firstName.contains(charText)) {
                    data.add(itemList.get(i));
                } else if ((itemList.get(i) == null || itemList.get(i).BusinessName == null ? "" : itemList.get(i).BusinessName.toLowerCase()).contains(charText)) {
                    data.add(itemList.get(i));
                } else if ((itemList.get(i) == null || itemList.get(i).LastName == null ? "" : itemList.get(i).LastName.toLowerCase()).contains(charText)) {
                    data.add(itemList.get(i));
                } else if ((itemList.get(i) == null || itemList.get(i).AreaName == null ? "" : itemList.get(i).AreaName.toLowerCase()).contains(charText)) {
                    data.add(itemList.get(i));
                }
            }


        }
        notifyDataSetChanged();
    }


}
