/*
 * Shows one row per current-day statistics record, with employee name and code, the day as dd/MM,
 * visit and order counts, attendance and whole-number order value. addAll keeps only the records
 * whose designation matches Constants.employeeType. filter rebuilds the list from a
 * caller-supplied list by matching employee codes. Both replace the backing list and then refresh
 * it all, after which RecyclerView inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder. The date formats are adapter fields set by each view-holder constructor, and
 * the screen width is read on every bind.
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
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_RM_By_ParentInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static com.ralrotor.salesapps.AllComman.Utils.isNotEmpty;

public class ZmOneDayVisitStatisticsforbmAdapter extends RecyclerView.Adapter<ZmOneDayVisitStatisticsforbmAdapter.MyViewHolder> {
    /**
     * Rows currently shown; addAll, add, clearAll and filter each rewrite it before refreshing.
     */
    private ArrayList<GetCurrent_Day_Statistics_Of_RM_By_ParentInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Dashboard mContext;
    int pos;
    /**
     * Shared parse and display formats, assigned when a view holder is built and therefore in
     * place before that holder is bound.
     */
    SimpleDateFormat format, format1;
    Display display;
    int DisplyaWidth;

    public ZmOneDayVisitStatisticsforbmAdapter(Dashboard context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * When Constants.employeeType is "All" every record is copied. Otherwise the short codes ZM,
     * RM and BM are first mapped to the Utils designation strings, and each record is kept only if
     * its mapped designation equals employeeType, ignoring case. For example, an "RM" record is
     * kept when employeeType matches Utils.rmDesignation.
     */
    public void addAll(ArrayList<GetCurrent_Day_Statistics_Of_RM_By_ParentInfo> sales) {
        try {
            data.clear();
            if (Constants.employeeType.equalsIgnoreCase("All")) {
                data.addAll(sales);
            } else {
                for (int i = 0; i < sales.size(); i++) {
                    String designation = sales.get(i).getDesignationName();
                    // Designations other than ZM, RM and BM are compared unchanged; a null
                    // designation throws, and the catch keeps only the rows added before it.
                    if (designation.equalsIgnoreCase("ZM"))
                        designation = Utils.zmDesignation;
                    else if (designation.equalsIgnoreCase("RM"))
                        designation = Utils.rmDesignation;
                    else if (designation.equalsIgnoreCase("BM"))
                        designation = Utils.bmDesignation;
                    if (designation.equalsIgnoreCase(Constants.employeeType)) {
                        data.add(sales.get(i));
                    }

                }
            }
            pos = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the list redraws even when filtering stopped early.
        notifyDataSetChanged();
    }

    /**
     * Adds one record without the designation check that addAll applies.
     */
    public void add(GetCurrent_Day_Statistics_Of_RM_By_ParentInfo sales) {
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
        // The row view is not attached here because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_rm_visit_statistics, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The name view stays hidden; name and code are shown together as "N (C)", with either
            // part empty when missing.
            holder.Txt_EmployeeName.setVisibility(View.GONE);
            holder.Txt_EmployeeName.setText(isNotEmpty(data.get(position).getEmployeeName()) ? data.get(position).getEmployeeName() : "");
            holder.Txt_EmployeeCode.setText("" + (isNotEmpty(data.get(position).getEmployeeName()) ?data.get(position).getEmployeeName() : "")+" ("+(isNotEmpty(data.get(position).getEmployeeCode()) ? data.get(position).getEmployeeCode() : "")+")");
            StringBuilder formattedDate = new StringBuilder();
            // The day is cut to its first 16 characters with "T" replaced by a space so format1
            // can parse it. A shorter or unparsable value throws, and binding of this row stops at
            // this step.
            String formattedDate1 = data.get(position).getDay().substring(0, 16).replace("T", " ");
            Date date = format1.parse(formattedDate1);
            formattedDate.append(format.format(date));
            holder.Txt_Day.setText(isNotEmpty(formattedDate.toString()) ? formattedDate.toString() : "");

            StringBuilder totalVisit = new StringBuilder();
            totalVisit.append(data.get(position).getPlannedVisits());
            // Falls back to "0" only when the appended count text is empty.
            holder.Txt_TotalVisit.setText(isNotEmpty(totalVisit.toString()) ? totalVisit.toString() : "0");

            StringBuilder totalVisited = new StringBuilder();
            totalVisited.append(data.get(position).getTotalVisited());
            holder.Txt_TotalVisited.setText(isNotEmpty(totalVisited.toString()) ? totalVisited.toString() : "0");

            StringBuilder totalOrder = new StringBuilder();
            totalOrder.append(data.get(position).getTotalPOB());
            holder.Txt_TotalOrder.setText(isNotEmpty(totalOrder.toString()) ? totalOrder.toString() : "0");

            // "A" is shown when attendance is empty.
            holder.txtAttendance.setText(isNotEmpty(data.get(position).getAttendance()) ?data.get(position).getAttendance() : "A");

            StringBuilder totalOrderValue = new StringBuilder();
            totalOrderValue.append(data.get(position).getTotalPOBValue());
            // Cuts off everything from the first ".", so "980.0" becomes "980". An exponent form is
            // first written out in plain digits, and a value with no "." is shown whole.
            String value = totalOrderValue.toString();
            if (value.contains("E")) {
                value = new BigDecimal(value).toPlainString();
            }
            holder.Txt_TotalOrderValue.setText(value.indexOf(".") >= 0 ? value.substring(0, value.indexOf(".")) : value);
            // Enlarges every text field to 18sp only on a display exactly 800 pixels wide.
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
            // Matches "Vacant " with its trailing space and any letter case. Such a row is hidden
            // but still counted by getItemCount.
            if (data.get(position).getEmployeeName().equalsIgnoreCase("Vacant ")) {
                holder.LL_Layout.setVisibility(View.GONE);
            } else {
                holder.LL_Layout.setVisibility(View.VISIBLE);
            }
            // Rows alternate in colour: even positions use databackground and odd ones white.
            if (position % 2 == 0) {
                holder.LL_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.LL_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Txt_EmployeeName, Txt_EmployeeCode, Txt_Day, Txt_TotalVisit, Txt_TotalVisited, Txt_TotalOrder, Txt_TotalOrderValue,
                txtAttendance;
        LinearLayout LL_Layout;

        public MyViewHolder(View itemView) {
            super(itemView);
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

    // Filters rows by employee code
    public void filter(String charText, ArrayList<GetCurrent_Day_Statistics_Of_RM_By_ParentInfo> sales) {
        // The query is lower-cased to compare with lower-cased codes; a null query throws before
        // the list is cleared.
        charText = charText.toLowerCase();
        data.clear();
        // An empty query restores every record of sales; the designation filter of addAll is not
        // applied here.
        if (charText.length() == 0) {
            data.addAll(sales);
        } else {
            for (int i = 0; i < sales.size(); i++) {
                // A null record yields "" and never matches, since an empty query was handled
                // above. A query of "12" keeps codes such as "E120" and "x12".
                String desc = sales.get(i) == null ? "" : sales.get(i).getEmployeeCode().toLowerCase();
                if (desc.contains(charText)) {
                    data.add(sales.get(i));
                }
            }
        }
        // Redraws the list once after the whole rebuild.
        notifyDataSetChanged();
    }
}
