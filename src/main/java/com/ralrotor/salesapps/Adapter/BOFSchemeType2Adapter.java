/*
 * Feeds an AdapterView with scheme-type rows, each a radio button with the scheme name and a
 * description that can be expanded. Choice is single: tapping a radio unmarks every listed item,
 * marks the tapped one, and replaces the shared Constants.selectedDivisionId1 and
 * selectedSchemeTypeName1 contents with its id and name. Expanding a description collapses every
 * other one. The static clickCounter, once set to 1 by any item with clickCounter 1, disables each
 * radio bound afterwards in every instance of this class.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.SchemeTypeNameInfo;

import java.util.ArrayList;
import java.util.Locale;

public class BOFSchemeType2Adapter extends BaseAdapter {
    private ArrayList<SchemeTypeNameInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    /**
     * Screen width in pixels, read again on every getView and only compared with 800.
     */
    int DisplyaWidth;
    Display display;
    /**
     * Shared by all instances. getView sets it to 1, and nothing in this class sets it back to 0.
     */
    public static int clickCounter = 0;

    public BOFSchemeType2Adapter(Activity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    public int getCount() {
        return data.size();
    }

    public SchemeTypeNameInfo getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the rows with the given items; a null list leaves the adapter empty.
     */
    public void addAll(ArrayList<SchemeTypeNameInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();

        }
        notifyDataSetChanged();
    }

    /**
     * Reuses convertView when one is given; only the radio button is cached in the holder when the
     * row is first inflated.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            final int pos = position;
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.list_item_bofschemes_alert_dailog, null);
                holder = new ViewHolder();
                holder.textView = (RadioButton) convertView.findViewById(R.id.rdBOFSchemes);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // These are looked up on every call, so the holder always points at the views of the
            // row being bound.
            holder.ivViewDescription = convertView.findViewById(R.id.ivViewDescription);
            holder.llDescription = convertView.findViewById(R.id.llDescription);
            holder.tvDescription = convertView.findViewById(R.id.tvDescription);

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The "" + concatenation renders a null SchemeName as the text null.
            holder.textView.setText("" + data.get(position).SchemeName);
            holder.tvDescription.setText(Utils.isNotEmpty(data.get(position).SchemeDescription) ? data.get(position).SchemeDescription : "");
            // counter true means expanded, which shows the minus icon and a visible description.
            if (!data.get(position).counter) {
                holder.ivViewDescription.setImageResource(R.drawable.ic_baseline_add_circle_outline_24);
                holder.llDescription.setVisibility(View.GONE);
            } else {
                holder.ivViewDescription.setImageResource(R.drawable.ic_baseline_remove_circle_outline_24);
                holder.llDescription.setVisibility(View.VISIBLE);
            }

            // A locked item disables its own radio and raises the static flag, which then locks
            // every row bound after it.
            if (data.get(pos).clickCounter == 1) {
                holder.textView.setClickable(false);
                holder.textView.setEnabled(false);
                clickCounter = 1;
            }

            // The flag alone decides each row's state; when it is 0, rows are explicitly
            // re-enabled because recycled views may carry a disabled state.
            if (clickCounter == 1) {
                holder.textView.setClickable(false);
                holder.textView.setEnabled(false);
            } else {
                holder.textView.setClickable(true);
                holder.textView.setEnabled(true);
            }

            final ViewHolder finalHolder = holder;
            holder.ivViewDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewDescription(data.get(position), finalHolder.ivViewDescription, finalHolder.llDescription);
                }
            });
            // Only a display exactly 800px wide gets text size 20; others keep the layout's size.
            if (DisplyaWidth == 800)
                holder.textView.setTextSize(20);

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDataSet(data.get(position));
                }
            });

            // The checked state is set on every bind so a recycled view never keeps an old check.
            if (data.get(pos).isSelectedSchemes)
                holder.textView.setChecked(true);
            else
                holder.textView.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * After the loop the tapped item is false, so the toggle always leaves it true: the tapped
     * item ends expanded and every other item collapsed.
     */
    private void viewDescription(SchemeTypeNameInfo offers, ImageView ivViewDescription, LinearLayout llDescription) {
        try {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).counter = false;
                notifyDataSetChanged();
            }

            offers.counter = !offers.counter;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only items currently in data are unmarked, so an item hidden by filter keeps its flag.
     * Because the tapped item was just marked, the shared lists end up holding exactly one id and
     * one name, both from the tapped scheme.
     */
    private void getDataSet(SchemeTypeNameInfo offers) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelectedSchemes = false;
            notifyDataSetChanged();
        }

        Constants.selectedDivisionId1.clear();
        Constants.selectedSchemeTypeName1.clear();

        offers.isSelectedSchemes = true;
        notifyDataSetChanged();

        if (offers.isSelectedSchemes) {
            Constants.selectedDivisionId1.add(offers.SchemeId);
            Constants.selectedSchemeTypeName1.add(offers.SchemeName);
        } else {
            Constants.selectedDivisionId1.remove(offers.SchemeId);
            Constants.selectedSchemeTypeName1.remove(offers.SchemeName);
        }
    }

    /**
     * NewData must be the caller's full list, since data is cleared first. The query and the names
     * are both lowercased with the default locale, so the query "gold" matches "Diwali Gold
     * Offer". A null item or null name compares as "" and so never matches a non-empty query,
     * while an empty query shows everything. A null query throws.
     */
    public void filter(String charText, ArrayList<SchemeTypeNameInfo> NewData) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(NewData);
        } else {
            for (int i = 0; i < NewData.size(); i++) {
                String compareValue = NewData.get(i) == null || NewData.get(i).SchemeName == null ? "" : NewData.get(i).SchemeName.toLowerCase();
                if (compareValue.contains(charText)) {
                    data.add(NewData.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Plain holder stored as the row's tag; its fields are filled in getView.
     */
    public class ViewHolder {
        RadioButton textView;
        ImageView ivViewDescription;
        LinearLayout llDescription;
        TextView tvDescription;
    }
}
