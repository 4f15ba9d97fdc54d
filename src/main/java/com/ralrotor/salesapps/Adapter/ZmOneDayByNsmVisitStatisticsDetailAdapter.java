/*
 * Shows one row of visit statistics per record: the employee name with its code, the day as dd/MM,
 * planned visits, visits made, order count, attendance and order value as a whole number. addAll,
 * add and clearAll change the backing list and then refresh the whole list. RecyclerView then
 * calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it. The two date formats
 * are adapter fields that each new view holder assigns, so they are ready before any bind. The
 * screen width is read again on every bind.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.Dashboard;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.Get5Days_Statistics_Of_ZM_For_NSMInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static com.ralrotor.salesapps.AllComman.Utils.isNotEmpty;

public class ZmOneDayByNsmVisitStatisticsDetailAdapter extends RecyclerView.Adapter<ZmOneDayByNsmVisitStatisticsDetailAdapter.MyViewHolder> {
    /**
     * Backing list for the rows; in this class it changes only through addAll, add and clearAll.
     */
    private ArrayList<Get5Days_Statistics_Of_ZM_For_NSMInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Dashboard mContext;
    int pos;
    /**
     * format1 reads "yyyy-MM-dd HH:mm" and format writes "dd/MM"; they are set in the view-holder
     * constructor, which RecyclerView runs before it binds that holder.
     */
    SimpleDateFormat format, format1;
    Display display;
    int DisplyaWidth;

    public ZmOneDayByNsmVisitStatisticsDetailAdapter(Dashboard context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the list and then copies every record from sales; if sales is null the copy throws,
     * the catch leaves the list empty, and the refresh still runs.
     */
    public void addAll(ArrayList<Get5Days_Statistics_Of_ZM_For_NSMInfo> sales) {
        try {
            data.clear();
            data.addAll(sales);
            pos = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try so the list is redrawn even when the copy failed.
        notifyDataSetChanged();
    }

    /**
     * Appends one record and redraws the whole list rather than only the new row.
     */
    public void add(Get5Days_Statistics_Of_ZM_For_NSMInfo sales) {
        try {
            data.add(sales);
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_rm_visit_statistics, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Width in pixels, read on each bind and used only in the 800 check below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The separate name view is hidden; the name is shown in the code view instead, as "N
            // (C)" for name N and code C, and an empty name gives " (C)".
            holder.Txt_EmployeeName.setVisibility(View.GONE);
            holder.Txt_EmployeeName.setText(isNotEmpty(data.get(position).getEmployeeName()) ? data.get(position).getEmployeeName() : "");
            holder.Txt_EmployeeCode.setText(""+(isNotEmpty(data.get(position).getEmployeeName()) ? data.get(position).getEmployeeName() : "")+" ("+(isNotEmpty(data.get(position).getEmployeeCode()) ? data.get(position).getEmployeeCode() : "")+")");
            StringBuilder formattedDate = new StringBuilder();
            // Keeps the first 16 characters of the day and turns the "T" separator into a space to
            // match format1; a shorter or unparsable string throws, and the catch ends binding for
            // this row here, so the later views keep whatever they held before.
            String formattedDate1 = data.get(position).getDay().substring(0, 16).replace("T", " ");
            Date date = format1.parse(formattedDate1);
            formattedDate.append(format.format(date));
            holder.Txt_Day.setText(isNotEmpty(formattedDate.toString()) ? formattedDate.toString() : "");

            StringBuilder totalVisit = new StringBuilder();
            totalVisit.append(data.get(position).getPlannedVisits());
            // "0" appears only when the appended text is empty by isNotEmpty.
            holder.Txt_TotalVisit.setText(isNotEmpty(totalVisit.toString()) ? totalVisit.toString() : "0");

            StringBuilder totalVisited = new StringBuilder();
            totalVisited.append(data.get(position).getTotalVisited());
            holder.Txt_TotalVisited.setText(isNotEmpty(totalVisited.toString()) ? totalVisited.toString() : "0");

            StringBuilder totalOrder = new StringBuilder();
            totalOrder.append(data.get(position).getTotalPOB());
            holder.Txt_TotalOrder.setText(isNotEmpty(totalOrder.toString()) ? totalOrder.toString() : "0");

            // A missing attendance value is shown as "A".
            holder.txtAttendance.setText(isNotEmpty(data.get(position).getAttendance()) ?data.get(position).getAttendance() : "A");

            StringBuilder totalOrderValue = new StringBuilder();
            totalOrderValue.append(data.get(position).getTotalPOBValue());
            // Keeps the text before the first "." to show the value as a whole number, so
            // "1520.75" becomes "1520". An exponent form is first written out in plain digits, and a
            // value with no "." is shown whole.
            String value = totalOrderValue.toString();
            if (value.contains("E")) {
                value = new BigDecimal(value).toPlainString();
            }
            holder.Txt_TotalOrderValue.setText(value.indexOf(".") >= 0 ? value.substring(0, value.indexOf(".")) : value);
            // Only a display exactly 800 pixels wide gets 18sp text on every field; other widths
            // keep the layout sizes.
            if (DisplyaWidth == 800) {
                holder.Txt_EmployeeName.setTextSize(18);
                holder.Txt_EmployeeCode.setTextSize(18);
                holder.Txt_Day.setTextSize(18);
                holder.Txt_TotalVisit.setTextSize(18);
                holder.Txt_TotalVisited.setTextSize(18);
                holder.Txt_TotalOrder.setTextSize(18);
                holder.Txt_TotalOrderValue.setTextSize(18);
                holder.txtAttendance.setTextSize(18);
            }
            // Compares with "Vacant " including its trailing space, ignoring case; a hidden row
            // still counts toward getItemCount.
            if (data.get(position).getEmployeeName().equalsIgnoreCase("Vacant ")) {
                holder.LL_Layout.setVisibility(View.GONE);
            } else {
                holder.LL_Layout.setVisibility(View.VISIBLE);
            }
            // Even positions get the databackground colour and odd ones white, so rows 0 and 2 are
            // tinted and row 1 is white.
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
        // The id is the row position, so it changes whenever the list is reordered or refilled.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Txt_EmployeeName, Txt_EmployeeCode, Txt_Day, Txt_TotalVisit, Txt_TotalVisited, Txt_TotalOrder, Txt_TotalOrderValue,
                txtAttendance;
        LinearLayout LL_Layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Reassigns the shared adapter formats each time a holder is built; every holder ends
            // up using the same two instances.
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
}
