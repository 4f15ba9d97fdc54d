/*
 * Shows business partners as "business name(area name)" text rows, held in a private list that
 * addAll replaces and filter rebuilds. filter runs a case-insensitive substring search over four
 * name fields of a full list the caller passes in. Rows are reused through a ViewHolder in each
 * row's tag, and every list change ends with notifyDataSetChanged.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrotor.salesapps.Model.OrderBusinessPartnerListModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineECatlogAdapter extends BaseAdapter {

    private LayoutInflater infalter;

    private Activity mContext;
    Display display;
    /**
     * Both are overwritten on every getView call and hold only the width read at the latest bind.
     */
    int DisplyaWidth;

    private ArrayList<OrderBusinessPartnerListModel> data = new ArrayList<OrderBusinessPartnerListModel>();

    @Override
    public int getCount() {
        return data.size();
    }

    public OfflineECatlogAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

    }

    @Override
    public OrderBusinessPartnerListModel getItem(int position) {
        return data.get(position);
    }

    public void addAll(ArrayList<OrderBusinessPartnerListModel> data) {
        // A null argument throws after the clear and the exception is only logged, so the list is
        // left empty and the notify still runs.
        try {
            this.data.clear();
            this.data.addAll(data);
        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so after a filter the same ID can refer to a different
        // partner.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = infalter.inflate(R.layout.list_item_search_alert_dailog, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            WindowManager wm = mContext.getWindowManager();
            display = wm.getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Plain concatenation shows a null business or area name as "null"; for example,
            // "Shop" and "North" give "Shop(North)".
            holder.textView.setText(data.get(position).getBusinessName()+"("+data.get(position).getAreaName()+")");
            // Only an exact 800-pixel width sets size 20 in scaled pixels; other widths keep the
            // layout's own size.
            if(DisplyaWidth==800){
                holder.textView.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class ViewHolder {
        TextView textView;

    }

    public void filter(String charText, ArrayList<OrderBusinessPartnerListModel> GetListOptionMeetingModel) {

        // charText must be non-null; lowercasing uses the default locale.
        charText = charText.toLowerCase();

        data.clear();
        // An empty query shows the whole list again, null entries included.
        if (charText.length() == 0) {
            data.addAll(GetListOptionMeetingModel);
        }
        else {
            // Matches on first name, business name, last name or area name, in that order
            for (int i = 0; i < GetListOptionMeetingModel.size(); i++) {
                // The else-if chain stops at the first field that matches, so each entry is added
                // at most once. For example, the query "nor" on a partner with first name "Nora"
                // and area "North" is added by the first test only. A null entry gives "" in all
                // four tests and is skipped for any non-empty query.
                if (((GetListOptionMeetingModel.get(i) == null) ? "" : GetListOptionMeetingModel.get(i).getFirstName().toLowerCase()).contains(charText)) {

                    data.add(GetListOptionMeetingModel.get(i));
                } else if (((GetListOptionMeetingModel.get(i) == null) ? "" : GetListOptionMeetingModel.get(i).getBusinessName().toLowerCase()).contains(charText)) {

                    data.add(GetListOptionMeetingModel.get(i));
                } else if (((GetListOptionMeetingModel.get(i) == null) ? "" : GetListOptionMeetingModel.get(i).getLastName().toLowerCase()).contains(charText)) {

                    data.add(GetListOptionMeetingModel.get(i));
                }else if (((GetListOptionMeetingModel.get(i) == null) ? "" : GetListOptionMeetingModel.get(i).getAreaName().toLowerCase()).contains(charText)) {

                    data.add(GetListOptionMeetingModel.get(i));
                }
            }
        }


        notifyDataSetChanged();
    }

}
