/*
 * Shows one table row per day from a list of records that hold their values as public string
 * fields. Each row gets day/month, planned and visited counts, order count, order value and
 * attendance, with "0" or "A" standing in for empty values. The list is managed through addAll,
 * add and clearAll, and each calls notifyDataSetChanged. On each bind the display width is read
 * through the Activity, and at exactly 800 pixels wide every text is enlarged. Any exception
 * during binding is printed, and the row keeps whatever was set before the failure.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmTenDayVisitStatisticsListInfo;

import java.util.ArrayList;

public class RmTenDayVisitStatisticsDetailAdapter extends RecyclerView.Adapter<RmTenDayVisitStatisticsDetailAdapter.MyViewHolder> {

    private ArrayList<RmTenDayVisitStatisticsListInfo> data = new ArrayList<RmTenDayVisitStatisticsListInfo>();
    private LayoutInflater infalter;
    private Activity mContext;
    int pos;
    Display display;
    int DisplyaWidth;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_Day, Txt_TotalVisit
                , Txt_TotalVisited
                , Txt_TotalOrder, Txt_TotalOrderValue,txtAttendance;
        TableRow Tbl_Layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            Txt_Day = (TextView) itemView.findViewById(R.id.Txt_Day);
            Txt_TotalVisit = (TextView) itemView.findViewById(R.id.Txt_TotalVisit);
            Txt_TotalVisited = (TextView) itemView.findViewById(R.id.Txt_TotalVisited);
            Txt_TotalOrder = (TextView) itemView.findViewById(R.id.Txt_TotalOrder);
            Txt_TotalOrderValue = (TextView) itemView.findViewById(R.id.Txt_TotalOrderValue);
            txtAttendance = (TextView) itemView.findViewById(R.id.txtAttendance);
            Tbl_Layout = (TableRow) itemView.findViewById(R.id.Tbl_Layout);
        }
    }


    /**
     * An Activity is needed because onBindViewHolder reaches the window manager through it.
     */
    public RmTenDayVisitStatisticsDetailAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public RmTenDayVisitStatisticsDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_bm_visit_statistics, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The joined string always contains '/', so it is never empty. A day of "5" and month
            // of "7" shows "5/7", and null parts appear as "null".
            holder.Txt_Day.setText((Utils.isNotEmpty(data.get(position).sDay + "/" + data.get(position).sMonth) ? (data.get(position).sDay + "/" + data.get(position).sMonth).trim() : "-"));
            // Planned visits, visits made and order count each show "0" when their field is empty.
            holder.Txt_TotalVisit.setText(( Utils.isNotEmpty(data.get(position).TotalBP)?data.get(position).TotalBP: "0"));
            holder.Txt_TotalVisited.setText(( Utils.isNotEmpty(data.get(position).VisitBP)?data.get(position).VisitBP: "0"));
            holder.Txt_TotalOrder.setText(( Utils.isNotEmpty(data.get(position).OrderCnt)?data.get(position).OrderCnt: "0"));
            // A missing or empty attendance value shows as "A".
            holder.txtAttendance.setText(( Utils.isNotEmpty(data.get(position).Attendance)?data.get(position).Attendance: "A"));

            StringBuilder SB_PV = new StringBuilder();
            // The order value is shown as received, with "0" in its place when it is empty.
            SB_PV.append("" + (Utils.isNotEmpty(data.get(position).OrderValue)?data.get(position).OrderValue: "0"));
            holder.Txt_TotalOrderValue.setText(""+SB_PV.toString());


            // Only a width of exactly 800 pixels triggers this. setTextSize(float) takes scaled
            // pixels, so the texts become 18sp. Any other width keeps the sizes from the layout.
            if (DisplyaWidth == 800) {
                holder.Txt_Day.setTextSize(18);
                holder.Txt_TotalVisit.setTextSize(18);
                holder.Txt_TotalVisited.setTextSize(18);
                holder.Txt_TotalOrder.setTextSize(18);
                holder.Txt_TotalOrderValue.setTextSize(18);
                holder.txtAttendance.setTextSize(18);
            }

            // Rows alternate in colour: even positions get databackground and odd positions get
            // white.
            if (position % 2 == 0) {
                holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.Tbl_Layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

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
    public void addAll(ArrayList<RmTenDayVisitStatisticsListInfo> cCItems) {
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
     * Appends the item, then redraws the whole list.
     */
    public void add(RmTenDayVisitStatisticsListInfo cCItem) {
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
