/*
 * Shows meeting options as text rows from a private list. addAll replaces the list, add appends
 * one entry, clearAll empties it, and filter rebuilds it from a full list the caller passes in by
 * case-insensitive substring match on the option name. Each of these ends with
 * notifyDataSetChanged so the list view redraws. getView reuses rows through a ViewHolder tag and
 * sets the text size from the screen width read on each bind.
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

import com.ralrotor.salesapps.Model.GetListOptionMeetingModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineOptionAdapter extends BaseAdapter {

    private LayoutInflater infalter;

    private Activity mContext;

    private ArrayList<GetListOptionMeetingModel> data = new ArrayList<GetListOptionMeetingModel>();
    Display display;
    /**
     * Overwritten on every getView call, so these hold only the width read at the latest bind.
     */
    int DisplyaWidth;

    @Override
    public int getCount() {
        return data.size();
    }

    public OfflineOptionAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

    }

    @Override
    public GetListOptionMeetingModel getItem(int position) {
        return data.get(position);
    }

    public void addAll(ArrayList<GetListOptionMeetingModel> data) {
        // A null argument throws after the clear and the exception is only logged, so the list is
        // left empty before the notify.
        try {
            this.data.clear();
            this.data.addAll(data);
        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(GetListOptionMeetingModel model) {
        try {
            // Appends after any rows already shown, including rows left by a filter, so the new
            // option becomes the last row.
            data.add(model);
        }catch (Exception e){
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = infalter.inflate(R.layout.list_item_option, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            WindowManager wm = mContext.getWindowManager();
            display = wm.getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The holder's constructor leaves textView unset, so the view is looked up from the
            // row again here on every bind.
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            // Concatenating with an empty string shows a null option name as "null".
            holder.textView.setText(""+data.get(position).getOptionName());

            // Only an exact 800-pixel width sets size 20 in scaled pixels.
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

        public ViewHolder(View convertView) {

        }
    }

    public void filter(String charText, ArrayList<GetListOptionMeetingModel> GetListOptionMeetingModel) {

        // charText must be non-null; lowercasing uses the default locale.
        charText = charText.toLowerCase();

        data.clear();
        if (charText.length() == 0) {
            data.addAll(GetListOptionMeetingModel);
        }
        else {
            for (int i = 0; i < GetListOptionMeetingModel.size(); i++) {
                // A null entry maps to "", which matches no non-empty query, so it is left out.
                // For example, the query "Call" becomes "call" and keeps "Follow-up call" but
                // drops "Site visit".
                String Optionname = (GetListOptionMeetingModel.get(i) == null) ? "" : GetListOptionMeetingModel.get(i).getOptionName().toLowerCase();

                if (Optionname.contains(charText)) {

                    data.add(GetListOptionMeetingModel.get(i));
                }
            }
        }


        notifyDataSetChanged();
    }

}
