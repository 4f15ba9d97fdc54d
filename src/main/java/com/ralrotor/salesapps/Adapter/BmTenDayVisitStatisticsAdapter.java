/*
 * Shows one table row per Get5Days_StatisticsInfo day in a RecyclerView: the date as day/month,
 * planned visits, visits made, order count, order value as a whole number, and attendance. addAll,
 * add and clearAll change the list, and each calls notifyDataSetChanged. onBindViewHolder converts
 * the day text with format1 and format, which MyViewHolder's constructor assigns. Binding
 * therefore relies on a holder having been created first, which RecyclerView does before any bind.
 * An exception in a bind is printed and stops filling that row at the failing step.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.Get5Days_StatisticsInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BmTenDayVisitStatisticsAdapter extends RecyclerView.Adapter<BmTenDayVisitStatisticsAdapter.MyViewHolder> {
    Display display;
    private Activity mContext;
    private LayoutInflater infalter;
    private ArrayList<Get5Days_StatisticsInfo> data = new ArrayList<>();
    int DisplyaWidth;
    /**
     * format1 reads "yyyy-MM-dd HH:mm" and format writes "dd/MM"; Locale.US keeps parsing and
     * digits independent of the device locale.
     */
    SimpleDateFormat format1, format;
    int pos;

    public BmTenDayVisitStatisticsAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null argument throws after the clear, so the exception is printed and an empty list is
     * shown.
     */
    public void addAll(ArrayList<Get5Days_StatisticsInfo> d) {

        try {
               this.data.clear();
                this.data.addAll(d);
                pos = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    public void add(Get5Days_StatisticsInfo d) {

        try {
            this.data.add(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Txt_Day,Txt_TotalVisit,Txt_TotalVisited,Txt_TotalOrder,Txt_TotalOrderValue,txtAttendance,tvDirectOrder;
        TableRow Tbl_Layout;
        TableLayout tblAttendance;

        public MyViewHolder(View view) {
            super(view);
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM", Locale.US);
            Txt_Day = view.findViewById(R.id.Txt_Day);
            Txt_TotalVisit = view.findViewById(R.id.Txt_TotalVisit);
            Txt_TotalVisited = view.findViewById(R.id.Txt_TotalVisited);
            Txt_TotalOrder = view.findViewById(R.id.Txt_TotalOrder);
            Txt_TotalOrderValue = view.findViewById(R.id.Txt_TotalOrderValue);
            txtAttendance = view.findViewById(R.id.txtAttendance);
            tvDirectOrder = view.findViewById(R.id.tvDirectOrder);
            Tbl_Layout = view.findViewById(R.id.Tbl_Layout);
            tblAttendance = view.findViewById(R.id.tblAttendance);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comon_visit_statistics, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int posi1) {
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Day arrives as an ISO timestamp; keep date and time up to minutes
            String s = data.get(posi1).getDay();
            // The first 16 characters of "yyyy-MM-ddTHH:mm:ss" are "yyyy-MM-ddTHH:mm", and
            // replacing T gives the format1 pattern. A shorter string throws
            // StringIndexOutOfBoundsException and a null one throws NullPointerException, and both
            // are caught below.
            String s1 = s.substring(0, 16).replace("T", " ");
            Date dt = format1.parse(s1);
            // Only day and month reach the screen; the year and time are dropped.
            String dt1 = format.format(dt);


            holder.Txt_Day.setText(Utils.isNotEmpty((dt1)) ? dt1 : "");
            String TotValue="";
            // Concatenating with "" turns the value into text, and a null value into "null".
            TotValue=TotValue+data.get(posi1).getPlannedVisits()+"";
            holder.Txt_TotalVisit.setText(Utils.isNotEmpty((TotValue))? TotValue : "0");

            TotValue="";

            TotValue=TotValue+data.get(posi1).getTotalVisited()+"";
            holder.Txt_TotalVisited.setText(Utils.isNotEmpty((TotValue))? TotValue : "0");

            TotValue="";
            TotValue=TotValue+data.get(posi1).getTotalPOB()+"";
            holder.Txt_TotalOrder.setText(Utils.isNotEmpty((TotValue))? TotValue : "0");

            // An empty attendance value falls back to "A".
            holder.txtAttendance.setText(Utils.isNotEmpty((data.get(posi1).getAttendance())) ? data.get(posi1).getAttendance() : "A");
            TotValue="";
            TotValue=TotValue+data.get(posi1).getTotalPOBValue()+"";
            // Keeps the text before the first dot, e.g. "1520.75" becomes "1520"; an exponent form
            // is first written out in plain digits, and a value without a dot is shown whole.
            if (TotValue.contains("E")) {
                // For example, "1.5E3" becomes "1500", which has no dot and is shown whole.
                TotValue = new BigDecimal(TotValue).toPlainString();
            }
            int dot = TotValue.indexOf(".");
            if (dot >= 0) {
                // This truncates rather than rounds, so "99.9" shows as "99".
                TotValue = TotValue.substring(0, dot);
            }
            holder.Txt_TotalOrderValue.setText(TotValue);

       // Even positions get databackground and odd ones get white; the colour is reapplied on each
       // bind because recycled rows keep their old colour.
       if (posi1 % 2 == 0) {
                holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
