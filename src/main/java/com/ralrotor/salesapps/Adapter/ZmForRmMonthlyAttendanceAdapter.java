/*
 * Lists one monthly attendance summary per ZmForBmRmAttendanceInfo in a RecyclerView for
 * MonthWiseAttendanceForZmRm. Each card shows week-off, absent, present, leave and holiday totals
 * and an employee label whose format depends on the logged-in designation from PreferenceManager.
 * While binding, each row passes its position and its own nested RecyclerView to the activity's
 * GetAllRmAttendance, which supplies that row's further content. addAll, add and clearAll change
 * the rows and call notifyDataSetChanged.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.MonthWiseAttendance.MonthWiseAttendanceForZmRm;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ZmForBmRmAttendanceInfo;

import java.util.ArrayList;

public class ZmForRmMonthlyAttendanceAdapter extends RecyclerView.Adapter<ZmForRmMonthlyAttendanceAdapter.MyViewHolder> {

    /**
     * Typed as the concrete activity because onBindViewHolder calls its GetAllRmAttendance and
     * reads its window manager.
     */
    private MonthWiseAttendanceForZmRm mContext;
    private ArrayList<ZmForBmRmAttendanceInfo> data = new ArrayList<>();

    private LayoutInflater infalter;
    Display display;
    int DisplyaWidth;

    int pos;

    /**
     * Adapter-wide fields overwritten on every bind, so they hold the last bound row's values, not
     * per-row state.
     */
    int totalAbsent;
    int totalWeekOff;

    int getTotalAbsent;

    public ZmForRmMonthlyAttendanceAdapter(MonthWiseAttendanceForZmRm context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }


    @Override
    public ZmForRmMonthlyAttendanceAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_zmforbmrm_monthlyattendance, viewGroup, false);
        return new ZmForRmMonthlyAttendanceAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Both counts must parse as integers; a null value or text such as "2.5" throws
            // NumberFormatException.
            totalAbsent = Integer.parseInt(data.get(position).TotalAbsent);
            totalWeekOff = Integer.parseInt(data.get(position).TotalWeekOff);
            getTotalAbsent = totalAbsent - totalWeekOff;

            String TotalWO = data.get(position).TotalWeekOff;
            // The week-off, present, leave and holiday totals are shown as raw strings; only the
            // absent count is shown after parsing, so an absent value of "05" appears as 5.
            holder.txtTotalWeeklyOff.setText("Total WO = " + TotalWO);

            holder.txtTotalAbsent.setText("Total A = " + totalAbsent);
            String TotalP = data.get(position).TotalPresent;

            holder.txtTotalPresent.setText("Total P = " + TotalP);
            String TotalL = data.get(position).TotalLeave;

            holder.txtTotalLeave.setText("Total L = " + TotalL);

            String TotalHoliday = data.get(position).TotalHoliday;
            holder.tvHolyDay.setText("Total H = " + TotalHoliday);

            StringBuilder stringBuilder = new StringBuilder();
            // When the designation equals Utils.zmDesignation, ignoring case, EmployeeDetail is
            // shown as is; otherwise name and code are combined, for example "Employee Name : X
            // (E12)".
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                stringBuilder.append("Employee Name : ").append(data.get(position).EmployeeDetail);

            } else {
                stringBuilder.append("Employee Name : ").append(data.get(position).EmployeeName).append(" (").
                        append(data.get(position).EmployeeCode).append(")");

            }

            holder.txtEmployeeName.setText(stringBuilder.toString());


            // Larger text on 800px-wide screens
            if (DisplyaWidth == 800) {

                holder.txtDay.setTextSize(16);
                holder.txtTotalVisit.setTextSize(16);
                holder.txtTotalVisited.setTextSize(16);
                holder.txtAttendance.setTextSize(16);
                holder.txtTotalOrder.setTextSize(16);
                holder.txtTotalOrderValue.setTextSize(16);
                holder.txtWeeklyOff.setTextSize(16);
                holder.txtAbsent.setTextSize(16);
                holder.txtPresent.setTextSize(16);
                holder.txtLeave.setTextSize(16);
                holder.txtTotalWeeklyOff.setTextSize(16);
                holder.txtTotalAbsent.setTextSize(16);
                holder.txtTotalPresent.setTextSize(16);
                holder.txtTotalLeave.setTextSize(16);
                holder.tvHolyDay.setTextSize(16);
                holder.tvHoliday.setTextSize(16);
                holder.txtEmployeeName.setTextSize(18);


            }
            // Called last, after the summary is bound, with this holder's own nested list so the
            // activity fills the right row.
            mContext.GetAllRmAttendance(position, holder.rcyMonthWiseAttendance);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty after the caught exception, and the
     * list is still notified.
     */
    public void addAll(ArrayList<ZmForBmRmAttendanceInfo> items) {
        try {
            data.clear();
            data.addAll(items);
            pos = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(ZmForBmRmAttendanceInfo items) {
        try {
            data.add(items);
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
     * The position doubles as the id; RecyclerView reads it only when stable ids are enabled.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Looks up every view once per holder, so binding only sets text and sizes;
     * rcyMonthWiseAttendance is the nested list handed to the activity.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDay, txtTotalVisit, txtTotalVisited, txtAttendance, txtTotalOrder, txtTotalOrderValue, txtWeeklyOff, txtAbsent, txtPresent, txtLeave, txtTotalWeeklyOff,
                txtTotalAbsent, txtTotalPresent, txtTotalLeave, txtEmployeeName, tvHoliday, tvHolyDay;

        RecyclerView rcyMonthWiseAttendance;

        public MyViewHolder(View view) {
            super(view);

            txtDay = (TextView) view.findViewById(R.id.txtDay);
            txtTotalVisit = (TextView) view.findViewById(R.id.txtTotalVisit);
            txtTotalVisited = (TextView) view.findViewById(R.id.txtTotalVisited);
            txtAttendance = (TextView) view.findViewById(R.id.txtAttendance);
            txtTotalOrder = (TextView) view.findViewById(R.id.txtTotalOrder);
            txtTotalOrderValue = (TextView) view.findViewById(R.id.txtTotalOrderValue);
            txtWeeklyOff = (TextView) view.findViewById(R.id.txtWeeklyOff);
            txtAbsent = (TextView) view.findViewById(R.id.txtAbsent);
            txtPresent = (TextView) view.findViewById(R.id.txtPresent);
            txtLeave = (TextView) view.findViewById(R.id.txtLeave);
            txtTotalWeeklyOff = (TextView) view.findViewById(R.id.txtTotalWeeklyOff);
            txtTotalAbsent = (TextView) view.findViewById(R.id.txtTotalAbsent);
            txtTotalPresent = (TextView) view.findViewById(R.id.txtTotalPresent);
            txtTotalLeave = (TextView) view.findViewById(R.id.txtTotalLeave);
            txtEmployeeName = (TextView) view.findViewById(R.id.txtEmployeeName);
            tvHoliday = (TextView) view.findViewById(R.id.tvHoliday);
            tvHolyDay = (TextView) view.findViewById(R.id.tvHolyDay);

            rcyMonthWiseAttendance = (RecyclerView) view.findViewById(R.id.rcyMonthWiseAttendance);


        }

    }


}
