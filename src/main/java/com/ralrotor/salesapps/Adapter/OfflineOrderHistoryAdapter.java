/*
 * Shows the order history of an Order_Status screen as a list of cards and lets each card open
 * that order's product details or its invoice claim dialog. The adapter keeps its own list of
 * rows. addAll, add, filter and clearAll change that list, and each then calls
 * notifyDataSetChanged so RecyclerView binds the visible holders again. Binding fills the card's
 * texts, colours the submit area by invoice status, and sets click listeners that read the order
 * at the bound position when tapped. The dialog fields and editBillNo are adapter fields, so every
 * row shares them and each bind overwrites them.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.OrderHistoryListModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

/**
 * Holds the rows in a private list and reports its size as the item count, so RecyclerView only
 * sees what the four list methods put there.
 */
public class OfflineOrderHistoryAdapter extends RecyclerView.Adapter<OfflineOrderHistoryAdapter.MyViewHolder> {
    /**
     * Typed as Order_Status rather than a plain Context because binding calls its
     * getWindowManager, getLayoutInflater, startActivityForResult and showClaimInvoiceAlertDialog.
     */
    private Order_Status mContext;
    /**
     * These dialog fields are replaced on every bind, so after scrolling they refer to the dialog
     * built for whichever row was bound last.
     */
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    TextView txt_setContent;
    AlertDialog.Builder AlertDialogBuilder;
    Display display;
    int DisplyaWidth;
    /**
     * A single flag for the whole adapter, so it can record that some row opened bill entry but
     * not which row.
     */
    boolean editBillNo = false;
    private LayoutInflater infalter;
    /**
     * The ArrayList.addAll calls below copy element references into this list, so later changes to
     * a caller's list don't show here until the caller passes it again.
     */
    private ArrayList<OrderHistoryListModel> data = new ArrayList<>();

