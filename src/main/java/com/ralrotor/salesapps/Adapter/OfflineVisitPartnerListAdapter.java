/*
 * Backs the offline visit search list, turning each stored visit record into a row with tour plan
 * name, business partner name, tour start date and meeting status text.
 * Offline_VisitSearchActivity loads rows through addAll, add or clearAll and narrows them with
 * filter against its own full list; each call updates the private data list and then calls
 * notifyDataSetChanged. getView rebinds a row from data by position each time the list asks for
 * it.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralrotor.salesapps.Activities.Visits.Offline_VisitSearchActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimDetailsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OfflineVisitPartnerListAdapter extends BaseAdapter {

    private Offline_VisitSearchActivity mContext;
    private LayoutInflater infalter;
    SimpleDateFormat sdf;
    /**
     * Rows in display order; getCount, getItem and getView all index into this list.
     */
    private ArrayList<BmExpenseClimDetailsInfo> data= new ArrayList<>();

    public OfflineVisitPartnerListAdapter(Offline_VisitSearchActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BmExpenseClimDetailsInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is returned as the id, so ids change whenever addAll or filter changes the
        // rows.
        return i;
    }

    public void addAll(ArrayList<BmExpenseClimDetailsInfo> info) {
        try {
            // addAll replaces the rows; with a null argument the clear has already run, the
            // exception is only logged and the list is left empty.
            data.clear();
            data.addAll(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BmExpenseClimDetailsInfo info) {
        try {
            data.add(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();


    }

    /**
     * Holder kept as the row's tag; the constructor stores nothing, so getView fills the fields
     * itself.
     */
    public class ViewHolder {
        TextView tvTourPlanName;
        TextView tvTPName;
        TextView tvBusinessPName;
        TextView tvBPName;
        TextView tvTourPlanDate;
        TextView tvTPDate;
        AppCompatEditText etFromKM;
        AppCompatEditText etTOKM;
        TextView tvMTStatus ;
        TextView Txt_MettingStatus;
        TextView tvFromKm;
        TextView tvTOKm;


        public ViewHolder(View v) {

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;


        // Only a missing view is inflated; a recycled one returns its holder from the tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.offline_list_visit_tp_partner_select, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        try {

            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // Views are looked up on every bind, not only when inflating, so the holder is
            // refreshed for recycled rows too.
            holder.tvTourPlanName = (TextView) convertView.findViewById(R.id.tvTourPlanName);
            holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder.tvBusinessPName = (TextView) convertView.findViewById(R.id.tvBusinessPName);
            holder.tvBPName = (TextView) convertView.findViewById(R.id.tvBPName);
            holder.tvFromKm = (TextView) convertView.findViewById(R.id.tvFromKm);
            holder.tvTourPlanDate = (TextView) convertView.findViewById(R.id.tvTourPlanDate);
            holder.tvTPDate = (TextView) convertView.findViewById(R.id.tvTPDate);
            holder.tvMTStatus = (TextView) convertView.findViewById(R.id.tvMTStatus);
            holder.Txt_MettingStatus = (TextView) convertView.findViewById(R.id.Txt_MettingStatus);
            holder.tvTOKm = (TextView) convertView.findViewById(R.id.tvTOKm);
            holder.etFromKM = (AppCompatEditText) convertView.findViewById(R.id.etFromKM);
            holder.etTOKM = (AppCompatEditText) convertView.findViewById(R.id.etTOKM);

            // Partner name is first and last name joined by a space; trimming drops that space
            // when one part is empty, e.g. first name "A" and last name "" give "A " and show as
            // "A".
            String BPName=data.get(position).FirstName+" "+data.get(position).LastName;
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            holder.tvBPName.setText(Utils.isNotEmpty(BPName) ? BPName.trim() : "-");
            holder.tvTPDate.setText(Utils.isNotEmpty(data.get(position).TourStartDateTime) ? data.get(position).TourStartDateTime : "-");
            // The record's OptionName is shown as the meeting status, with "-" when it is empty.
            holder.Txt_MettingStatus.setText(Utils.isNotEmpty(data.get(position).OptionName)? data.get(position).OptionName : "-");

        } catch (Exception e) {
            // Binding errors are only logged, leaving the row filled up to the failing step.
            e.printStackTrace();
        }


        return convertView;
    }

    // Filters the list by tour start date
    public void filter(String charText, ArrayList<BmExpenseClimDetailsInfo> dataT) {
        // The query is lowercased in the default locale and matched as a substring of the
        // lowercased start date text, so "12" keeps every record whose date string contains "12".
        charText = charText.toLowerCase(Locale.getDefault());
        // dataT is read after data is cleared, so it must be a different list from data or the
        // result is empty.
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores every record from dataT.
            data.addAll(dataT);
        }
        else {
            for (int i = 0; i < dataT.size(); i++) {
                // Null entries and null dates become "" and never match a non-empty query.
                String tourStartDate = dataT.get(i) == null || dataT.get(i).TourStartDateTime == null ? "" : dataT.get(i).TourStartDateTime.toLowerCase();
                if (tourStartDate.contains(charText)) {
                    data.add(dataT.get(i));
                }


            }
        }
        notifyDataSetChanged();
    }
}
