/*
 * Shows product categories as one-line text rows from a private list, which addAll replaces and
 * filter rebuilds from a full list the caller passes in. getView reuses rows through a ViewHolder
 * kept in each row's tag and sets the text size from the screen width. Both list changes end with
 * notifyDataSetChanged so the list view redraws.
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

import com.ralrotor.salesapps.Model.ProductCategoryModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineCategoryAdapter extends BaseAdapter {

    private LayoutInflater infalter;

    private Activity mContext;

    Display display;
    /**
     * Both are overwritten on every getView call, so they hold only the width read at the latest
     * bind.
     */
    int DisplyaWidth;

    private ArrayList<ProductCategoryModel> data = new ArrayList<ProductCategoryModel>();


    @Override
    public int getCount() {
        return data.size();
    }

    public OfflineCategoryAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

    }

    @Override
    public ProductCategoryModel getItem(int position) {
        return data.get(position);
    }

    public void addAll(ArrayList<ProductCategoryModel> data) {
        // If the argument is null, addAll throws after the clear and the exception is only logged,
        // so the list stays empty; the notify below still runs.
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

            // Concatenating with an empty string turns a null CategoryName into the text "null"
            // rather than throwing.
            holder.textView.setText(""+data.get(position).CategoryName);

            // Only a width of exactly 800 pixels switches to size 20 in scaled pixels; any other
            // width keeps the layout's own size.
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

    public void filter(String charText, ArrayList<ProductCategoryModel> Model) {

        // charText must be non-null; this lowercasing and the one below both use the default
        // locale.
        charText = charText.toLowerCase();

        data.clear();
        if (charText.length() == 0) {
            data.addAll(Model);
        }
        else {
            for (int i = 0; i < Model.size(); i++) {
                // A null entry maps to "", which never contains a non-empty query, so it is
                // dropped. For example, the query "Pipe" becomes "pipe" and keeps "Steel Pipes"
                // but not "Valves".
                String firstname = (Model.get(i) == null) ? "" : Model.get(i).CategoryName.toLowerCase();

                if (firstname.contains(charText)) {

                    data.add(Model.get(i));
                }
            }
        }


        notifyDataSetChanged();
    }

}
