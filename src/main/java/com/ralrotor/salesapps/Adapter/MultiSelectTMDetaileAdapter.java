/*
 * Backs a ListView of areas. Each row reads the area name with the city name in parentheses, plus
 * a checked or unchecked icon from the item's isSelected flag. addAll and clearAll replace or
 * empty the shown rows, and filter rebuilds them from a full list the caller keeps, matching the
 * query against the area or city name. Every change ends with notifyDataSetChanged. getItem and
 * positions refer to the rows currently shown, not to the caller's full list.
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

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmWIseAreaNameInfo;

import java.util.ArrayList;

public class MultiSelectTMDetaileAdapter extends BaseAdapter {

    private ArrayList<BmWIseAreaNameInfo> data = new ArrayList<BmWIseAreaNameInfo>();
    private LayoutInflater infalter;
    private Activity mContext;
    Display display;
    int DisplyaWidth;


    public MultiSelectTMDetaileAdapter(Activity context) {
        super();
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BmWIseAreaNameInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the shown rows. A null list leaves them empty after the printed exception, and the
     * list still redraws.
     */
    public void addAll(ArrayList<BmWIseAreaNameInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvName;
        ImageView ivCheckMark;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is passed in for reuse. Its holder, holding the name
        // view, is kept as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.list_item_market_busi_partner_select, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // The check-mark view is looked up on each call rather than when the row is inflated.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);

            String txtName = "";
            StringBuilder builder = new StringBuilder();
            // A missing area or city is replaced by an empty string, so the label never contains
            // the word null.
            builder.append("" + (Utils.isNotEmpty(data.get(position).AreaName) ? data.get(position).AreaName : ""));
            builder.append(" (");
            builder.append("" + (Utils.isNotEmpty(data.get(position).CityName) ? data.get(position).CityName : ""));
            builder.append(")");


            // With an empty or missing city, "North ()" becomes "North".
            if (!Utils.isNotEmpty(data.get(position).CityName))
                txtName = builder.toString().replace(" (", "").replace(")", "");
            else
                txtName = builder.toString();
            holder.tvName.setText(txtName);

            // The icon mirrors isSelected every time the row is drawn, so a flag changed on an
            // item shows after the next notifyDataSetChanged.
            if (data.get(position).isSelected) {
                holder.ivCheckMark.setImageResource(R.drawable.ic_checked);
            } else {
                holder.ivCheckMark.setImageResource(R.drawable.ic_unchecked);
            }

            // Larger text applies only for an exact 800-pixel display width.
            if(DisplyaWidth==800){
                holder.tvName.setTextSize(20);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    public void filter(String culture, ArrayList<BmWIseAreaNameInfo> channelLIst) {

        culture = culture.toLowerCase();
        data.clear();
        if (culture.length() == 0) {
            data.addAll(channelLIst);
        } else {

            // An entry that matches on area name is added, and continue skips its city check. It
            // therefore appears once even when both names contain the query.
            for (int i = 0; i < channelLIst.size(); i++) {

                // For example, the query nor keeps an area named North.
                String ccname = channelLIst.get(i) == null ? "" : channelLIst.get(i).AreaName.toLowerCase();
                if (ccname.contains(culture)) {
                    data.add(channelLIst.get(i));
                    continue;
                }
                // A null city counts as empty text, so it cannot match a non-empty query.
                ccname = channelLIst.get(i) == null || channelLIst.get(i).CityName == null ? "" : channelLIst.get(i).CityName.toLowerCase();
                if (ccname.contains(culture)) {
                    data.add(channelLIst.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }


    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
