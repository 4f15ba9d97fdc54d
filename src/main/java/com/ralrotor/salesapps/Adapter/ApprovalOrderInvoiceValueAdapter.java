/*
 * Shows one table row per pending order invoice entry, giving the product division name and the
 * invoice value with a rupee sign, with row backgrounds alternating by position. The screen fills
 * the adapter through addAll, add or clearAll. Each of these changes the adapter's list and then
 * asks the RecyclerView to rebind. onCreateViewHolder inflates a row and MyViewHolder looks up its
 * views once, so onBindViewHolder only writes values into them.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderClaimInvoicePendingInfo;

import java.util.ArrayList;

public class ApprovalOrderInvoiceValueAdapter extends RecyclerView.Adapter<ApprovalOrderInvoiceValueAdapter.MyViewHolder> {

    //progressdialog
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Ok, Txt_Message, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    boolean editBillNo = false;
    Display display;
    int DisplyaWidth;
    private Activity mContext;
    /**
     * Rows in display order; getItemCount and the bind position both index into this list.
     */
    private ArrayList<OrderClaimInvoicePendingInfo> data = new ArrayList<OrderClaimInvoicePendingInfo>();
    private LayoutInflater infalter;

    public ApprovalOrderInvoiceValueAdapter(Activity context) {
        this.infalter = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Returns the same count as getItemCount, for callers that ask for it by this name.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all rows with details' elements. A null details is caught and printed, leaving no
     * rows, and the refresh still runs.
     */
    public void addAll(ArrayList<OrderClaimInvoicePendingInfo> details) {
        try {
            data.clear();
            data.addAll(details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one row at the end, then rebinds the whole list rather than only the new item.
     */
    public void add(OrderClaimInvoicePendingInfo ReportDetails) {
        try {
            data.add(ReportDetails);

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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row takes the parent's layout
        // parameters while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_order_invoice_value_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Each bind builds a new dialog from the progressdialog layout and stores it and its
            // views in the adapter's fields, replacing those from the previous bind.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater li = mContext.getLayoutInflater();
            View promptsView = li.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptsView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) promptsView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) promptsView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) promptsView.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) promptsView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) promptsView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) promptsView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) promptsView.findViewById(R.id.Rl_AddMore);

            String divisionstr = data.get(position).Product_DivisionName;
            holder.tvDivisionName.setText("" + divisionstr);

            holder.tvOrderValue.setText("\u20b9" + data.get(position).InvoiceValue);

            // Even positions get the databackground colour and odd positions white, so rows 0, 2
            // and 4 are tinted. Both branches set a colour because a recycled holder keeps its
            // last one.
            if (position % 2 == 0) {
                holder.tblAttendance.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.tblAttendance.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the position as the id, so an id follows a row's place in the list rather than its
     * content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDivisionName, tvOrderValue;
        TableLayout tblAttendance;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvDivisionName = (TextView) itemView.findViewById(R.id.tvDivisionName);
            tvOrderValue = (TextView) itemView.findViewById(R.id.tvOrderValue);
            tblAttendance = (TableLayout) itemView.findViewById(R.id.tblAttendance);
        }
    }
}
