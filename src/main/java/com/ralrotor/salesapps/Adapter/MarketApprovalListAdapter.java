/*
 * Shows territory markets with their approval state in a list, for any Activity, from a list the
 * adapter holds itself. addAll, add, clearAll and filter replace that list, and each ends with
 * notifyDataSetChanged. getView shows each market's name, its approval date with slashes, and its
 * partner count. It also prepares a status label from the string Isapproved but leaves that label
 * invisible. filter matches the query against TerritoryMarketName.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MarketApprovalListAdapter extends BaseAdapter {

    /**
     * The rows shown; filter and addAll clear it before refilling it.
     */
    private ArrayList<TerritoryMarketDeatileInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity context;
    SimpleDateFormat sdf;
    /**
     * Read again from the default display, in pixels, on every getView call; only exactly 800
     * enlarges the text.
     */
    int DisplyaWidth ;
    Display display;



    public MarketApprovalListAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerritoryMarketDeatileInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it shifts when filter changes which markets are shown.
        return i;
    }

    /**
     * If copying fails after the clear, the exception is printed and the empty list is still
     * shown.
     */
    public void addAll(ArrayList<TerritoryMarketDeatileInfo> data_new) {
        try {
            data.clear();
            data.addAll(data_new);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TerritoryMarketDeatileInfo obj) {
        try {
            data.add(obj);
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
     * The constructor ignores its view argument; getView sets the fields, with textView set only
     * on first inflation.
     */
    public class ViewHolder {
        TextView tvTPName,tvTPName1, tvCreateDateTime, tvCDateTime,  textView, tvStatus, tvTotMeetings;

        public ViewHolder(View v) {

        }
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_territory_approval_list, null);
            holder = new ViewHolder(convertView);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            display = context.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            sdf= new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);

            // tvTPName1 and tvCreateDateTime get no text below; only their text size is changed,
            // at width 800.
            holder.tvTPName1 = (TextView) convertView.findViewById(R.id.tvTPName1);
            holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.tvCreateDateTime = (TextView) convertView.findViewById(R.id.tvCreateDateTime);
            holder.tvCDateTime = (TextView) convertView.findViewById(R.id.tvCDateTime);
            holder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);

            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TerritoryMarketName) ? data.get(position).TerritoryMarketName : "-");
            // A null or empty ApprovalDateTime shows a dash; dashes
            // become slashes.
            holder.tvCDateTime.setText(data.get(position).ApprovalDateTime != null && Utils.isNotEmpty(data.get(position).ApprovalDateTime.replace("-","/")) ? data.get(position).ApprovalDateTime.replace("-","/") : "-");
            // BusinessPartnerCount is a string, shown as it is or as "-" when empty.
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BusinessPartnerCount) ? data.get(position).BusinessPartnerCount : "-");
            // INVISIBLE keeps the label's space. Its background and text are still set below but
            // never shown.
            holder.tvStatus.setVisibility(View.INVISIBLE);

            // Isapproved is compared as a string: "0" gives Pending, "1" gives Approved, and any
            // other value gives Rejected. A null Isapproved throws, which the catch below prints,
            // and the padding and text sizes are then skipped.
            if (data.get(position).Isapproved.equals("0")) {

                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");

            } else if (data.get(position).Isapproved.equals("1")) {
                holder.tvStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
            } else {
                holder.tvStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
            }

            holder.tvStatus.setPadding((int) context.getResources().getDimension(R.dimen._5sdp),
                    (int) context.getResources().getDimension(R.dimen._2sdp),
                    (int) context.getResources().getDimension(R.dimen._5sdp),
                    (int) context.getResources().getDimension(R.dimen._2sdp));

            // setTextSize with a plain number uses sp units; rows at other widths keep the sizes
            // from the layout.
            if (DisplyaWidth == 800) {
                holder.tvTPName.setTextSize(18);
                holder.tvTPName1.setTextSize(20);
                holder.tvStatus.setTextSize(18);
                holder.tvCreateDateTime.setTextSize(18);
                holder.tvCDateTime.setTextSize(20);
                holder.tvTotMeetings.setTextSize(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    // Filter Class
    public void filter(String charText, ArrayList<TerritoryMarketDeatileInfo> tempList1) {
        // Both the query and each name are lowercased with the default locale, so matching ignores
        // case.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every market in tempList1. tempList1 must be a separate list
        // from data, which is cleared first.
        if (charText.length() == 0) {
            data.addAll(tempList1);
        } else {

            for (int i = 0; i < tempList1.size(); i++) {
                    // A null entry or name becomes "", which matches no non-empty query. Otherwise
                    // a substring test is used, so "nor" matches "North Zone".
                    String marketName = tempList1.get(i) == null || tempList1.get(i).TerritoryMarketName == null ? "" : tempList1.get(i).TerritoryMarketName;
                    if (marketName.toLowerCase().contains(charText)) {
                        data.add(tempList1.get(i));
                    }
            }


        }
        notifyDataSetChanged();
    }
}