    /**
     * Context must be non-null, since the inflater is fetched from it at once.
     */
    public OfflineOrderHistoryAdapter(Order_Status context) {
        this.infalter = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
     * Replaces all rows. If result is null, addAll throws after clear has run, so the catch leaves
     * the list empty and the view still refreshes to show nothing.
     */
    public void addAll(ArrayList<OrderHistoryListModel> result) {
        try {
            data.clear();
            data.addAll(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one row and rebinds every visible row. A null row is accepted here, but binding it
     * throws in the first getOrderNo call, so that holder keeps its old contents.
     */
    public void add(OrderHistoryListModel result) {
        try {
            data.add(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the shown rows from the full list passed in, not from the rows already shown, so
     * typing "ab" and then "a" widens the results again. Matching ignores case: "ab" matches a
     * stockist named "ABC Traders". A null charText throws before anything is cleared.
     */
    public void filter(String charText, ArrayList<OrderHistoryListModel> result) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(result);
        } else {
            String placeName, compareValue;

            for (int i = 0; i < result.size(); i++) {
                // Each row matches on stockist name first, then on order number, so a row is added
                // at most once even when both fields contain the text. A null row gives an empty
                // string, as does a null name or number, and an empty string only matches empty
                // text, which the branch above has already handled.
                placeName = result.get(i) == null || result.get(i).getStockistName() == null ? "" : result.get(i).getStockistName().toLowerCase();
                if (placeName.contains(charText)) {
                    data.add(result.get(i));
                    continue;
                } else {
                    compareValue = result.get(i) == null || result.get(i).getOrderNo() == null ? "" : result.get(i).getOrderNo().toLowerCase();
                    if (compareValue.contains(charText)) {
                        data.add(result.get(i));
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

    /**
     * Inflates with the parent so the layout params resolve, but with attachToRoot false, because
     * RecyclerView attaches the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listoreder_item_productall_details, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {

            // Everything in this block runs inside one try, so an unguarded null field in the
            // model aborts the rest of this bind. The row then keeps
            // whatever the recycled holder last showed, including its old click listeners.
            display = mContext.getWindowManager().getDefaultDisplay();
            // The width is read again on every bind and decides the text sizes further down.
            DisplyaWidth = display.getWidth();

            // A new dialog and its views are built on each bind, and this method never shows them.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View alertDialogView = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertDialogView);
            alertDialog = AlertDialogBuilder.create();

            Pro_Progress = alertDialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = alertDialogView.findViewById(R.id.Txt_Message);
            txt_setContent = alertDialogView.findViewById(R.id.txt_setContent);
            Txt_Ok = alertDialogView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = alertDialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = alertDialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = alertDialogView.findViewById(R.id.Rl_AddMore);

            holder.Txt_OrederNo.setText(Utils.isNotEmpty(data.get(position).getOrderNo()) ? data.get(position).getOrderNo() : "-");
            // Dashes in the created date are shown as slashes; for example, 2020-01-05 is
            // displayed as 2020/01/05. A null date is shown as "-".
            holder.Txt_OrederDate.setText(data.get(position).getCreatedDateTime() != null && Utils.isNotEmpty(data.get(position).getCreatedDateTime().replace("-", "/")) ? String.valueOf(data.get(position).getCreatedDateTime().replace("-", "/")) : "-");
            // The emptiness check runs on the string form of the amount, and the amount shows
            // after a rupee sign padded with spaces.
            holder.Txt_GrantTotal.setText(" ₹ " + (Utils.isNotEmpty(String.valueOf(data.get(position).getTotalAmount())) ? data.get(position).getTotalAmount() : "-") + "");
            holder.Txt_StockistName.setText(Utils.isNotEmpty(data.get(position).getStockistName()) ? (data.get(position).getStockistName()) : "-");
            holder.Txt_OrederStatus.setText(Utils.isNotEmpty(data.get(position).getOrderStatusName()) ? (data.get(position).getOrderStatusName()) : "-");

            String BpName = data.get(position).getFirstName();
            String BpBusinessName = data.get(position).getBusinessName();
            // Joined without null checks, so Java concatenation turns a missing part into the word
            // null. First name X with business Y shows as "X (Y)".
            holder.Txt_BpName.setText(BpName + " (" + BpBusinessName + ")");
            String Code = data.get(position).getCode();
            // The code is shown with a leading # in the business name view.
            holder.Txt_BusiName.setText("#" + Code);

            boolean isStocktis = data.get(position).getIsStockist();

            // A true flag labels the row "Stockist"; every other value labels it "Retailer".
            if (isStocktis) {
                holder.Txt_CustomerType.setText("Stockist");
            } else {
                holder.Txt_CustomerType.setText("Retailer");
            }

            // A missing status becomes an empty string, so the comparisons below don't throw and
            // the row gets the primary colour. Matching ignores case, so "PENDING" gives orange.
            String InvoiceStaus = data.get(position).getInvoiceStatus() == null ? "" : data.get(position).getInvoiceStatus();

            if (InvoiceStaus.equalsIgnoreCase("Pending")) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
            } else if (InvoiceStaus.equalsIgnoreCase("Success")) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.approval));

            } else if (InvoiceStaus.equalsIgnoreCase("Reject")) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.reject));
            } else {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

            // Tapping the card opens the product detail screen with the order id as an extra. It
            // also stores the id as a string through PreferenceManager and asks for no result.
            holder.Card_OrderProductDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).getOrderId());

                    PreferenceManager.putOrederId(String.valueOf(data.get(position).getOrderId()));
                    mContext.startActivity(intent);

                }
            });


            // The icon does the same as the card but starts the screen with request code 2, so
            // Order_Status receives a result on return. It also logs the id at error level under
            // the tag OrderIdsNo.
            holder.Img_ListProductDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).getOrderId());

                    String OderId = String.valueOf(data.get(position).getOrderId());
                    PreferenceManager.putOrederId(OderId);
                    Log.e("OrderIdsNo", OderId);

                    mContext.startActivityForResult(intent, 2);
                }
            });

            // A reused holder starts with bill entry closed, whatever an earlier order opened.
            holder.LL_EnterBillNumber.setVisibility(View.GONE);
            holder.LL_BillNumber.setVisibility(View.VISIBLE);
            holder.et_BillNumber.setText("");
            // The listener is set on each bind so it captures this bind's holder and position
            // rather than an earlier one's.
            holder.imgAddBillNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches this row into bill number editing mode and pre-fills the field with
                    // the current invoice number. editBillNo is shared by the whole adapter.
                    holder.LL_EnterBillNumber.setVisibility(View.VISIBLE);
                    holder.LL_BillNumber.setVisibility(View.GONE);
                    holder.et_BillNumber.setText(data.get(position).getInvoiceNo());
                    editBillNo = true;
                }
            });


            // Only a reported width of exactly 800 takes the larger sizes, 16 for the texts and 12
            // for the bill field. Every other width, wider ones included, gets 12 and 10.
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

            // Sends the order id and total as strings, plus the invoice number, values, image and
            // status, to the activity, which shows the claim dialog.
            holder.Rl_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mContext.showClaimInvoiceAlertDialog(R.style.DialogTheme, String.valueOf(data.get(position).getOrderId()), data.get(position).getInvoiceNo(), data.get(position).getInvoiceValue(), data.get(position).getKoyeInvoiceValue(), data.get(position).getInvoiceImage(), data.get(position).getInvoiceStatus(), String.valueOf(data.get(position).getTotalAmount()));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id equals the position, so the same order gets a different id once filtering or
     * replacing the list moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every child view once per inflated card, so binding only sets values and listeners
     * on the stored references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_OrederNo;
        TextView Txt_OrederDate;
        TextView Txt_GrantTotal;
        TextView Txt_StockistName;
        TextView Txt_OrederStatus;
        ImageView Img_ListProductDetail;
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
        ImageView imgAddBillNo;

        public MyViewHolder(View v) {
            super(v);
            // For Order Details
            Txt_OrederNo = (TextView) v.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) v.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) v.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) v.findViewById(R.id.Txt_StockistName);
            Txt_OrederStatus = (TextView) v.findViewById(R.id.Txt_OrederStatus);
            Img_ListProductDetail = (ImageView) v.findViewById(R.id.Img_ListProductDetail);
            Card_OrderProductDetails = (CardView) v.findViewById(R.id.Card_OrderProductDetails);
            Txt_OrN = (TextView) v.findViewById(R.id.Txt_OrN);
            Txt_Os = (TextView) v.findViewById(R.id.Txt_Os);
            Txt_GT = (TextView) v.findViewById(R.id.Txt_GT);
            Txt_SN = (TextView) v.findViewById(R.id.Txt_SN);
            Txt_oD = (TextView) v.findViewById(R.id.Txt_oD);
            Txt_PD = (TextView) v.findViewById(R.id.Txt_PD);

            Txt_BPName = (TextView) v.findViewById(R.id.Txt_BPName);
            Txt_BpName = (TextView) v.findViewById(R.id.Txt_BpName);
            Txt_BName = (TextView) v.findViewById(R.id.Txt_BName);
            Txt_BusiName = (TextView) v.findViewById(R.id.Txt_BusiName);

            Txt_CustType = (TextView) v.findViewById(R.id.Txt_CustType);
            Txt_CustomerType = (TextView) v.findViewById(R.id.Txt_CustomerType);

            tvsubmit = (TextView) v.findViewById(R.id.tvsubmit);
            et_BillNumber = (AppCompatEditText) v.findViewById(R.id.et_BillNumber);


            Rl_submit = (RelativeLayout) v.findViewById(R.id.Rl_submit);
            LL_BillNumber = (LinearLayout) v.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = (LinearLayout) v.findViewById(R.id.LL_EnterBillNumber);
            Txt_BillNumber = (TextView) v.findViewById(R.id.Txt_BillNumber);
            imgAddBillNo = (ImageView) v.findViewById(R.id.imgAddBillNo);

            // setFilters replaces any filters from the layout with one that upper-cases input, so
            // letters typed in lower case are stored as capitals.
            et_BillNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        }

    }
}
