/*
 * Shows stockists in a list, each row with a name and a checked or unchecked mark, and narrows
 * that list by name. The adapter keeps its own row list. addAll replaces that list, and filter
 * rebuilds it from a full list the caller passes in; both end with notifyDataSetChanged so the
 * list view redraws. getView reuses row views through a ViewHolder tag and reads the screen width
 * on every bind to enlarge text on displays exactly 800 pixels wide.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.Model.StockistListModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineStockistAdapter extends BaseAdapter {

    Display display;
    /**
     * Screen width in pixels, refreshed on every getView call and compared with 800 to choose a
     * larger text size.
     */
    int DisplyaWidth;
    private LayoutInflater infalter;
    private ArrayList<StockistListModel> data = new ArrayList<>();
    private Activity mContext;

    public OfflineStockistAdapter(Activity ctx) {
        infalter = (LayoutInflater) ctx
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public StockistListModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents rather than appending. If members is null the list has already been
     * cleared, so the exception is printed and the adapter is left empty but still notified.
     */
    public void addAll(ArrayList<StockistListModel> members) {
        try {
            this.data.clear();
            this.data.addAll(members);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvName;
        ImageView ivCheckMark;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = infalter.inflate(
                    R.layout.list_item_market_busi_partner_select, null);
            holder = new ViewHolder();

            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.tvName.setText(data.get(position).getStockistName() + "");
            // Looked up on every bind instead of at inflation, so this holder field is set for
            // recycled rows as well.
            holder.ivCheckMark = (ImageView) convertView
                    .findViewById(R.id.ivCheckMark);
            // isSelected is read straight from the model, so changing a mark means changing the
            // model and then redrawing the adapter.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            if (DisplyaWidth == 800) {
                holder.tvName.setTextSize(20.0f);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /*====Filters the list by stockist name=====*/
    public void filter(String filterText, ArrayList<StockistListModel> dataList) {
        // Matching is a case-insensitive substring test, so the filter "Ram" becomes "ram" and
        // keeps both "Ramesh" and "Param". An empty filter restores every entry of dataList, so
        // callers pass the full unfiltered list each time.
        filterText = filterText.toLowerCase();
        data.clear();
        if (filterText.length() == 0) {
            data.addAll(dataList);
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                // A null entry becomes "", which no non-empty filter can be found in, so it is
                // dropped.
                String stockistName = "" + (dataList.get(i) == null ? "" : dataList.get(i).getStockistName().toLowerCase());
                if (stockistName.contains(filterText)) {
                    data.add(dataList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
