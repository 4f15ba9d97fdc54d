/*
 * Shows a list of order-history records as cards, one per order, and launches the follow-up
 * screens for each order. The owning Rm_Order_Status screen pushes records in through addAll, add,
 * filter or clearAll; each of these rewrites the private list and then redraws the whole list.
 * onBindViewHolder reads the record at the bound position, fills the cached views in MyViewHolder,
 * picks colours, visible actions and text size, and attaches click listeners. Those listeners call
 * back into the same Rm_Order_Status instance to start activities or open dialogs. That activity
 * is the only context the constructor accepts.
 */
package com.ralrotor.salesapps.Activities.OrderHistory_ByRm;

import static com.ralrotor.salesapps.AllComman.Utils.isNotEmpty;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.OrderHistory.Edit_Products;
import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Rm_OrderHistoryAdapter extends RecyclerView.Adapter<Rm_OrderHistoryAdapter.MyViewHolder> {

    /**
     * Typed as Rm_Order_Status, not a plain Context, so bind and the listeners can reach its
     * window manager, startActivityForResult and showClaimInvoiceImageAlertDialog.
     */
    private Rm_Order_Status mContext;
    private LayoutInflater infalter;
    /**
     * Backing list owned by the adapter; callers' lists are copied element by element into it,
     * never kept by reference.
     */
    private ArrayList<OrderHistoryInfo> data = new ArrayList<OrderHistoryInfo>();
    /**
     * Refreshed from the default display on every bind and compared against 800 to choose the text
     * size.
     */
    int DisplyaWidth;
    Display display;
    /**
     * One flag shared by every row: set to true the first time any row opens bill-number entry,
     * and not set back to false anywhere in this adapter.
     */
    boolean editBillNo = false;

    public Rm_OrderHistoryAdapter(Rm_Order_Status context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    /**
     * Returns the same count as getItemCount, with zero for a null list.
     */
    public int getCount() {
        return (data != null) ? data.size() : 0;
    }

    @Override
    public int getItemCount() {
        return (data != null) ? data.size() : 0;
    }

    /**
     * Replaces the contents rather than appending. If list is null, the clear has already run, so
     * the caught exception leaves the adapter empty and the redraw still happens.
     */
    public void addAll(ArrayList<OrderHistoryInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();

    }

    /**
     * Appends one record, including a null one, and redraws all rows instead of only the inserted
     * position.
     */
    public void add(OrderHistoryInfo info) {
        try {
            data.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds data from list on every call, so list must be the full unfiltered set, not the
     * adapter's current data. Matching ignores case and looks for a substring. An order number is
     * tested only when the stockist name fails, so a record that matches both is added once.
     * Example: query "AB" becomes "ab"; a record named "Labs" is kept by its name, and one named
     * "Ram" with OrderNo "ORD-AB1" is kept by its order number. An empty query copies every entry,
     * nulls included.
     */
    public void filter(String query, ArrayList<OrderHistoryInfo> list) {
        query = query.toLowerCase();
        data.clear();
        if (query.length() == 0) {
            data.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // A null StockistName or OrderNo is treated like a null entry, as the empty string.
                String name = list.get(i) == null || list.get(i).StockistName == null ? "" : list.get(i).StockistName.toLowerCase();
                if (name.contains(query)) {
                    data.add(list.get(i));
                } else {
                    String orderNo = list.get(i) == null || list.get(i).OrderNo == null ? "" : list.get(i).OrderNo.toLowerCase();
                    if (orderNo.contains(query)) {
                        data.add(list.get(i));
                    }
                }
            }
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
        // The third argument is false because RecyclerView attaches the row itself; the parent is
        // passed only so the layout parameters resolve.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listoreder_item_productall_details, parent, false);

        return new Rm_OrderHistoryAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every step of binding sits in one try block, so an exception on any field stops binding
        // at that point and the recycled row keeps whatever text and listeners an earlier item
        // left on it.
        try {
            display = mContext.getWindowManager().getDefaultDisplay();                //Find the current windows width
            // Width in pixels of the current default display, read again on each bind.
            DisplyaWidth = display.getWidth();

            // Blank and null values fall back to "-", and the same pattern is used for most fields
            // below.
            holder.Txt_OrederNo.setText(isNotEmpty(data.get(position).OrderNo) ? data.get(position).OrderNo : "-");

            // Dashes become slashes; a null or empty CreatedDateTime shows as "-".
            holder.Txt_OrederDate.setText(isNotEmpty(data.get(position).CreatedDateTime) ? data.get(position).CreatedDateTime.replace("-", "/") : "-");

            // The currency prefix is always shown. For example, "1500" displays as " ₹ 1500" and a
            // missing amount as " ₹ -".
            holder.Txt_GrantTotal.setText(" ₹ " + (isNotEmpty(data.get(position).TotalAmount) ? data.get(position).TotalAmount : "-"));

            holder.Txt_StockistName.setText(isNotEmpty(data.get(position).StockistName) ? data.get(position).StockistName : "-");// Stockest name

            holder.Txt_OrederStatus.setText(isNotEmpty(data.get(position).OrderStatusName) ? data.get(position).OrderStatusName : "-");// Order Status

            // Unlike the fields above, these two are not checked with isNotEmpty. Java string
            // concatenation turns a null name into the text "null", as in "null (Shop)".
            String BpName = data.get(position).FirstName;
            String BuName = data.get(position).BusinessName;
            holder.Txt_BpName.setText(BpName + " (" + BuName + ")"); //Business Name

            String Bcode = data.get(position).Code;
            // Shown as "#" plus the code; a null code gives "#null".
            holder.Txt_BusiName.setText("#" + Bcode); // User Code

            holder.Txt_CustomerType.setText(isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-"); // CustomerType

            // The branch on InvoiceStatus decides both the submit bar colour and which row actions
            // show: Pending and Success hide add-product and back-date, Reject allows back-date
            // only, and any other value (including an unmatched or null status) shows both.
            if ("Pending".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);
            } else if ("Success".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.approval));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);
            } else if ("Reject".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.reject));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);
            } else {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.ivAddProduct.setVisibility(View.VISIBLE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);
            }

            // The more-image area is hidden on every row, so its listener further down fires only
            // if other code makes it visible.
            holder.rlMoreImage.setVisibility(View.GONE);


            // Tapping the card and tapping the detail icon do the same thing. The order id goes
            // both as an intent extra and into PreferenceManager before ProductOrder_Status
            // starts.
            holder.Card_OrderProductDetails.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    Intent ListOrderDetails = new Intent(mContext, ProductOrder_Status.class);
                    // Every listener here reads data at the position captured when the row was
                    // bound, not the holder's current adapter position.
                    ListOrderDetails.putExtra("OrderId", data.get(position).OrderId);
                    PreferenceManager.putOrederId(data.get(position).OrderId);
                    mContext.startActivity(ListOrderDetails);


                }
            });
            holder.Img_ListProductDetail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    Intent ListOrderDetails = new Intent(mContext, ProductOrder_Status.class);
                    ListOrderDetails.putExtra("OrderId", data.get(position).OrderId);
                    PreferenceManager.putOrederId(data.get(position).OrderId);
                    mContext.startActivity(ListOrderDetails);


                }
            });
            holder.ivBackDateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Static call on Rm_Order_Status with the whole record. Any exception is
                        // swallowed with no log, so a failure shows nothing.
                        Rm_Order_Status.showOrderBackDateDialog(data.get(position));

                    } catch (Exception e) {

                    }
                }
            });
            // Only an exact width of 800 pixels gets the larger sizes; any other width, for
            // example 720 or 1080, falls to the else branch. The sizes are in scaled pixels, the
            // unit TextView.setTextSize(float) uses.
            if (DisplyaWidth == 800) {
                holder.Txt_OrederNo.setTextSize(16);
                holder.Txt_OrederDate.setTextSize(16);
                holder.Txt_GrantTotal.setTextSize(16);
                holder.Txt_StockistName.setTextSize(16);
                holder.Txt_OrederStatus.setTextSize(16);
                holder.Txt_BusiName.setTextSize(16);
                holder.Txt_BpName.setTextSize(16);
                holder.Txt_CustomerType.setTextSize(16);
                holder.tvsubmit.setTextSize(16);
                holder.Txt_BillNumber.setTextSize(16);
                holder.et_BillNumber.setTextSize(12);

            } else {
                holder.Txt_OrederNo.setTextSize(12);
                holder.Txt_OrederDate.setTextSize(12);
                holder.Txt_GrantTotal.setTextSize(12);
                holder.Txt_StockistName.setTextSize(12);
                holder.Txt_OrederStatus.setTextSize(12);
                holder.Txt_BusiName.setTextSize(12);
                holder.Txt_BpName.setTextSize(12);
                holder.Txt_CustomerType.setTextSize(12);
                holder.tvsubmit.setTextSize(12);
                holder.Txt_BillNumber.setTextSize(12);
                holder.et_BillNumber.setTextSize(10);
            }
            holder.ivAddProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Empties the shared static product list before the editing screen opens,
                        // so it starts without items from an earlier order.
                        Constants.listOrderProductInfo.clear();

                        Intent intent = new Intent(mContext, Edit_Products.class);
                        // The whole record is sent as a Serializable extra together with its order
                        // id. If the cast fails, the exception is caught below and nothing
                        // launches.
                        intent.putExtra("orderHistoryInfo", (Serializable) data.get(position));
                        intent.putExtra("orderId", data.get(position).OrderId);
                        // Request code 2, different from the 1 used for the invoice screen, so
                        // mContext can tell the two results apart.
                        mContext.startActivityForResult(intent, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The submit bar opens InvoiceClaim with the record's invoice fields and status. Its
            // colour was set above from the same InvoiceStatus.
            holder.Rl_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, InvoiceClaim.class);
                        intent.putExtra("OrderId", data.get(position).OrderId);
                        intent.putExtra("InvoiceNo", data.get(position).InvoiceNo);
                        intent.putExtra("InvoiceValue", data.get(position).InvoiceValue);
                        intent.putExtra("KoyeInvoiceValue", data.get(position).KoyeInvoiceValue);
                        intent.putExtra("InvoiceImage", data.get(position).InvoiceImage);
                        intent.putExtra("InvoiceStatus", data.get(position).InvoiceStatus);
                        intent.putExtra("TotalAmount", data.get(position).TotalAmount);
                        mContext.startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // A reused holder starts with bill entry closed, whatever an earlier order opened.
            holder.LL_EnterBillNumber.setVisibility(View.GONE);
            // The text is cleared along with the reset so an earlier order's bill number is not
            // shown before this row's edit icon is tapped.
            holder.LL_BillNumber.setVisibility(View.VISIBLE);
            holder.et_BillNumber.setText("");
            holder.imgAddBillNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening entry swaps the two layouts and fills the field with this record's
                    // InvoiceNo. It changes only this holder, not the record in data.
                    holder.LL_EnterBillNumber.setVisibility(View.VISIBLE);
                    holder.LL_BillNumber.setVisibility(View.GONE);
                    holder.et_BillNumber.setText(data.get(position).InvoiceNo);
                    editBillNo = true;
                }
            });

            holder.rlMoreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the dialog theme and this row's record to the activity, which builds
                    // the invoice-image dialog.
                    mContext.showClaimInvoiceImageAlertDialog(R.style.DialogTheme, data.get(position));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than identifying a
        // particular order.
        return position;
    }

    /**
     * Looks up every view once, when its row is inflated, so binding does not search the layout
     * again. If an id is missing from the layout, its field stays null; the first bind call that
     * touches it then throws inside onBindViewHolder's try block and ends binding for that row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Txt_OrederNo;
        TextView Txt_OrederDate;
        TextView Txt_GrantTotal;
        TextView Txt_StockistName;
        TextView Txt_OrederStatus;
        ImageView Img_ListProductDetail;
        ImageView imgAddBillNo;
        ImageView ivAddProduct;
        CardView Card_OrderProductDetails;
        TextView Txt_OrN;
        TextView Txt_Os;
        TextView Txt_GT;
        TextView Txt_SN;
        TextView Txt_oD;
        TextView Txt_PD;
        TextView Txt_BPName;
        TextView Txt_BpName;
        TextView Txt_BName;
        TextView Txt_BusiName;
        TextView Txt_CustType;
        TextView Txt_CustomerType;
        TextView tvsubmit;
        AppCompatEditText et_BillNumber;
        RelativeLayout Rl_submit;
        LinearLayout LL_BillNumber;
        LinearLayout LL_EnterBillNumber;
        TextView Txt_BillNumber;
        RelativeLayout rlMoreImage;
        ImageView ivBackDateOrder;

        public MyViewHolder(View view) {
            super(view);

            Txt_OrederNo = (TextView) view.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) view.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) view.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) view.findViewById(R.id.Txt_StockistName);
            Txt_OrederStatus = (TextView) view.findViewById(R.id.Txt_OrederStatus);
            Img_ListProductDetail = (ImageView) view.findViewById(R.id.Img_ListProductDetail);
            imgAddBillNo = (ImageView) view.findViewById(R.id.imgAddBillNo);
            ivAddProduct = (ImageView) view.findViewById(R.id.ivAddProduct);
            Card_OrderProductDetails = (CardView) view.findViewById(R.id.Card_OrderProductDetails);
            Txt_OrN = (TextView) view.findViewById(R.id.Txt_OrN);
            Txt_Os = (TextView) view.findViewById(R.id.Txt_Os);
            Txt_GT = (TextView) view.findViewById(R.id.Txt_GT);
            Txt_SN = (TextView) view.findViewById(R.id.Txt_SN);
            Txt_oD = (TextView) view.findViewById(R.id.Txt_oD);
            Txt_PD = (TextView) view.findViewById(R.id.Txt_PD);
            Txt_BPName = (TextView) view.findViewById(R.id.Txt_BPName);
            Txt_BpName = (TextView) view.findViewById(R.id.Txt_BpName);
            Txt_BName = (TextView) view.findViewById(R.id.Txt_BName);
            Txt_BusiName = (TextView) view.findViewById(R.id.Txt_BusiName);
            Txt_CustType = (TextView) view.findViewById(R.id.Txt_CustType);
            Txt_CustomerType = (TextView) view.findViewById(R.id.Txt_CustomerType);
            tvsubmit = (TextView) view.findViewById(R.id.tvsubmit);
            et_BillNumber = (AppCompatEditText) view.findViewById(R.id.et_BillNumber);
            Rl_submit = (RelativeLayout) view.findViewById(R.id.Rl_submit);
            LL_BillNumber = (LinearLayout) view.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = (LinearLayout) view.findViewById(R.id.LL_EnterBillNumber);
            Txt_BillNumber = (TextView) view.findViewById(R.id.Txt_BillNumber);
            rlMoreImage = (RelativeLayout) view.findViewById(R.id.rlMoreImage);
            ivBackDateOrder= (ImageView) view.findViewById(R.id.ivBackDateOrder);

        }


    }


}
