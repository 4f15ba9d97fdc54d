/*
 * Shows claimed invoices in a RecyclerView. Each row gets a formatted date, the invoice number,
 * the Koye invoice value, and an invoice image that Picasso fetches from the stored base URL under
 * "invoiceImages/". Each row also gets a nested list of division-wise values, parsed from the JSON
 * array in Constants.claimResponse at the row's own index. addAll, add and clearAll change the
 * backing list and then redraw everything. Taps on the image, remove and add icons call static
 * methods on InvoiceClaim with the row's item. The date formatters and the placeholder spinner are
 * adapter fields first set when a view holder is built, so binding depends on holder construction
 * having run.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderClaimedListInfo;
import com.ralrotor.salesapps.Respo.OrderClaimedValueListInfo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClaimedInvoiceAdapter extends RecyclerView.Adapter<ClaimedInvoiceAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    private Activity mContext;
    /**
     * Backing list. A row's nested division list is taken from Constants.claimResponse by the same
     * index, so that JSON array must follow this list's order.
     */
    private ArrayList<OrderClaimedListInfo> data = new ArrayList<OrderClaimedListInfo>();
    /**
     * Static, so one reference is shared by every ClaimedInvoiceAdapter and can be reached from
     * other classes. It is also overwritten in each holder's constructor, so it points at
     * whichever assignment ran last.
     */
    public static OrderInvoiceValueAdapter orderInvoiceValueAdapter;
    /**
     * format1 reads yyyy-MM-dd and format writes dd/MM/yyyy. Both stay null until the first
     * MyViewHolder is built, and every later holder swaps in fresh instances.
     */
    SimpleDateFormat format, format1;
    OrderClaimedValueListInfo orderClaimedValueListInfo;
    /**
     * Placeholder for image loads, shared by all rows. Each new holder replaces it with a new,
     * already started spinner.
     */
    CircularProgressDrawable circularProgressDrawable;

    /**
     * The activity is kept for Picasso, for the nested layout managers and adapters, and for color
     * lookup.
     */
    public ClaimedInvoiceAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Replaces the whole list. A null result makes ArrayList.addAll throw after the clear; the
     * exception is caught, so the list is left empty and the redraw still runs.
     */
    public void addAll(ArrayList<OrderClaimedListInfo> result) {
        try {
            data.clear();
            data.addAll(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item, then redraws every row rather than only the new one.
     */
    public void add(OrderClaimedListInfo data1) {
        try {
            data.add(data1);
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
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView attaches the row itself.
        View viewMyViewTradeRegistered = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_claimed_invoice_adapter, parent, false);
        return new MyViewHolder(viewMyViewTradeRegistered);
    }

    /**
     * Every branch sets both visibility states because holders are recycled and would otherwise
     * keep the previous row's state. Any exception is caught, so the rest of that row keeps the
     * cleared defaults set at the start of the bind.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Bind-time index captured by the click listeners below. It is refreshed each time the
        // holder is bound again.
        final int pos;
        pos = position;
        try {


            holder.tvInvoiceDate.setText("-");
            holder.tvInvoiceNo.setText("-");
            holder.tvInvoiceValue.setText("-");
            holder.ivProductPic.setOnClickListener(null);
            holder.Img_Remove.setOnClickListener(null);
            holder.Img_Add.setOnClickListener(null);

            StringBuilder InvoiceDate = new StringBuilder();
            InvoiceDate.append("").append("Dt.: ");
            // Only the first ten characters (yyyy-MM-dd) are used: format1 parses them and format
            // writes them back, so a value in that layout, even with a time after it, comes out as
            // day/month/year. A null or shorter date, or one in another layout, throws, and the
            // catch leaves the remaining fields at their defaults.
            if (!data.get(pos).getInvoiceDate().equalsIgnoreCase("")) {
                String DateTime = data.get(pos).getInvoiceDate().substring(0, 10);
                DateTime = DateTime.replace("T", " ");
                Date m_cDate = format1.parse(DateTime);
                DateTime = format.format(m_cDate);
                InvoiceDate.append(DateTime);

            } else {
                // An empty date appends nothing, so the label shows only the "Dt.: " prefix.
                InvoiceDate.append(data.get(pos).getInvoiceDate());
            }
            holder.tvInvoiceDate.setText(Utils.isNotEmpty(InvoiceDate.toString()) ? InvoiceDate.toString() : "-");

            StringBuilder InvoiceNo = new StringBuilder();
            InvoiceNo.append("").append("INV. No.: ").append(data.get(pos).getInvoiceNo());
            holder.tvInvoiceNo.setText(Utils.isNotEmpty(InvoiceNo.toString()) ? InvoiceNo.toString() : "-");

            StringBuilder KOYEInvoiceValue = new StringBuilder();
            KOYEInvoiceValue.append("").append("Koye INV. Val : ").append(data.get(pos).getKoyeInvoiceValue());
            holder.tvInvoiceValue.setText(Utils.isNotEmpty(KOYEInvoiceValue.toString()) ? KOYEInvoiceValue.toString() : "-");

            // Fallback when the item has no image name: the URL then ends at the invoiceImages/
            // folder, and any failed load shows ic_no_invoice.
            String invoiceImage = "";
            // Memory and network caching are both off, so each bind downloads the image again and
            // a file replaced on the server under the same name shows at once. noFade swaps the
            // spinner for the image without animation.
            Picasso.with(mContext)
                    .load( PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(data.get(pos).getInvoiceImage()) ? data.get(pos).getInvoiceImage() : invoiceImage))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_no_invoice)
                    .noFade()
                    .into(holder.ivProductPic);

            // The edit and remove controls follow the claim state. With no claim time yet they are
            // shown; when claimed with an empty RM rejection they are hidden; when claimed and
            // then rejected they are shown again.
            if (data.get(pos).getInvoiceClaimDateTime().equalsIgnoreCase("")) {
                holder.Img_Remove.setVisibility(View.VISIBLE);
                holder.Img_Add.setVisibility(View.VISIBLE);
                holder.rlLine.setVisibility(View.VISIBLE);
            } else {
                if (data.get(pos).getClaimRejectByRM().equalsIgnoreCase("")) {
                    holder.Img_Remove.setVisibility(View.GONE);
                    holder.Img_Add.setVisibility(View.GONE);
                    holder.rlLine.setVisibility(View.GONE);
                } else {
                    holder.Img_Remove.setVisibility(View.VISIBLE);
                    holder.Img_Add.setVisibility(View.VISIBLE);
                    holder.rlLine.setVisibility(View.VISIBLE);
                }
            }

            // A new layout manager is made per bind because one layout manager cannot be attached
            // to two RecyclerViews.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.rcyInvoiceValue.setLayoutManager(layoutManager);
            // Each bind gives this row its own instance; the static field keeps the latest one.
            orderInvoiceValueAdapter = new OrderInvoiceValueAdapter(mContext);
            holder.rcyInvoiceValue.setAdapter(orderInvoiceValueAdapter);
            // The whole claimResponse string is parsed on every bind, and only the element at this
            // position is used. An index past the array's end throws, is caught, and leaves the
            // nested list empty.
            JSONArray jsonarray = new JSONArray(Constants.claimResponse);
            JSONObject jsonobject = new JSONObject(String.valueOf(jsonarray.get(position)));
            JSONArray objOrderInvoiceData_DivisinWise = new JSONArray(jsonobject.getString("objOrderInvoiceData_DivisinWise"));
            // fromJson and getDivisionInfo are static and work through shared state. fromJson must
            // run right before getDivisionInfo so that addAll receives the divisions just parsed
            // for this row.
            OrderClaimedValueListInfo.fromJson(objOrderInvoiceData_DivisinWise);
            orderInvoiceValueAdapter.addAll(OrderClaimedValueListInfo.getDivisionInfo());

            // The listeners look up the item only when tapped, using the bind-time pos.
            holder.ivProductPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the invoice image view with the dialog theme, the stored image name
                    // and the invoice number.
                    InvoiceClaim.ViewOrderClaimInvoiceImage(R.style.DialogTheme, data.get(pos).getInvoiceImage(), data.get(pos).getInvoiceNo());
                }
            });

            holder.Img_Remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through InvoiceClaim's confirmation dialog, passing the item
                    // itself.
                    InvoiceClaim.showConfirmDeleteAlertDialog(data.get(pos));
                }
            });

            holder.Img_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit passes both the item and its index to InvoiceClaim.
                    InvoiceClaim.editInvoice(data.get(pos), pos);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inner, non-static class, so its constructor can reset the adapter-wide fields shared by all
     * rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInvoiceDate, tvInvoiceNo, tvInvoiceValue;
        SquareImageView ivProductPic;
        ImageView Img_Remove, Img_Add;
        RelativeLayout rlLine;
        RecyclerView rcyInvoiceValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


            // Each holder built replaces the shared spinner, and images loaded afterwards use the
            // newest one. start() is what makes it animate.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();


            // This is overwritten again on every bind, so the instance created here only matters
            // until the first bind.
            orderInvoiceValueAdapter = new OrderInvoiceValueAdapter(mContext);
            format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            tvInvoiceDate = (TextView) itemView.findViewById(R.id.tvInvoiceDate);
            tvInvoiceNo = (TextView) itemView.findViewById(R.id.tvInvoiceNo);
            tvInvoiceValue = (TextView) itemView.findViewById(R.id.tvInvoiceValue);
            rcyInvoiceValue = (RecyclerView) itemView.findViewById(R.id.rcyInvoiceValue);
            ivProductPic = (SquareImageView) itemView.findViewById(R.id.ivProductPic);
            Img_Remove = (ImageView) itemView.findViewById(R.id.Img_Remove);
            Img_Add = (ImageView) itemView.findViewById(R.id.Img_Add);
            rlLine = (RelativeLayout) itemView.findViewById(R.id.rlLine);

        }
    }
}
