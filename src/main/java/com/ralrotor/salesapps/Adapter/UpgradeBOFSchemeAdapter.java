/*
 * Shows BOF schemes as a single-choice list of radio buttons inside a dialog, each with an
 * expandable description, and writes the chosen scheme into static fields on Constants. Rows are
 * loaded through addAll, clearAll or filter. getView binds each row from two per-record flags:
 * counter, which marks an open description, and isSelectedSchemes, which marks the chosen scheme.
 * Tapping the expand icon runs viewDescription, which keeps one description open at a time, and
 * tapping a radio button runs getDataSet, which clears every other choice before recording the new
 * one. The static clickCounter, once any record sets it to 1, disables every radio button bound
 * after that, in all instances.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.POBBOFSchemeListInfo;

import java.util.ArrayList;

public class UpgradeBOFSchemeAdapter extends BaseAdapter {

    /**
     * Re-read from the activity's default display on each bind; a width of exactly 800 pixels
     * enlarges the scheme text.
     */
    Display display;
    int DisplyaWidth;
    private Activity mContext;
    private ArrayList<POBBOFSchemeListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Static, so every instance shares it; getView sets it to 1, and no code in this class sets it
     * back to 0.
     */
    public static int clickCounter;

    public UpgradeBOFSchemeAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public POBBOFSchemeListInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addAll(ArrayList<POBBOFSchemeListInfo> dataArrayList) {
        try {
            data.clear();
            data.addAll(dataArrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            ViewHolder holder;
            // Only the radio button is looked up when a row is inflated; the other children are
            // fetched on every bind below.
            if (convertView == null) {

                convertView = infalter.inflate(R.layout.list_item_bofschemes_alert_dailog, null);
                holder = new ViewHolder();
                holder.textView = (RadioButton) convertView.findViewById(R.id.rdBOFSchemes);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ivViewDescription = (ImageView) convertView.findViewById(R.id.ivViewDescription);
            holder.llDescription = (LinearLayout) convertView.findViewById(R.id.llDescription);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);

            WindowManager windowmanager = mContext.getWindowManager();
            display = windowmanager.getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.textView.setText("" + data.get(position).getSchemeName());

            holder.tvDescription.setText(Utils.isNotEmpty(data.get(position).getSchemeDescription()) ? data.get(position).getSchemeDescription() : "");

            // counter is the open state of the description: false shows the plus icon and hides
            // the text, and true shows the minus icon and the text.
            if (data.get(position).counter == false) {
                holder.ivViewDescription.setImageResource(R.drawable.ic_baseline_add_circle_outline_24);
                holder.llDescription.setVisibility(View.GONE);
            } else {
                holder.ivViewDescription.setImageResource(R.drawable.ic_baseline_remove_circle_outline_24);
                holder.llDescription.setVisibility(View.VISIBLE);
            }

            // A record with clickCounter 1 sets the static flag, which then disables this row and
            // every row bound after it.
            if (data.get(position).clickCounter == 1) {
                holder.textView.setClickable(false);
                holder.textView.setEnabled(false);
                clickCounter = 1;
            }

            if (clickCounter == 1) {
                holder.textView.setClickable(false);
                holder.textView.setEnabled(false);
            } else {
                holder.textView.setClickable(true);
                holder.textView.setEnabled(true);
            }

            // The listeners capture position and are attached again on each bind, so a tap always
            // acts on the record now shown in the row.
            final ViewHolder clickHolder = holder;
            holder.ivViewDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewDescription(data.get(position), clickHolder.ivViewDescription, clickHolder.llDescription);
                }
            });

            // Example: a display exactly 800 px wide gets 20sp text; any other width keeps the
            // size from the layout.
            if (DisplyaWidth == 800) {
                holder.textView.setTextSize(20);
            }

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDataSet(data.get(position));
                }
            });

            // The checked state comes only from isSelectedSchemes, so a recycled radio button
            // never keeps another row's check.
            if (data.get(position).isSelectedSchemes) {
                holder.textView.setChecked(true);
            } else {
                holder.textView.setChecked(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Works as an accordion: every record is closed first and then the tapped one is toggled, so
     * tapping an open row closes it and tapping a closed row leaves it as the only open one. The
     * redraw updates the icon and layout, not the view arguments.
     */
    private void viewDescription(POBBOFSchemeListInfo info, ImageView ivViewDescription, LinearLayout llDescription) {
        try {

            for (int i = 0; i < data.size(); i++) {
                data.get(i).counter = false;
                notifyDataSetChanged();
            }
            info.counter = !info.counter;
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enforces a single choice: every record is cleared, the Constants lists are emptied, and the
     * tapped record becomes the only selected one.
     */
    private void getDataSet(POBBOFSchemeListInfo info) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelectedSchemes = false;
            notifyDataSetChanged();
        }

        // Clearing selectedDivisionId1 as well drops any divisions chosen for an earlier scheme.
        Constants.selectedDivisionId1.clear();
        Constants.selectedSchemeTypeName1.clear();

        info.isSelectedSchemes = true;
        notifyDataSetChanged();

        // The flag was set to true just above, so the chosen scheme's id and name are recorded in
        // Constants here.
        if (info.isSelectedSchemes) {
            Constants.selectedSchemeId = info.getSchemeId();
            Constants.selectedSchemeTypeName1.add(info.getSchemeName());
        } else
            Constants.selectedSchemeTypeName1.remove(info.getSchemeName());
    }

    //Filter
    public void filter(String search, ArrayList<POBBOFSchemeListInfo> arrayListTemp) {
        // Case-insensitive match on the scheme name; search must not be null. Null records match
        // as an empty string, so they are kept only when the search is empty.
        search = search.toLowerCase();
        data.clear();
        if (search.length() == 0) {
            data.addAll(arrayListTemp);
        } else {
            String title;
            for (int i = 0; i < arrayListTemp.size(); i++) {
                title = (arrayListTemp.get(i) == null ? "" : arrayListTemp.get(i).getSchemeName().toLowerCase());
                if (title.contains(search)) {
                    this.data.add(arrayListTemp.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        RadioButton textView;
        TextView tvDescription;
        ImageView ivViewDescription;
        LinearLayout llDescription;
    }
}
