/*
 * Shows invoice records as RecyclerView rows, each with an amount, an order number, a date and an
 * invoice image. The owning activity fills the list through addAll, add or clearAll, and each of
 * them ends with a full notifyDataSetChanged, so every visible row is rebound. Each bind reads
 * only its own row's record. Tapping the image passes its URL to a static method on
 * BOFNOCApproval, and tapping the order area opens the order status screen for that order. A
 * single loading drawable is held in an adapter field, and every new view holder replaces it.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApproval;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFInvoicesListInfo;

import java.util.ArrayList;

public class ApprovalBOFNOCInvoiceAdapter extends RecyclerView.Adapter<ApprovalBOFNOCInvoiceAdapter.MyViewHolder> {

    private Activity mContext;
    private LayoutInflater infalter;
    private ArrayList<BOFInvoicesListInfo> data = new ArrayList<>();
    /**
     * Shared by all rows as the Glide placeholder. It is built in the MyViewHolder constructor, so
     * it is null until the first holder exists, and each later holder replaces it.
     */
    CircularProgressDrawable circularProgressDrawable;

    public ApprovalBOFNOCInvoiceAdapter(Activity mContext) {
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Replaces the whole list. If the argument is null, the clear has already run and the error is
     * only printed, so the adapter ends up empty but is still notified.
     */
    public void addAll(ArrayList<BOFInvoicesListInfo> item_arraylst) {
        try {
            data.clear();
            data.addAll(item_arraylst);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one record and then rebinds every row, rather than notifying only the inserted
     * position.
     */
    public void add(BOFInvoicesListInfo item_arraylst) {
        try {
            data.add(item_arraylst);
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
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bof_noc_invoice_image_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            String rupeeSymbole = "";
            rupeeSymbole = mContext.getResources().getString(R.string.Rs_Symbol);
            // The Rs_Symbol string resource is put in front of the raw invoice value with no
            // formatting, so a value of 1500 shows as that symbol followed by 1500.
            String invoiceAmount = rupeeSymbole + data.get(position).getInvoiceValue();
            holder.tvInvoiceValue.setText(invoiceAmount);
            holder.tvOrderNo.setText(Utils.isNotEmpty(data.get(position).getOrderNo()) ? data.get(position).getOrderNo() : "");

            // A missing date leaves the field blank instead of showing the label on its own.
            holder.tvInvoiceDate.setText(Utils.isNotEmpty(data.get(position).getInvoiceDate()) ? "Inv. Dt. : " + data.get(position).getInvoiceDate() : "");

            // The shared spinning drawable shows while the image loads, and a failed or empty load
            // falls back to ic_no_invoice.
            Glide.with(mContext)
                    .load(data.get(position).getInvoiceImage())
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_no_invoice)
                    .into(holder.ivInvoice);

            holder.ivInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the record at the position captured when this row was bound, and
                    // always uses the fixed title "Invoice Image".
                    BOFNOCApproval.ViewProductImage(R.style.DialogTheme,data.get(position).getInvoiceImage(),"Invoice Image");

                }
            });

            ///Open order history of particular order///
            holder.llOrderHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order id is passed as an intent extra and also saved as text through
                    // PreferenceManager, so the status screen can read it either way.
                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).getOrderId());
                    PreferenceManager.putOrederId(String.valueOf(data.get(position).getOrderId()));
                    mContext.startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The id is just the row index, so it changes along with the row whenever items are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvInvoiceValue, tvOrderNo, tvInvoiceDate;
        ImageView ivInvoice;
        LinearLayout llOrderHistory;

        /**
         * Besides finding the row's views, each holder rebuilds the adapter-wide progress drawable
         * with stroke 5 and radius 30, tints it with colorPrimary and starts it spinning.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);

            // Set the circle color using the color scheme
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            tvInvoiceValue = (TextView) itemView.findViewById(R.id.tvInvoiceValue);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
            tvInvoiceDate = (TextView) itemView.findViewById(R.id.tvInvoiceDate);
            ivInvoice = (ImageView) itemView.findViewById(R.id.ivInvoice);
            llOrderHistory = (LinearLayout) itemView.findViewById(R.id.llOrderHistory);

        }
    }

}
