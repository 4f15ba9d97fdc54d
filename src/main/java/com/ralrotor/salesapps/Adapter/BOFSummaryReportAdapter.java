/*
 * Shows one table row per BOFSummaryListInfo record in a RecyclerView: employee name with code,
 * month and year, and the new, pending, completed and total counts. Callers replace the list with
 * addAll, append with add, or empty it with clearAll, and each of these ends in
 * notifyDataSetChanged so every visible row is bound again. onCreateViewHolder inflates
 * list_bof_summary_adapter, and MyViewHolder looks up its views once. onBindViewHolder then fills
 * them for a position, enlarges the text on an 800-pixel-wide display and alternates the row
 * colour. An exception while binding is printed, and from that step on the row keeps the text it
 * already had.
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
import com.ralrotor.salesapps.Respo.BOFSummaryListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BOFSummaryReportAdapter extends RecyclerView.Adapter<BOFSummaryReportAdapter.MyViewHolder> {
    Display display;
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Owned by the adapter; addAll copies the caller's elements in, so later changes to the
     * caller's list show only after another addAll.
     */
    private ArrayList<BOFSummaryListInfo> data = new ArrayList<>();
    int DisplyaWidth;
    SimpleDateFormat format1, format;
    int pos;

    public BOFSummaryReportAdapter(Activity context) {

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clearing comes first, so a null argument makes addAll throw after the list is already empty;
     * the exception is printed and an empty list is shown.
     */
    public void addAll(ArrayList<BOFSummaryListInfo> d) {

        try {
               this.data.clear();
                this.data.addAll(d);
                pos = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try so the view refreshes even when the copy fails.
        notifyDataSetChanged();
    }
    /**
     * Appends at the end but still reports a full data change, so every visible row is bound
     * again.
     */
    public void add(BOFSummaryListInfo d) {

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

        TextView tvEmployeeName,tvMonthYear,tvNewBOF,tvPendingBOF,tvTotalBOF,tvCompletedBOF;
        TableRow Tbl_Layout;
        TableLayout tblAttendance;

        public MyViewHolder(View view) {
            super(view);
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM", Locale.US);
            tvEmployeeName = view.findViewById(R.id.tvEmployeeName);
            tvMonthYear = view.findViewById(R.id.tvMonthYear);
            tvNewBOF = view.findViewById(R.id.tvNewBOF);
            tvPendingBOF = view.findViewById(R.id.tvPendingBOF);
            tvTotalBOF = view.findViewById(R.id.tvTotalBOF);
            tvCompletedBOF = view.findViewById(R.id.tvCompletedBOF);
            Tbl_Layout = view.findViewById(R.id.Tbl_Layout);
            tblAttendance = view.findViewById(R.id.tblAttendance);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_bof_summary_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int posi1) {
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Built as "Name (Code)"; only the name is checked below, so a null code shows as
            // "Name (null)".
            String EmployeeAll=""+data.get(posi1).getEmpName()+" (" + data.get(posi1).getEmpCode() + ")";

            holder.tvEmployeeName.setText(Utils.isNotEmpty((data.get(posi1).getEmpName())) ? EmployeeAll : "");
            // Prefixing "" turns a null value into the text "null" before the emptiness check.
            String MonthYr=""+data.get(posi1).getMonthYear();
            holder.tvMonthYear.setText(Utils.isNotEmpty((MonthYr)) ? MonthYr : "");
            String NewBOF=""+data.get(posi1).getNewBOF();
            holder.tvNewBOF.setText(Utils.isNotEmpty((NewBOF)) ? NewBOF : "");
            String PendingBOF=""+data.get(posi1).getPendingBOF();

            holder.tvPendingBOF.setText(Utils.isNotEmpty((PendingBOF)) ? PendingBOF : "f");
            holder.tvCompletedBOF.setText(Utils.isNotEmpty((data.get(posi1).getCompletedBOF())) ? data.get(posi1).getCompletedBOF() : "");
            String TotBOF=data.get(posi1).getTotalBOF();

            // The total is shown without any check, so a null value appears as "null".
            holder.tvTotalBOF.setText(""+ TotBOF);

            // Only a width of exactly 800 pixels switches all six fields to size 18; any other
            // width keeps the layout's sizes.
            if (DisplyaWidth == 800) {
                holder.tvEmployeeName.setTextSize(18);
                holder.tvMonthYear.setTextSize(18);
                holder.tvNewBOF.setTextSize(18);
                holder.tvPendingBOF.setTextSize(18);
                holder.tvTotalBOF.setTextSize(18);
                holder.tvCompletedBOF.setTextSize(18);
            }

            // Positions 0, 2 and 4 get databackground and 1, 3 and 5 get white; the colour is set
            // on every bind because a recycled row keeps its last colour.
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
