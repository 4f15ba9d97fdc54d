/*
 * Shows one row per employee statistics record: the name with the code, a day/month date taken
 * from a timestamp string, planned visits, visits made, order count, whole-number order value and
 * attendance. The adapter owns the record list: addAll replaces it, add appends to it and clearAll
 * empties it, and each of them then calls notifyDataSetChanged. onBindViewHolder reads the record
 * at the given position and uses the two date formats that every new view holder assigns. Any
 * exception during binding is printed, and the row keeps whatever was set before the failure.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.Dashboard;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_BM_By_ParentInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RmTenDayVisitStatisticsAdapter extends RecyclerView.Adapter<RmTenDayVisitStatisticsAdapter.MyViewHolder> {

    /**
     * Owned by the adapter; addAll copies the given elements into it rather than keeping the
     * caller's list.
     */
    private ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> data = new ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo>();
    private LayoutInflater infalter;
    private Dashboard mContext;
    int pos;
    Display display;
    int DisplyaWidth;
    /**
     * format1 parses "yyyy-MM-dd HH:mm" and format prints "dd/MM". Both stay null until the first
     * view holder is built, and onCreateViewHolder always builds one before any bind.
     */
    SimpleDateFormat format1, format;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_EmployeeName, Txt_EmployeeCode, Txt_Day, Txt_TotalVisit, Txt_TotalVisited,
                 Txt_TotalOrder, Txt_TotalOrderValue,txtAttendance;
        LinearLayout LL_Layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // These assign the outer adapter's fields, not the holder's, so each new holder swaps
            // in fresh instances with the same patterns.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM", Locale.US);

            Txt_EmployeeName = (TextView) itemView.findViewById(R.id.Txt_EmployeeName);
            Txt_EmployeeCode = (TextView) itemView.findViewById(R.id.Txt_EmployeeCode);
            Txt_Day = (TextView) itemView.findViewById(R.id.Txt_Day);
            Txt_TotalVisit = (TextView) itemView.findViewById(R.id.Txt_TotalVisit);
            Txt_TotalVisited = (TextView) itemView.findViewById(R.id.Txt_TotalVisited);
            Txt_TotalOrder = (TextView) itemView.findViewById(R.id.Txt_TotalOrder);
            Txt_TotalOrderValue = (TextView) itemView.findViewById(R.id.Txt_TotalOrderValue);
            txtAttendance = (TextView) itemView.findViewById(R.id.txtAttendance);
            LL_Layout = (LinearLayout) itemView.findViewById(R.id.LL_Layout);
        }
    }

    public RmTenDayVisitStatisticsAdapter(Dashboard context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public RmTenDayVisitStatisticsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_rm_visit_statistics, parent, false);
        return new RmTenDayVisitStatisticsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RmTenDayVisitStatisticsAdapter.MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The separate name view is hidden, and the name appears inside the code line as "Name
            // (Code)". A name "ABC" with no code shows "ABC ()".
            holder.Txt_EmployeeName.setVisibility(View.GONE);
            holder.Txt_EmployeeName.setText((Utils.isNotEmpty(data.get(position).getEmployeeName()) ? (data.get(position).getEmployeeName()) : ""));
            holder.Txt_EmployeeCode.setText("" + (Utils.isNotEmpty(data.get(position).getEmployeeName()) ? (data.get(position).getEmployeeName()) : "")
                    + " (" + (Utils.isNotEmpty(data.get(position).getEmployeeCode()) ? (data.get(position).getEmployeeCode()) : "")
                    + ")");

            StringBuilder SB_Day = new StringBuilder();
            // Takes the first 16 characters, e.g. "yyyy-MM-ddTHH:mm", and turns the 'T' into a
            // space so format1 can parse it. A null or shorter Day string throws, and the catch
            // block then leaves every later field of this row unbound.
            String mFormattedDate = (data.get(position).getDay().substring(0, 16)).replace("T", " ");
            Date sDate = format1.parse(mFormattedDate);
            SB_Day.append(format.format(sDate));
            holder.Txt_Day.setText((Utils.isNotEmpty(SB_Day.toString()) ? SB_Day.toString() : ""));
            StringBuilder SB_PV = new StringBuilder();
            // The count is turned into text by string concatenation before it is placed in the
            // view.
            SB_PV.append("" + (data.get(position).getPlannedVisits()));
            holder.Txt_TotalVisit.setText((Utils.isNotEmpty(SB_PV.toString()) ? SB_PV.toString() : "0"));

            StringBuilder SB_LV = new StringBuilder();
            SB_LV.append("" + (data.get(position).getTotalVisited()));
            holder.Txt_TotalVisited.setText((Utils.isNotEmpty(SB_LV.toString()) ? SB_LV.toString() : "0"));

            StringBuilder SB_POB = new StringBuilder();
            SB_POB.append("" + (data.get(position).getTotalPOB()));
            holder.Txt_TotalOrder.setText((Utils.isNotEmpty(SB_POB.toString()) ? SB_POB.toString() : "0"));

            // A missing or empty attendance value shows as "A".
            holder.txtAttendance.setText((Utils.isNotEmpty(data.get(position).getAttendance()) ? (data.get(position).getAttendance()) : "A"));

            StringBuilder SB_POBValue = new StringBuilder();
            SB_POBValue.append("" + (data.get(position).getTotalPOBValue()));
            // Keeps only the part before the first '.', so "1234.5" shows "1234". An exponent form is
            // first written out in plain digits, and a value with no '.' is shown whole.
            String value = SB_POBValue.toString();
            if (value.contains("E")) {
                value = new BigDecimal(value).toPlainString();
            }
            // Example: "1234.56" shows "1234", and "1.5E3" first becomes "1500" and then shows
            // "1500".
            holder.Txt_TotalOrderValue.setText(""+(value.indexOf(".") >= 0 ? value.substring(0, value.indexOf(".")) : value));


            // The match is case-insensitive but needs the trailing space: "vacant " hides the row,
            // while "Vacant" does not. A null name throws here, so visibility and background keep
            // whatever the recycled view had before.
            if(data.get(position).getEmployeeName().equalsIgnoreCase("Vacant ")){
                holder.LL_Layout.setVisibility(View.GONE);
            }else {
                holder.LL_Layout.setVisibility(View.VISIBLE);
            }

            // Rows alternate in colour: even positions get databackground and odd positions get
            // white.
            if (position % 2 == 0) {
                holder.LL_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.LL_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the list first, so a null argument leaves it empty. pos is reset to 0, and the
     * refresh still runs.
     */
    public void addAll(ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> cCItems) {
        try {
            data.clear();
            data.addAll(cCItems);
            pos = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the item, then redraws the whole list instead of notifying a single insertion.
     */
    public void add(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo cCItem) {
        try {
            data.add(cCItem);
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
}
