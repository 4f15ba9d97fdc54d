/*
 * Shows one row per product division with its invoice value, shading alternate rows. The screen
 * fills the private list through addAll, add or clearAll, and each ends in notifyDataSetChanged.
 * Each bind also reads the display width and builds an alert dialog from the progressdialog
 * layout. The dialog and its views are kept in fields that the next bind replaces.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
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
import com.ralrotor.salesapps.Respo.OrderClaimedValueListInfo;

import java.util.ArrayList;

public class OrderInvoiceValueAdapter extends RecyclerView.Adapter<OrderInvoiceValueAdapter.MyViewHolder> {
    int DisplyaWidth;
    Display display;
    private ArrayList<OrderClaimedValueListInfo> data = new ArrayList<OrderClaimedValueListInfo>();
    private LayoutInflater infalter;
    /**
     * Must be an Activity, because binding uses its window manager and its layout inflater.
     */
    private Activity mContext;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView txt_setContent;
    TextView Txt_Ok;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    boolean editBillNo=false;

    public OrderInvoiceValueAdapter(Activity mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    /**
     * Returns the same count as getItemCount, which is the method RecyclerView asks.
     */
    public int getCount() {
        return data.size();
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
     * Replaces the contents with the given references. A null argument leaves the list empty, and
     * the change is still announced.
     */
    public void addAll(ArrayList<OrderClaimedValueListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(OrderClaimedValueListInfo data) {
        try {
            this.data.add(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row takes its layout params from
        // the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_invoice_value_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // A new builder, dialog and set of view lookups are made on every bind, so these
            // fields end up holding those of the most recently bound row.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);
            // String concatenation turns a null name into the text 'null' instead of failing.
            String ProductdivisionName = data.get(position).getProduct_DivisionName();
            holder.tvDivisionName.setText("" + ProductdivisionName);
            double OrderValue = data.get(position).getInvoiceValue();
            // The double prints in Java's default form: 1500 shows as '₹1500.0' and 1500.5 as
            // '₹1500.5'.
            holder.tvOrderValue.setText("₹" + OrderValue);

            // Even positions get databackground and odd ones white. Both branches set a colour, so
            // a recycled holder never keeps its old one.
            if (position % 2 == 0) {
                holder.tblAttendance.setBackgroundColor(mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.tblAttendance.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDivisionName, tvOrderValue;
        TableLayout tblAttendance;

        /**
         * Views are looked up once, when the holder is created, and then reused on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            tvDivisionName = view.findViewById(R.id.tvDivisionName);
            tvOrderValue = view.findViewById(R.id.tvOrderValue);
            tblAttendance = (TableLayout) view.findViewById(R.id.tblAttendance);

        }
    }


}
