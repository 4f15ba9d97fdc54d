/*
 * Shows stockists in the search dialog, each row with a name and a check mark drawn from that
 * stockist's isSelected flag. Rows are reused through a ViewHolder in the view tag, and the check
 * mark gets a new click listener on every getView, so it acts on the stockist shown now. A toggle
 * flips the flag, keeps the shared Constants lists in step and redraws the list. filter rebuilds
 * the shown list from the full list the caller holds, with the same objects, so ticks survive
 * filtering.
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

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.StockistInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stockist list of the search dialog. A row tap picks one stockist (the screen reads getItem); a
 * tap on the check mark adds the stockist to, or takes it out of, Constants.StockistName and
 * Constants.StockistId, which the dialog's save icon reads for a pick of several.
 */
public class StockistAdapter extends BaseAdapter {

    Display display;
    int DisplyaWidth;
    private LayoutInflater infalter;
    /**
     * The rows shown now: the whole list after addAll, or the matches after filter.
     */
    private ArrayList<StockistInfo> data = new ArrayList<>();
    private Activity mContext;

    public StockistAdapter(Activity ctx) {
        infalter = (LayoutInflater) ctx
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public StockistInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the same stockist can get another id after filtering.
        return position;
    }

    public void addAll(List<StockistInfo> members) {
        try {
            // A null members list throws inside the try and leaves the list empty, but the refresh
            // still runs.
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
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // Kept as a final local so the click listener below acts on this item, not on a
            // position that can point elsewhere after a filter.
            final StockistInfo stockist = data.get(position);
            holder.tvName.setText(stockist.StockistName + "");
            // Set on every call because a recycled row may still show the previous stockist's
            // mark.
            holder.ivCheckMark.setImageResource(stockist.isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // Setting the listener replaces the one a recycled view had, so only the current
            // stockist is toggled.
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first, and its new value decides whether the name and id
                    // are added to or removed from the shared lists; both lists are changed
                    // together.
                    stockist.isSelected = !stockist.isSelected;
                    if (stockist.isSelected) {
                        Constants.StockistName.add(stockist.StockistName);
                        Constants.StockistId.add(stockist.StockistId);
                    } else {
                        Constants.StockistName.remove(stockist.StockistName);
                        Constants.StockistId.remove(stockist.StockistId);
                    }
                    // Redraws so the tapped row's check image shows the new flag.
                    notifyDataSetChanged();
                }
            });

            // Text grows to 20sp only when the display is exactly 800 px wide.
            if (DisplyaWidth == 800) {
                holder.tvName.setTextSize(20.0f);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /*====Filters the list by stockist name=====*/
    public void filter(String filterText, List<StockistInfo> dataList) {
        // toLowerCase() here and on each name uses the default locale, so the match ignores case.
        filterText = filterText.toLowerCase();
        data.clear();
        if (filterText.length() == 0) {
            data.addAll(dataList);
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                // A null entry becomes "", which never contains the non-empty text, so it is
                // skipped.
                String stockistName = dataList.get(i) == null ? "" : dataList.get(i).StockistName.toLowerCase();
                if (stockistName.contains(filterText)) {
                    data.add(dataList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
