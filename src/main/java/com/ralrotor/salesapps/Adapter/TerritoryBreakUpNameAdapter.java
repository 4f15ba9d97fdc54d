/*
 * Backs a list of TerritoryBreakupNameInfo rows, each shown as one name label plus, when isUpdate
 * is false, a check icon driven by the row's isSelected flag. Callers replace the rows with
 * addAll, empty them with clearAll, or narrow them with filter, which copies matching entries from
 * a full list the caller passes in. Each of these ends with notifyDataSetChanged so the list
 * rebinds through getView, which reuses rows through a ViewHolder kept in the view's tag.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameInfo;

import java.util.ArrayList;

public class TerritoryBreakUpNameAdapter extends BaseAdapter {

    // Declare Variables
    private ArrayList<TerritoryBreakupNameInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    int DisplyaWidth;
    Display display;
    /**
     * Fixed at construction; it picks both the row layout and whether the check icon is bound, so
     * recycled rows always match the current mode.
     */
    private boolean isUpdate;

    private Activity mContext;

    /**
     * Takes an Activity rather than a plain Context because getView reads the window manager to
     * size the text.
     */
    public TerritoryBreakUpNameAdapter(Activity context, boolean isUpdate) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.isUpdate = isUpdate;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerritoryBreakupNameInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so after filter the same entry can get a different id.
        return i;
    }

    public class ViewHolder {
        ImageView Chk_Market;
        TextView textView;
    }


    /**
     * A null argument makes ArrayList.addAll throw inside the try; the catch leaves the list empty
     * and the list is still redrawn.
     */
    public void addAll(ArrayList<TerritoryBreakupNameInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only new rows are inflated and get a holder; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {

            if (isUpdate) {
                convertView = infalter.inflate(R.layout.list_item_search_alert_dailog,
                        null);
            } else {
                convertView = infalter.inflate(R.layout.list_market_search_alert_dailog,
                        null);

            }


            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            // Width in pixels of the default display, read again on every bind.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            if (isUpdate) {
                holder.textView.setText(data.get(position).TerritoryBreakupName + "");

            } else {

                // Chk_Market is not found when the holder is created, so it is looked up here on
                // each bind.
                holder.Chk_Market = (ImageView) convertView.findViewById(R.id.Chk_Market);


                holder.textView.setText(data.get(position).TerritoryBreakupName + "");
                //Here set position wise checkbox
                holder.Chk_Market.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            }
            // Only a width of exactly 800 gets size 20; any other width keeps the size from the
            // layout.
            if (DisplyaWidth == 800) {

                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Case-insensitive substring match: the query "nor" keeps "North Zone". An empty query
     * restores the whole list; a null query throws before the try-free body runs.
     */
    public void filter(String charText, ArrayList<TerritoryBreakupNameInfo> data) {
        charText = charText.toLowerCase();
        this.data.clear();
        if (charText.length() == 0) {
            this.data.addAll(data);
        } else {
            String name;
            for (int i = 0; i < data.size(); i++) {
                // A null entry or name becomes "", which a non-empty query never contains, so such
                // entries are dropped.
                name = data.get(i) == null || data.get(i).TerritoryBreakupName == null ? "" : data.get(i).TerritoryBreakupName.toLowerCase();
                if (name.contains(charText)) {
                    this.data.add(data.get(i));
                }

            }
        }
        notifyDataSetChanged();
    }


}
