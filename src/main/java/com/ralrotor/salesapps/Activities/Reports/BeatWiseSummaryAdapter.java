/*
 * Feeds a RecyclerView with tour summary entries, one table row per entry, showing the day,
 * employee name and code, attendance, planned and visited counts, area and who the employee worked
 * with. Callers fill the shown list with addAll or add, or narrow it with filter, which rebuilds
 * it from a full list the caller keeps; clearAll empties it. The holder constructor assigns the
 * shared date formats that onBindViewHolder uses, so binding relies on a holder having been
 * created first. Rows take alternating background colours by position.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourSummaryListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BeatWiseSummaryAdapter extends RecyclerView.Adapter<BeatWiseSummaryAdapter.MyViewHolder> {
    private LayoutInflater infalter;
    boolean editBillNo = false;
    private Activity mContext;
    TextView Txt_Ok;
    TextView txt_setContent;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    /**
     * format1 parses yyyy-MM-dd HH:mm and format prints only day and month as dd/MM; both are
     * assigned in the holder constructor.
     */
    SimpleDateFormat format, format1;
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Rows currently shown; filter overwrites this list, so the caller keeps the unfiltered list.
     */
    private ArrayList<TourSummaryListInfo> data = new ArrayList<>();
    int DisplyaWidth;
    Display display;


    public BeatWiseSummaryAdapter(Activity context) {

        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the given list's elements into the adapter's own list and redraws every row.
     */
    public void addAll(ArrayList<TourSummaryListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public void add(TourSummaryListInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    // Keeps entries whose employee name, employee code or area name contains the text
    public void filter(String charText, ArrayList<TourSummaryListInfo> arraylist) {
        // Lower-cases the text once so matching ignores case; an empty text restores the full
        // list.
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            String name = "", employeeCode = "", areaName = "";
            // Checks employee name, then employee code, then area name, and the first match adds
            // the entry and skips the rest, so each entry is added at most once; a null entry
            // counts as an empty string.
            for (int i = 0; i < arraylist.size(); i++) {
                name = arraylist.get(i) == null ? "" : arraylist.get(i).getEmployeeName().toLowerCase();
                if (name.contains(charText)) {
                    data.add(arraylist.get(i));
                } else {
                    employeeCode = arraylist.get(i) == null ? "" : arraylist.get(i).getEmployeeCode().toLowerCase();
                    if (employeeCode.contains(charText)) {
                        data.add(arraylist.get(i));
                    } else {
                        areaName = arraylist.get(i) == null ? "" : arraylist.get(i).getAreaName().toLowerCase();
                        if (areaName.contains(charText)) {
                            data.add(arraylist.get(i));
                        }

                    }
                }
            }

        }
        notifyDataSetChanged();

    }

    /**
     * Empties the shown list only; the caller's full list is untouched.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    @Override
    public BeatWiseSummaryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_beatwise_summary_adapter, parent, false);
        return new BeatWiseSummaryAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final BeatWiseSummaryAdapter.MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Builds a progress dialog and looks up its views on every bind, overwriting the
            // adapter fields with the latest row's dialog.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);

            LayoutInflater layoutInflater = mContext.getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.progressdialog,
                    null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView
                    .findViewById(R.id.Pro_Progress);

            Txt_Message = (TextView) dialogView
                    .findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView
                    .findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) dialogView
                    .findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) dialogView
                    .findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView
                    .findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView
                    .findViewById(R.id.Rl_AddMore);

            // The day value is cut to 16 characters with "T" replaced by a space, parsed as
            // yyyy-MM-dd HH:mm and shown as dd/MM; a null or shorter value throws and the catch
            // ends the bind here.
            String offilineDate = data.get(position).getDay();
            String ORdate = offilineDate.substring(0, 16).replace("T", " ");
            Date dt = format1.parse(ORdate);

            String OrderDate = "" + format.format(dt);

            holder.tvDate.setText(Utils.isNotEmpty((OrderDate + "").replace("-", "/")) ? (OrderDate + "").replace("-", "/") : "-");

            String strEmpName = data.get(position).getEmployeeName();
            String strEmpCode = data.get(position).getEmployeeCode();

            // Shows the name with the code in brackets, e.g. "Name (E7)".
            holder.tvEmpName.setText(strEmpName + " (" + strEmpCode + ")");

            String strAttendance = data.get(position).getAttendance();

            holder.tvAttendance.setText(strAttendance + "");

            int plannedVisits = data.get(position).getPlannedVisits();
            int totalVisited = data.get(position).getTotalVisited();

            // Shows planned first, then visited: 5 planned and 3 visited give "5/3".
            holder.tvPlannedVisits.setText(plannedVisits + "/" + totalVisited);

            String strAreaName = data.get(position).getAreaName();

            holder.tvAreaName.setText(strAreaName + "");

            // Shows "-" when there is no work-with value.
            String workWith = "" + data.get(position).getWorkWith();
            holder.tvWorkWith.setText(Utils.isNotEmpty(workWith + "") ? workWith : "-");

            // Even positions get the data background on the table; odd positions get white on the
            // table and the divider colour on the area strip, and only odd rows set the area
            // strip's colour.
            if (position%2==0){
                holder.tblAttendance.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            }else {
                holder.tblAttendance.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.llAreaName.setBackgroundColor(mContext.getResources().getColor(R.color.productdivider));
            }


        } catch (Exception e) {
            // Any failure while binding stops at that step, so the remaining views keep what a
            // previous bind left.
            e.printStackTrace();
        }

    }


    /**
     * The id is the position, so an entry's id changes whenever filter or addAll moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvEmpName, tvAttendance, tvPlannedVisits, tvAreaName, tvWorkWith, tvAreaTitle;
        TableLayout tblAttendance;
        LinearLayout llAreaName;

        public MyViewHolder(final View itemView) {
            super(itemView);

            // Assigns the adapter's shared format fields; every new holder replaces them with
            // formats of the same patterns.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM", Locale.US);

            tvEmpName = (TextView) itemView.findViewById(R.id.tvEmpName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvAttendance = (TextView) itemView.findViewById(R.id.tvAttendance);
            tvPlannedVisits = (TextView) itemView.findViewById(R.id.tvPlannedVisits);
            tvAreaName = (TextView) itemView.findViewById(R.id.tvAreaName);
            tvWorkWith = (TextView) itemView.findViewById(R.id.tvWorkWith);
            tvAreaTitle = (TextView) itemView.findViewById(R.id.tvAreaTitle);
            tblAttendance = (TableLayout) itemView.findViewById(R.id.tblAttendance);
            llAreaName = (LinearLayout) itemView.findViewById(R.id.llAreaName);
        }

    }

}
